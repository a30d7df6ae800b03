/*
 * Abstract view holder for the registration code layout, filled by ConfirmationBindingImpl. Ten
 * views arrive in its constructor, and seven are kept as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;

public abstract class RegistrationCodeBinding extends ViewDataBinding {

  public final TextView descriptionTextView;

  /**
   * ConfirmationBindingImpl fills this button with R.string.confirmation_finish_button through
   * ButtonBindingAdapter.
   */
  public final AppCompatButton finishButton;

  public final TextView registrationIdDescriptionTextView;

  /**
   * ConfirmationBindingImpl maps this view in slot 8 but sets no text on it in executeBindings.
   */
  public final TextView registrationCodeTextView;

  /**
   * Like checkImage, this view is only mapped by id and receives no values from the binding pass.
   */
  public final ImageView scrollDownImageView;

  public final TextView thankYouTextView;

  public final ImageView checkImage;

  /**
   * progressBar, scrollView and toolbar are accepted but not stored; seven views are exposed.
   */
  public RegistrationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
    TextView descriptionTextView, AppCompatButton finishButton,
    CapsuleProgressBar progressBar, TextView registrationIdDescriptionTextView,
      TextView registrationCodeTextView, ImageView scrollDownImageView,
      ScrollView scrollView, TextView thankYouTextView,
      AppToolbar toolbar, ImageView checkImage) {
    // _localFieldCount is the number of observed fields; ConfirmationBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextView = descriptionTextView;
    this.finishButton = finishButton;
    this.registrationIdDescriptionTextView = registrationIdDescriptionTextView;
    this.registrationCodeTextView = registrationCodeTextView;
    this.scrollDownImageView = scrollDownImageView;
    this.thankYouTextView = thankYouTextView;
    this.checkImage = checkImage;
  }
}
