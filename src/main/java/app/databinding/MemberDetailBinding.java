/*
 * Concrete binding for the member detail layout. The public constructor maps the five views by id
 * into MemberDetailBaseBinding, tags the root with itself and schedules a first pass. No values
 * are bound, so a pass only resets dirtyFlags, which invalidateAll sets again on demand.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;
import org.talnozo.self_registration.widgets.NavigationBar;

public class MemberDetailBinding extends MemberDetailBaseBinding {

  /**
   * Maps each view id to its slot index for mapBindings. Slot 0, the root ConstraintLayout, is not
   * in the map.
   */
  public static final SparseIntArray viewIds;
  /**
   * Starts at -1, with every bit set, and the constructor sets it to 0x1.
   */
  public long dirtyFlags = -1;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.progressBar, 2);
    viewIds.put(R.id.memberTextView, 3);
    viewIds.put(R.id.recyclerView, 4);
    viewIds.put(R.id.navigationBar, 5);
  }

  public MemberDetailBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
    // Six slots: the root plus the five mapped ids.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, null, viewIds));
  }
  private MemberDetailBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0
        , (TextView) _bindings[3]
        , (NavigationBar) _bindings[5]
        , (CapsuleProgressBar) _bindings[2]
        , (RecyclerView) _bindings[4]
        , (AppToolbar) _bindings[1]
        );
    ((ConstraintLayout) _bindings[0]).setTag(null);
    // Lets the data binding library find this binding from its root view.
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
    // Returns true after construction or invalidateAll, until executeBindings has run.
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
