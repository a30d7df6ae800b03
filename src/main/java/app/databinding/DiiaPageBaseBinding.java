/*
 * Abstract base for the Diia page binding that keeps the page's app button, text labels, QR image
 * and navigation bar as public final fields for screen code to use. A subclass finds the views and
 * passes them in one constructor call. That constructor first hands the binding component, root
 * and observed-field count to ViewDataBinding, then stores the views.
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
import org.talnozo.self_registration.widgets.NavigationBar;

public abstract class DiiaPageBaseBinding extends ViewDataBinding {
  public final NavigationBar navigationBar;

  public final AppCompatButton appButton;

  public final TextView orTextView;

  public final TextView qrDescriptionTextView;

  public final ImageView qrImageView;

  public final TextView appDescriptionTextView;

  /**
   * Arguments arrive by position from the subclass's mapped view array, so any change to this
   * parameter order must be matched in its super call.
   */
  public DiiaPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationBar navigationBar, AppCompatButton appButton, TextView orTextView,
      CapsuleProgressBar progressBar, TextView qrDescriptionTextView, ImageView qrImageView,
      ScrollView scrollView, TextView appDescriptionTextView, AppToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.appButton = appButton;
    this.orTextView = orTextView;
    this.qrDescriptionTextView = qrDescriptionTextView;
    this.qrImageView = qrImageView;
    this.appDescriptionTextView = appDescriptionTextView;
  }
}
