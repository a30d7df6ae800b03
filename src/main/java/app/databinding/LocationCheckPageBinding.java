/*
 * Binds the location check layout to LocationCheckBaseBinding and writes two accessibility-aware
 * descriptions from string resources. The public constructor maps the view tree into nine slots,
 * and the private one passes them to the base. It then clears the tags of the root layout and both
 * description views, tags the root with this binding, sets bit 0x1 and requests a rebind.
 * executeBindings consumes the flags under the lock and writes both descriptions when bit 0x1 was
 * set; invalidateAll repeats that cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.text.AccessibilityTextBinder;

import org.talnozo.self_registration.R;

public class LocationCheckPageBinding extends LocationCheckBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Ids take slots 3 to 8, so R.id.locationProgressBar, for example, goes to bindings[7]. The
    // descriptions sit in slots 1 and 2 and the root in slot 0, giving nine slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
    sViewsWithIds.put(R.id.imageViewLocationCheck, 5);
    sViewsWithIds.put(R.id.editTextLocationCheck, 6);
    sViewsWithIds.put(R.id.locationProgressBar, 7);
    sViewsWithIds.put(R.id.navigationBar, 8);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed together under the lock, so no invalidation that falls
    // between the read and the reset can be dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      AccessibilityTextBinder.bindText(this.locationDescriptionTextView, R.string.location_check_description, this.locationDescriptionTextView);
      AccessibilityTextBinder.bindText(this.locationUseDescriptionTextView, R.string.location_check_use_description, this.locationUseDescriptionTextView);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }


  public LocationCheckPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private LocationCheckPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ProgressBar) bindings[7]
        , (org.talnozo.self_registration.widgets.NavigationBar) bindings[8]
        , (android.widget.ScrollView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (org.talnozo.self_registration.widgets.AppToolbar) bindings[3]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.locationDescriptionTextView.setTag(null);
    this.locationUseDescriptionTextView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // With only bit 0x1 set, the first executeBindings pass writes both descriptions once.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) { mDirtyFlags = 0x1L; }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) { return true; }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
