/*
 * Concrete binding for the confirmation layout, exposed through RegistrationCodeBinding. It finds
 * the views, clears the lookup tags on the four views it fills and schedules a first pass. That
 * pass, executeBindings, sets the three text views and the finish button from string resources
 * whenever the dirty bit is set. The layout has no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;

import app.adapters.ButtonBindingAdapter;
import app.text.AccessibilityTextBinder;

/**
 * Fills the RegistrationCodeBinding fields. Slots 1 to 4 are the views set in executeBindings and are not in
 * viewIds.
 */
public class ConfirmationBindingImpl extends RegistrationCodeBinding {

  public static final SparseIntArray viewIds;
  /**
   * Bit 0x1 is the only flag used. It starts at -1 and the constructor sets it to 0x1 so the first
   * pass runs.
   */
  public long dirtyFlags = -1;
  static {
    viewIds = new SparseIntArray();
    // Mapped views take slots 5 to 10.
    viewIds.put(R.id.toolbar, 5);
    viewIds.put(R.id.progressBar, 6);
    viewIds.put(R.id.scrollView, 7);
    viewIds.put(R.id.registrationCodeTextView, 8);
    viewIds.put(R.id.scrollDownImageView, 9);
    viewIds.put(R.id.checkImage, 10);
  }

  public ConfirmationBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
    // 11 slots: 0 for the ConstraintLayout, 1 to 4 for the bound views, 5 to 10 for the mapped
    // views.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 11, null, viewIds));
  }
  private ConfirmationBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // Arguments follow the base constructor's order, not slot order; for example finishButton is
    // slot 4 and thankYouTextView is slot 1.
    super(_bindingComponent, _root, 0
        , (TextView) _bindings[3]
        , (AppCompatButton) _bindings[4]
        , (CapsuleProgressBar) _bindings[6]
        , (TextView) _bindings[2]
        , (TextView) _bindings[8]
        , (ImageView) _bindings[9]
        , (ScrollView) _bindings[7]
        , (TextView) _bindings[1]
        , (AppToolbar) _bindings[5]
        , (ImageView) _bindings[10]
        );
    // Views in slots 1 to 4 carry a tag that mapBindings used to place them, and it is cleared
    // once they are stored.
    this.descriptionTextView.setTag(null);
    // The button's tag is cleared along with the text views because it is also bound in executeBindings.
    this.finishButton.setTag(null);
    ((ConstraintLayout) _bindings[0]).setTag(null);
    this.registrationIdDescriptionTextView.setTag(null);
    this.thankYouTextView.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // Executes the pending bindings: fills the confirmation texts from string resources.
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are read and reset together under the lock, so an invalidateAll that lands while the
      // texts are being set marks a new pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      AccessibilityTextBinder.setText(this.descriptionTextView,
          R.string.confirmation_description, this.descriptionTextView);
      // The text views each get a resource id plus the view itself, but the button's string is
      // resolved here from its own resources before the adapter call.
      ButtonBindingAdapter.setText(this.finishButton,
          this.finishButton.getResources().getString(R.string.confirmation_finish_button));
      AccessibilityTextBinder.setText(this.registrationIdDescriptionTextView,
          R.string.confirmation_registration_id_description, this.registrationIdDescriptionTextView);
      AccessibilityTextBinder.setText(this.thankYouTextView,
          R.string.confirmation_thank_you, this.thankYouTextView);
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
    // Marks everything dirty and asks for a new pass, which reapplies all four texts.
    synchronized(this) { dirtyFlags = 0x1L; }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) { return true; }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
