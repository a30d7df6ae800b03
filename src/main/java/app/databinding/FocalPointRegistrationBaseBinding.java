/*
 * Base data-binding holder for the focal point registration layout. A subclass finds the views and
 * passes them positionally to the constructor. The constructor forwards the binding component,
 * root and local field count to ViewDataBinding and copies the views it keeps into public final
 * fields. Nothing here binds values; it only holds view references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;

/**
 * Twenty-two views are kept as fields. barrier, separatorView, imageView, progressBar and
 * scrollView are accepted by the constructor but not stored.
 */
public abstract class FocalPointRegistrationBaseBinding extends ViewDataBinding {

  /**
   * The back, next and skip buttons are AppCompatButtons, unlike helpButton, which is an
   * AppCompatImageButton.
   */
  public final AppCompatButton backButton;

  public final AppCompatButton nextButton;

  public final AppCompatButton skipButton;

  /**
   * contentLayout and rootLayout are both ConstraintLayouts and sit next to each other in the
   * parameter list, with contentLayout first. Swapping the two arguments still compiles but
   * assigns them to the wrong fields.
   */
  public final ConstraintLayout contentLayout;

  /**
   * This is the first of six TextView parameters in a row: slowAlternativesTitle,
   * alternativesTitle, familyFocalPoint, familyFocalPointNoDescription, inPersonTitle,
   * verifyTitle. Because they share a type, a wrong order still compiles.
   */
  public final TextView slowAlternativesTitleTextView;

  public final TextView footerTextView;

  public final TextView familyFocalPointNoDescriptionTextView;

  public final TextView inPersonTitleTextView;

  public final TextView verifyTitleTextView;

  public final ConstraintLayout rootLayout;

  /**
   * helpButton is the only image button among the fields.
   */
  public final AppCompatImageButton helpButton;

  public final TextView titleTextView;

  /**
   * A plain View, distinct from the separatorView parameter, which is not stored.
   */
  public final View divider;

  public final TextView subtitleTextView;

  public final TextView bodyTextView;

  /**
   * bottomLayout comes before topLayout in the parameters. footerLayout is separated from the
   * other three by footerTextView, progressBar and scrollView.
   */
  public final LinearLayout bottomLayout;

  public final LinearLayout topLayout;

  public final LinearLayout bodyLayout;

  public final LinearLayout footerLayout;

  public final TextView alternativesTitleTextView;

  public final TextView familyFocalPointTextView;

  /**
   * toolbar is the last parameter, after all the section text views.
   */
  public final AppToolbar toolbar;

  /**
   * Parameters do not follow field order. The six section text views come last, after
   * footerLayout, so positional callers must match this exact sequence.
   */
  public FocalPointRegistrationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
    Barrier barrier, AppCompatButton backButton, AppCompatButton nextButton,
    AppCompatButton skipButton, ConstraintLayout contentLayout, ConstraintLayout rootLayout,
    AppCompatImageButton helpButton, View separatorView, TextView titleTextView,
    View divider, TextView subtitleTextView, TextView bodyTextView, ImageView imageView,
    LinearLayout bottomLayout, LinearLayout topLayout, LinearLayout bodyLayout,
    TextView footerTextView, CapsuleProgressBar progressBar, ScrollView scrollView,
    LinearLayout footerLayout, TextView slowAlternativesTitleTextView, TextView alternativesTitleTextView,
    TextView familyFocalPointTextView, TextView familyFocalPointNoDescriptionTextView, TextView inPersonTitleTextView,
    TextView verifyTitleTextView, AppToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.helpButton = helpButton;
    this.titleTextView = titleTextView;
    this.divider = divider;
    this.subtitleTextView = subtitleTextView;
    this.bodyTextView = bodyTextView;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.bodyLayout = bodyLayout;
    this.footerTextView = footerTextView;
    this.footerLayout = footerLayout;
    this.slowAlternativesTitleTextView = slowAlternativesTitleTextView;
    this.alternativesTitleTextView = alternativesTitleTextView;
    this.familyFocalPointTextView = familyFocalPointTextView;
    this.familyFocalPointNoDescriptionTextView = familyFocalPointNoDescriptionTextView;
    this.inPersonTitleTextView = inPersonTitleTextView;
    this.verifyTitleTextView = verifyTitleTextView;
    this.toolbar = toolbar;
  }
}
