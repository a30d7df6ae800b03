/*
 * Concrete binding for the location refresh layout. It maps eight views by id into
 * RefreshLocationBaseBinding, clears the lookup tag on descriptionTextView and schedules a first
 * pass. The pass sets only that description from a string resource, gated by the single dirty bit
 * that the constructor and invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.NavigationBar;

import app.text.AccessibilityTextBinder;

public class RefreshLocationBinding extends RefreshLocationBaseBinding {

  public static final SparseIntArray viewIds;
  /**
   * Starts at -1, then the constructor sets it to 0x1 so the first pass sets the description.
   */
  public long dirtyFlags = -1;
  static {
    viewIds = new SparseIntArray();
    // Slot 1 is left out of this map. It holds descriptionTextView, the only view set in executeBindings.
    viewIds.put(R.id.toolbar, 2);
    viewIds.put(R.id.recyclerView, 3);
    viewIds.put(R.id.imageViewLocationCheck, 4);
    viewIds.put(R.id.refNumberTextView, 5);
    viewIds.put(R.id.editTextLocationCheck, 6);
    viewIds.put(R.id.locationProgressBar, 7);
    viewIds.put(R.id.navigationBar, 8);
  }

  public RefreshLocationBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
    // Nine slots: the root in 0, descriptionTextView in 1 and the seven mapped views in 2 to 8.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, null, viewIds));
  }
  private RefreshLocationBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // Arguments follow the base constructor's parameter order; for example, slot 6 is
    // editTextLocationCheck and slot 1 is descriptionTextView.
    super(_bindingComponent, _root, 0
        , (TextView) _bindings[6]
        , (ImageView) _bindings[4]
        , (ProgressBar) _bindings[7]
        , (NavigationBar) _bindings[8]
        , (ScrollView) _bindings[3]
        , (TextView) _bindings[5]
        , (TextView) _bindings[1]
        , (AppToolbar) _bindings[2]
        );
    ((ConstraintLayout) _bindings[0]).setTag(null);
    // The tag that placed this view in slot 1 is cleared once the view is stored.
    this.descriptionTextView.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // Executes the pending bindings: fills the description from a string resource.
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are copied and reset under the lock, so a concurrent invalidateAll is not lost and
      // instead triggers another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      AccessibilityTextBinder.setText(this.descriptionTextView,
          R.string.relocate_description, this.descriptionTextView);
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
    // Sets the dirty bit and requests a pass that rewrites the description.
    synchronized(this) { dirtyFlags = 0x1L; }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) { return true; }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
