/*
 * Abstract view holder for the location refresh layout. The subclass constructor passes in eight
 * views, and five of them are kept as public final fields for callers.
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

public abstract class RefreshLocationBaseBinding extends ViewDataBinding {

  public final TextView editTextLocationCheck;

  public final ProgressBar locationProgressBar;

  public final NavigationBar navigationBar;

  public final TextView refNumberTextView;

  public final TextView descriptionTextView;

  /**
   * imageViewLocationCheck, recyclerView and toolbar are accepted but not stored, so only the five
   * fields above reach the layout.
   */
  public RefreshLocationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
    TextView editTextLocationCheck, ImageView imageViewLocationCheck, ProgressBar locationProgressBar,
    NavigationBar navigationBar, ScrollView recyclerView, TextView refNumberTextView,
    TextView descriptionTextView, AppToolbar toolbar) {
    // This is the count of observed fields; RefreshLocationBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextLocationCheck = editTextLocationCheck;
    this.locationProgressBar = locationProgressBar;
    this.navigationBar = navigationBar;
    this.refNumberTextView = refNumberTextView;
    this.descriptionTextView = descriptionTextView;
  }
}
