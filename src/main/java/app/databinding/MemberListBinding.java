/*
 * Binds the member list layout to MemberListBaseBinding without writing any data. The public
 * constructor maps the view tree into six slots, and the private one hands slots 1 to 5 to the
 * base, clears the root layout's tag and tags the root with this binding. Bit 0x1 is then set and
 * a rebind requested. executeBindings only zeroes the flags, after which hasPendingBindings
 * reports false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.talnozo.self_registration.R;

/**
 * Nothing is bound on this screen, so executeBindings only clears the flags.
 */
public class MemberListBinding extends MemberListBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Each non-root view comes from this map. R.id.memberTextView, for example, fills bindings[3],
    // which is passed first to the base as memberTextView, and the root ConstraintLayout takes
    // slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.memberTextView, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
    sViewsWithIds.put(R.id.navigationBar, 5);
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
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


  public MemberListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private MemberListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (org.talnozo.self_registration.widgets.NavigationBar) bindings[5]
        , (org.talnozo.self_registration.widgets.CapsuleProgressBar) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (org.talnozo.self_registration.widgets.AppToolbar) bindings[1]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Bit 0x1 is set before requestRebind, although executeBindings never tests it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    // Sets the flag and schedules a pass. Because that pass binds nothing, the only effect is that
    // hasPendingBindings goes from true back to false.
    synchronized(this) { mDirtyFlags = 0x1L; }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) { return true; }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
