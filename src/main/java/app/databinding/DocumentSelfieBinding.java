/*
 * Binds the document-and-selfie layout to OnboardingBaseBinding and fills three texts from string
 * resources: the primary button label and two accessibility-aware descriptions. The public
 * constructor maps the view tree into thirteen slots, and the private one hands them to the base
 * by position. It then clears the tags of the bound views, records this binding on the root, sets
 * bit 0x1 and requests a rebind. executeBindings swaps the flags out under the lock and writes the
 * texts when bit 0x1 was set, and invalidateAll sets that bit again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.adapters.ButtonBindingAdapter;
import app.text.AccessibilityTextBinder;

import org.talnozo.self_registration.R;

public class DocumentSelfieBinding extends OnboardingBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Ids take slots 4 to 12, so R.id.documentButton, for example, goes to bindings[9]. Slots 1 to
    // 3 are the bound views that are not in this map, and slot 0 is the ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.progressBar, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
    sViewsWithIds.put(R.id.documentLayout, 7);
    sViewsWithIds.put(R.id.documentImageView, 8);
    sViewsWithIds.put(R.id.documentButton, 9);
    sViewsWithIds.put(R.id.documentAndFaceLayout, 10);
    sViewsWithIds.put(R.id.documentAndFaceImageView, 11);
    sViewsWithIds.put(R.id.navigationBar, 12);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      ButtonBindingAdapter.setText(this.primaryButton, this.primaryButton.getResources().getString(R.string.document_selfie_camera));
      AccessibilityTextBinder.bindText(this.primaryTextView, R.string.focal_point_verification_face_and_document_description, this.primaryTextView);
      AccessibilityTextBinder.bindText(this.secondaryTextView, R.string.focal_point_verification_document_description, this.secondaryTextView);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Reports pending work while any dirty bit is set. It reads under the same lock that executeBindings clears
   * under.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }


  public DocumentSelfieBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private DocumentSelfieBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes its views by position, so each slot index here must match the base parameter
    // order. A mismatch either fails at the cast or wires the wrong view.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (org.talnozo.self_registration.widgets.NavigationBar) bindings[12]
        , (org.talnozo.self_registration.widgets.CapsuleProgressBar) bindings[5]
        , (android.widget.ScrollView) bindings[6]
        , (org.talnozo.self_registration.widgets.AppToolbar) bindings[4]
        );
    // Clearing these tags drops the layout's binding markers from the bound views. The root is
    // then tagged with this binding so the binding can be looked up from the view.
    this.primaryButton.setTag(null);
    this.primaryTextView.setTag(null);
    this.secondaryTextView.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Only bit 0x1 is set before requestRebind, replacing the all-ones start value.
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
