/*
 * Binds the Diia page layout to DiiaPageBaseBinding and writes four texts from string resources,
 * with no variables: the app button label and three accessibility-aware labels. The public
 * constructor maps the view tree into ten slots, and the private one casts those slots to the base
 * fields, sets bit 0x1 and requests a rebind. executeBindings later takes and clears the flags
 * under the object lock and writes the texts when bit 0x1 was set. invalidateAll sets the same bit
 * to repeat that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.adapters.ButtonBindingAdapter;
import app.text.AccessibilityTextBinder;

import org.talnozo.self_registration.R;

public class DiiaPageBinding extends DiiaPageBaseBinding {
  /**
   * Maps view ids to slots in the array that mapBindings fills. For example, the view with
   * R.id.toolbar lands in bindings[5], which is passed to the base as the toolbar.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.progressBar, 6);
    sViewsWithIds.put(R.id.scrollView, 7);
    sViewsWithIds.put(R.id.qrImageView, 8);
    sViewsWithIds.put(R.id.navigationBar, 9);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, and the views are written outside it. An
    // invalidateAll that runs in the meantime sets bit 0x1 again and gets its own pass instead of
    // being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      ButtonBindingAdapter.setText(this.appButton, this.appButton.getResources().getString(R.string.diia_page_app_button));
      AccessibilityTextBinder.bindText(this.orTextView, R.string.diia_page_or_text, this.orTextView);
      AccessibilityTextBinder.bindText(this.qrDescriptionTextView, R.string.diia_page_qr_description, this.qrDescriptionTextView);
      AccessibilityTextBinder.bindText(this.appDescriptionTextView, R.string.diia_page_app_description, this.appDescriptionTextView);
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


  public DiiaPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root ConstraintLayout at 0, the four views that get text at 1 to 4, and the
    // five id-mapped views at 5 to 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private DiiaPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (org.talnozo.self_registration.widgets.NavigationBar) bindings[9]
        , (androidx.appcompat.widget.AppCompatButton) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (org.talnozo.self_registration.widgets.CapsuleProgressBar) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ScrollView) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (org.talnozo.self_registration.widgets.AppToolbar) bindings[5]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.appButton.setTag(null);
    this.orTextView.setTag(null);
    this.qrDescriptionTextView.setTag(null);
    this.appDescriptionTextView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // With only bit 0x1 set, the first executeBindings pass writes all four strings once.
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
