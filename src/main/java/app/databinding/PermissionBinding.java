/*
 * Concrete binding for the permission layout, exposed through PermissionBaseBinding. It locates
 * thirteen views plus the root, clears the lookup tags on the seven text views and schedules a
 * first pass. That pass fills all seven from string resources through AccessibilityTextBinder,
 * under one dirty bit that the constructor and invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.NavigationBar;

import app.text.AccessibilityTextBinder;

public class PermissionBinding extends PermissionBaseBinding {

  /**
   * Maps each resource id to its slot index for mapBindings. The two LinearLayouts are
   * cameraButton in slot 11 and locationButton in slot 12.
   */
  public static final SparseIntArray viewIds;
  /**
   * Only bit 0x1 is used, and the initial -1 is replaced by 0x1 in the constructor.
   */
  public long dirtyFlags = -1;
  static {
    viewIds = new SparseIntArray();
    // Mapped views take slots 8 to 13. Slots 1 to 7 are the text views set in executeBindings and are absent
    // from this map.
    viewIds.put(R.id.toolbar, 8);
    viewIds.put(R.id.tableLanguages, 9);
    viewIds.put(R.id.checkImage, 10);
    viewIds.put(R.id.cameraButton, 11);
    viewIds.put(R.id.locationButton, 12);
    viewIds.put(R.id.navigationBar, 13);
  }

  public PermissionBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
    // Fourteen slots: the root in 0, the seven text views in 1 to 7 and the six mapped views in 8
    // to 13.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 14, null, viewIds));
  }
  private PermissionBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // Arguments follow the base constructor's parameter order, so the slot indexes are not
    // sequential. If a slot holds a different view type than the cast expects, the constructor
    // throws a ClassCastException.
    super(_bindingComponent, _root, 0
        , (LinearLayout) _bindings[11]
        , (TextView) _bindings[4]
        , (TextView) _bindings[3]
        , (TextView) _bindings[2]
        , (ImageView) _bindings[10]
        , (TextView) _bindings[1]
        , (LinearLayout) _bindings[12]
        , (TextView) _bindings[7]
        , (TextView) _bindings[6]
        , (TextView) _bindings[5]
        , (NavigationBar) _bindings[13]
        , (TabLayout) _bindings[9]
        , (AppToolbar) _bindings[8]
        );
    // These views carried tags that mapBindings used to place them in slots 1 to 7, and the tags
    // are cleared once the views are stored.
    this.cameraDescriptionTextView.setTag(null);
    this.cameraNotGrantedTextView.setTag(null);
    this.cameraTextView.setTag(null);
    this.permissionDescriptionTextView.setTag(null);
    this.locationDescriptionTextView.setTag(null);
    this.locationNotGrantedTextView.setTag(null);
    this.locationTextView.setTag(null);
    ((ConstraintLayout) _bindings[0]).setTag(null);
    _root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // Executes the pending bindings: fills the permission texts from string resources.
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are read and reset under one lock, so an invalidateAll during the texts below
      // triggers another pass rather than being dropped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      AccessibilityTextBinder.setText(this.cameraDescriptionTextView,
          R.string.permission_camera_description, this.cameraDescriptionTextView);
      // The camera and location not-granted views share the same string resource.
      AccessibilityTextBinder.setText(this.cameraNotGrantedTextView,
          R.string.permission_not_granted, this.cameraNotGrantedTextView);
      AccessibilityTextBinder.setText(this.cameraTextView,
          R.string.permission_camera, this.cameraTextView);
      AccessibilityTextBinder.setText(this.permissionDescriptionTextView,
          R.string.permission_description, this.permissionDescriptionTextView);
      AccessibilityTextBinder.setText(this.locationDescriptionTextView,
          R.string.permission_location_description, this.locationDescriptionTextView);
      AccessibilityTextBinder.setText(this.locationNotGrantedTextView,
          R.string.permission_not_granted, this.locationNotGrantedTextView);
      AccessibilityTextBinder.setText(this.locationTextView,
          R.string.permission_location, this.locationTextView);
    }
  }

  // Whether bindings are still pending.
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Sets the one dirty bit and requests a pass that rewrites all seven texts.
    synchronized(this) { dirtyFlags = 0x1L; }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) { return true; }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
