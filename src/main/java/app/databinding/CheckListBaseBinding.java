/*
 * Base data-binding holder for the checklist screen, keeping twelve views as public final fields.
 * The subclass CheckListBinding finds the views by slot and passes them positionally to this
 * constructor. The binding component, root and local field count go straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;
import org.talnozo.self_registration.widgets.NavigationBar;

public abstract class CheckListBaseBinding extends ViewDataBinding {

  /**
   * Receives the parameter of the same name. CheckListBinding fills it from slot 12, the view with
   * id linearLayoutAdultContent, so the field name differs from the id.
   */
  public final LinearLayout adultContentLayout;

  /**
   * CheckListBinding fills this from slot 13, the view with id linearLayoutChildrenContent.
   */
  public final LinearLayout childrenContentLayout;

  /**
   * CheckListBinding fills this from slot 10, the view with id linearLayoutFirstContent.
   */
  public final LinearLayout firstContentLayout;

  public final NavigationBar navigationBar;

  public final ImageView scrollDownImageView;

  public final TextView descriptionTextView;

  public final TextView diiaAppDescriptionTextView;

  public final ImageView diiaLogoImageView;

  public final TextView haveDiiaAppTextView;

  public final TextView childrenTitleTextView;

  public final TextView adultsTitleTextView;

  public final AppToolbar toolbar;

  /**
   * Parameters run in a different order from the fields. imageViewFeather, progressBar and
   * recyclerView are taken but not stored. Callers must pass views positionally in exactly this
   * order.
   */
  public CheckListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
    ImageView diiaLogoImageView, TextView haveDiiaAppTextView,  ImageView imageViewFeather,
    LinearLayout adultContentLayout, LinearLayout childrenContentLayout,
    LinearLayout firstContentLayout, NavigationBar navigationBar, CapsuleProgressBar progressBar,
    ScrollView recyclerView, ImageView scrollDownImageView, TextView descriptionTextView,
    TextView diiaAppDescriptionTextView, TextView childrenTitleTextView, TextView adultsTitleTextView,
    AppToolbar toolbar) {
    // CheckListBinding passes 0 as the local field count, since its layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment order here has no effect; only parameter position matters.
    this.diiaLogoImageView = diiaLogoImageView;
    this.adultContentLayout = adultContentLayout;
    this.childrenContentLayout = childrenContentLayout;
    this.firstContentLayout = firstContentLayout;
    this.navigationBar = navigationBar;
    this.scrollDownImageView = scrollDownImageView;
    this.descriptionTextView = descriptionTextView;
    this.diiaAppDescriptionTextView = diiaAppDescriptionTextView;
    this.haveDiiaAppTextView = haveDiiaAppTextView;
    this.childrenTitleTextView = childrenTitleTextView;
    this.adultsTitleTextView = adultsTitleTextView;
    this.toolbar = toolbar;
  }
}
