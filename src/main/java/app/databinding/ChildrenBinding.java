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
public abstract class ChildrenBinding extends ViewDataBinding {

  public final AppCompatButton backButton;

  public final AppCompatButton nextButton;

  public final AppCompatButton skipButton;

  public final ConstraintLayout contentLayout;

  public final TextView firstTextView;

  public final TextView footerTextView;

  public final TextView fourthTextView;

  public final TextView fifthTextView;

  public final TextView sixthTextView;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageButton helpButton;

  public final TextView titleTextView;

  /**
   * A plain View, distinct from the separatorView parameter, which is not stored.
   */
  public final View divider;

  public final TextView subtitleTextView;

  public final TextView bodyTextView;

  public final LinearLayout bottomLayout;

  public final LinearLayout topLayout;

  public final LinearLayout bodyLayout;

  public final LinearLayout footerLayout;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  public final AppToolbar toolbar;

  /**
   * Parameters do not follow field order. The six numbered text views come last, after
   * footerLayout, so positional callers must match this exact sequence.
   */
  public ChildrenBinding(Object _bindingComponent, View _root, int _localFieldCount,
    Barrier barrier, AppCompatButton backButton, AppCompatButton nextButton,
    AppCompatButton skipButton, ConstraintLayout contentLayout, ConstraintLayout rootLayout,
    AppCompatImageButton helpButton, View separatorView, TextView titleTextView,
    View divider, TextView subtitleTextView, TextView bodyTextView, ImageView imageView,
    LinearLayout bottomLayout, LinearLayout topLayout, LinearLayout bodyLayout,
    TextView footerTextView, CapsuleProgressBar progressBar, ScrollView scrollView,
    LinearLayout footerLayout, TextView firstTextView, TextView secondTextView,
    TextView thirdTextView, TextView fourthTextView, TextView fifthTextView,
    TextView sixthTextView, AppToolbar toolbar) {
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
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.toolbar = toolbar;
  }
}
