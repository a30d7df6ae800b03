/*
 * Binds the loop members layout to LoopMembersBaseBinding and writes three accessibility-aware
 * labels from string resources: other adults, children and focal point. The focal-point label is a
 * field of this class, set from slot 1 after the base constructor has stored its views. The
 * constructor and invalidateAll set bit 0x1 of mDirtyFlags and request a rebind. executeBindings
 * then takes and clears the flags under the lock and writes the labels when that bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.text.AccessibilityTextBinder;

import org.talnozo.self_registration.R;

public class LoopMembersBinding extends LoopMembersBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Ids map to slots 4 to 11; for example, R.id.childrenRecyclerView goes to bindings[10]. The
    // three labeled views take slots 1 to 3 and the root ConstraintLayout takes slot 0, for twelve
    // slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.progressBar, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
    sViewsWithIds.put(R.id.focalPointLayout, 7);
    sViewsWithIds.put(R.id.focalPointEditText, 8);
    sViewsWithIds.put(R.id.adultsRecyclerView, 9);
    sViewsWithIds.put(R.id.childrenRecyclerView, 10);
    sViewsWithIds.put(R.id.navigationBar, 11);
  }

  /**
   * Final, yet assigned only after super() returns. It must be set before the first executeBindings pass reads
   * it.
   */
  public final TextView focalPointTextView;

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing happen in one locked step, and the view writes happen after the lock is
    // released. An invalidateAll that arrives mid-pass therefore sets the bit for a later pass
    // rather than being cleared.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      AccessibilityTextBinder.bindText(this.otherAdultsTextView, R.string.loop_members_other_adults, this.otherAdultsTextView);
      AccessibilityTextBinder.bindText(this.childrenTextView, R.string.loop_members_children, this.childrenTextView);
      AccessibilityTextBinder.bindText(this.focalPointTextView, R.string.loop_members_focal_point, this.focalPointTextView);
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


  public LoopMembersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private LoopMembersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base receives its views by position, from bindings[2] passed first as
    // otherAdultsTextView to bindings[4] passed last as toolbar.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (org.talnozo.self_registration.widgets.NavigationBar) bindings[11]
        , (org.talnozo.self_registration.widgets.CapsuleProgressBar) bindings[5]
        , (android.widget.ScrollView) bindings[6]
        , (org.talnozo.self_registration.widgets.AppToolbar) bindings[4]
        );
    this.otherAdultsTextView.setTag(null);
    this.childrenTextView.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Must be assigned before the setTag call below and before requestRebind, or both would see a null
    // field.
    this.focalPointTextView = (android.widget.TextView) bindings[1];
    this.focalPointTextView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Only bit 0x1 is set, so the first executeBindings pass writes all three labels once.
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
