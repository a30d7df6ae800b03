/*
 * Abstract base for the location check screen that keeps the location text field, location
 * progress bar, navigation bar, both description labels and the toolbar as public final fields. A
 * subclass supplies the views in constructor order. The constructor first passes the binding
 * component, root and observed-field count to ViewDataBinding, then stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.NavigationBar;

public abstract class LocationCheckBaseBinding extends ViewDataBinding {
  public final TextView editTextLocationCheck;

  public final ProgressBar locationProgressBar;

  public final NavigationBar navigationBar;

  public final TextView locationDescriptionTextView;

  public final TextView locationUseDescriptionTextView;

  public final AppToolbar toolbar;

  /**
   * Parameters are filled by position from the subclass's mapped array; the subclass, for
   * instance, passes bindings[6] first as editTextLocationCheck.
   */
  public LocationCheckBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView editTextLocationCheck, ImageView imageViewLocationCheck,
      ProgressBar locationProgressBar, NavigationBar navigationBar,
      ScrollView recyclerView, TextView locationDescriptionTextView,
      TextView locationUseDescriptionTextView, AppToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextLocationCheck = editTextLocationCheck;
    this.locationProgressBar = locationProgressBar;
    this.navigationBar = navigationBar;
    this.locationDescriptionTextView = locationDescriptionTextView;
    this.locationUseDescriptionTextView = locationUseDescriptionTextView;
    this.toolbar = toolbar;
  }
}
