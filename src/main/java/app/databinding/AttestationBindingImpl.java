/*
 * Concrete binding for the attestation layout. The public constructor finds the views by id,
 * passes them to AttestationBinding, tags the root with itself and schedules a first pass. The
 * layout has no variables or observed fields, so a pass only clears the dirty flag that the
 * constructor and invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;
import org.talnozo.self_registration.widgets.NavigationBar;

public class AttestationBindingImpl extends AttestationBinding {

  /**
   * Maps each view resource id to its slot in the array mapBindings returns. Slot 0 is the root
   * ConstraintLayout and is not listed.
   */
  public static final SparseIntArray viewIds;
  /**
   * Starts at -1, with every bit set, and the constructor replaces it with 0x1 before the first
   * pass.
   */
  public long dirtyFlags = -1;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.progressBar, 2);
    viewIds.put(R.id.recyclerView, 3);
    viewIds.put(R.id.linearLayoutAttestation, 4);
    viewIds.put(R.id.navigationBar, 5);
  }

  public AttestationBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
    // Six slots: the root in 0 plus the five ids in viewIds.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, null, viewIds));
  }
  private AttestationBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0
        , (LinearLayout) _bindings[4]
        , (NavigationBar) _bindings[5]
        , (CapsuleProgressBar) _bindings[2]
        , (ScrollView) _bindings[3]
        , (AppToolbar) _bindings[1]
        );
    ((ConstraintLayout) _bindings[0]).setTag(null);
    // Stores this binding under R.id.dataBinding on the root so the data binding library can find
    // it again from the view.
    _root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Set under the same lock that executeBindings and hasPendingBindings use, so the pending check sees it.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // Executes the pending bindings; this layout binds no values.
  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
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
    synchronized(this) { dirtyFlags = 0x1L; }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) { return true; }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
