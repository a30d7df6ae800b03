/*
 * Builds the landing screen's binding by mapping an 11-slot array from the root with viewIds and
 * casting each slot, in order, into MainBaseBinding's constructor. The dirty flag only records
 * that a pass is pending: executeBindings clears it without touching any view. setVariable and
 * onFieldChange ignore their input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.widgets.NavigationBar;

/**
 * Binding for the landing layout (activity_main). It binds no texts: MainActivity sets them in
 * onCreate, so slots 1 to 10 are all found by id and slot 0 is the root.
 */
public class MainBinding extends MainBaseBinding {

  public static final SparseIntArray viewIds;
  /**
   * Starts at -1. The constructor's invalidateAll narrows it to 0x1 and requests a rebind.
   */
  public long dirtyFlags = -1;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.barrier, 1);
    viewIds.put(R.id.submitButton, 2);
    viewIds.put(R.id.imageView, 3);
    viewIds.put(R.id.navigationBar, 4);
    viewIds.put(R.id.documentPhotoView, 5);
    viewIds.put(R.id.faceImageView, 6);
    viewIds.put(R.id.scrollView, 7);
    viewIds.put(R.id.titleTextView, 8);
    viewIds.put(R.id.descriptionTextView, 9);
    viewIds.put(R.id.constraintLayout, 10);
  }

  public MainBinding(DataBindingComponent _bindingComponent, View _root) {
    // 11 is the slot count: slot 0 for the root layout plus the ten ids mapped to slots 1 to 10. A
    // new id needs a higher count.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 11, null, viewIds));
  }
  private MainBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0
        , (Barrier) _bindings[1]
        , (AppCompatButton) _bindings[2]
        , (ImageView) _bindings[3]
        , (NavigationBar) _bindings[4]
        , (SimpleDraweeView) _bindings[5]
        , (ImageView) _bindings[6]
        , (ScrollView) _bindings[7]
        , (TextView) _bindings[8]
        , (TextView) _bindings[9]
        , (ConstraintLayout) _bindings[10]
        );
    ((ConstraintLayout) _bindings[0]).setTag(null);
    // Links the root view to this binding, as the other bindings do with setTag.
    setRootTag(_root);
    // invalidateAll is overridden below, so this call sets 0x1 and requests a rebind. The
    // dirtyFlags initializer has already run by this point, so the value is not overwritten.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound; clearing the flags completes the pass.
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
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
