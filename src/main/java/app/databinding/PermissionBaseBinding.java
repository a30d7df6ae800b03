/*
 * Holds final public references to the permission screen's views. A data-binding subclass finds
 * them in the inflated layout and hands them over once, through the constructor. Nothing here sets
 * text or listeners: callers read the fields directly, and the views cannot be swapped after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.NavigationBar;

/**
 * Views for the permissions screen. Camera and location each have a button, a title, a description
 * and a not-granted label.
 */
public abstract class PermissionBaseBinding extends ViewDataBinding {

  public final LinearLayout cameraButton;

  public final TextView cameraDescriptionTextView;

  public final TextView cameraNotGrantedTextView;

  public final TextView cameraTextView;

  /**
   * The screen-wide description, separate from the per-permission descriptions of camera and
   * location.
   */
  public final TextView permissionDescriptionTextView;

  public final LinearLayout locationButton;

  public final TextView locationDescriptionTextView;

  public final TextView locationNotGrantedTextView;

  public final TextView locationTextView;

  /**
   * NavigationBar and AppToolbar are app widgets. The subclass casts the mapped views to these
   * types, so a layout that uses other classes under those IDs fails with a ClassCastException
   * while binding.
   */
  public final NavigationBar navigationBar;

  public final TabLayout languagesTabLayout;

  public final AppToolbar toolbar;

  /**
   * checkImage is accepted but not stored. The tab layout arrives as languagesTabLayout, while the
   * subclass maps it under the tableLanguages ID.
   */
  public PermissionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
    LinearLayout cameraButton, TextView cameraDescriptionTextView,
    TextView cameraNotGrantedTextView, TextView cameraTextView, ImageView checkImage,
    TextView permissionDescriptionTextView, LinearLayout locationButton,
    TextView locationDescriptionTextView, TextView locationNotGrantedTextView,
    TextView locationTextView, NavigationBar navigationBar, TabLayout languagesTabLayout,
    AppToolbar toolbar) {
    // ViewDataBinding's constructor must run before any field is assigned. The local field count
    // is how many observable fields the binding tracks, and the shown subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraButton = cameraButton;
    this.cameraDescriptionTextView = cameraDescriptionTextView;
    this.cameraNotGrantedTextView = cameraNotGrantedTextView;
    this.cameraTextView = cameraTextView;
    this.permissionDescriptionTextView = permissionDescriptionTextView;
    this.locationButton = locationButton;
    this.locationDescriptionTextView = locationDescriptionTextView;
    this.locationNotGrantedTextView = locationNotGrantedTextView;
    this.locationTextView = locationTextView;
    this.navigationBar = navigationBar;
    this.languagesTabLayout = languagesTabLayout;
    this.toolbar = toolbar;
  }
}
