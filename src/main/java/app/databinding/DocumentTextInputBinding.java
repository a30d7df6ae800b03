/*
 * Binds the document text-input layout to TextInputBaseBinding without writing any data. The
 * public constructor maps the view tree into fourteen slots, and the private one passes slots 1 to
 * 13 to the base by position, clears the root layout's tag and records this binding on the root.
 * The dirty flags still run the usual cycle: the constructor and invalidateAll set them to 0x1,
 * hasPendingBindings reports them, and executeBindings zeroes them. A rebind request therefore
 * completes with no view changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.talnozo.self_registration.R;

/**
 * No text or variable is bound on this screen, so executeBindings only clears the flags.
 */
public class DocumentTextInputBinding extends TextInputBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Every view except the root comes from this map, so slots 1 to 13 match the ids below.
    // R.id.editText, for instance, fills bindings[6], which the base receives as editText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.inputLayout, 4);
    sViewsWithIds.put(R.id.titleTextView, 5);
    sViewsWithIds.put(R.id.editText, 6);
    sViewsWithIds.put(R.id.noteTextView, 7);
    sViewsWithIds.put(R.id.errorTextView, 8);
    sViewsWithIds.put(R.id.documentTitleTextView, 9);
    sViewsWithIds.put(R.id.documentLayout, 10);
    sViewsWithIds.put(R.id.documentImageView, 11);
    sViewsWithIds.put(R.id.documentButton, 12);
    sViewsWithIds.put(R.id.navigationBar, 13);
  }

  @Override
  public void executeBindings() {
    // Clears all flags without reading them, since there is nothing to bind. After this,
    // hasPendingBindings returns false until a flag is set again.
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


  public DocumentTextInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Fourteen slots: the ConstraintLayout at 0 plus the thirteen mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private DocumentTextInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes its views by position, with bindings[12] passed first as
    // documentButton and bindings[1] passed last as toolbar.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[4]
        , (org.talnozo.self_registration.widgets.NavigationBar) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (org.talnozo.self_registration.widgets.CapsuleProgressBar) bindings[2]
        , (android.widget.ScrollView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (org.talnozo.self_registration.widgets.AppToolbar) bindings[1]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Bit 0x1 is still set here, although executeBindings never tests it.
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
