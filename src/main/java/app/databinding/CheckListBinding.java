/*
 * Binds the checklist layout. A static table maps ten view ids to slots, mapBindings fills a
 * 16-slot array from the root, and the private constructor casts the slots into the base class's
 * parameter order. Construction sets dirty bit 0x1 and asks for a rebind, so the first
 * executeBindings pass writes the five checklist strings through AccessibilityTextBinder;
 * invalidateAll repeats this. The layout has no variables or observed fields, so setVariable
 * accepts and ignores any variable and onFieldChange reports no change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;
import org.talnozo.self_registration.widgets.NavigationBar;

import app.text.AccessibilityTextBinder;

public class CheckListBinding extends CheckListBaseBinding {

  public static final SparseIntArray viewIds;
  /**
   * Starts at -1, all bits set, but the constructor narrows it to 0x1 before the first rebind.
   */
  public long dirtyFlags = -1;
  static {
    viewIds = new SparseIntArray();
    // Mapped views take slots 6 to 15. Slots 1 to 5 are the text views set in executeBindings.
    viewIds.put(R.id.toolbar, 6);
    viewIds.put(R.id.progressBar, 7);
    viewIds.put(R.id.recyclerView, 8);
    viewIds.put(R.id.imageViewFeather, 9);
    viewIds.put(R.id.linearLayoutFirstContent, 10);
    viewIds.put(R.id.diiaLogoImageView, 11);
    viewIds.put(R.id.linearLayoutAdultContent, 12);
    viewIds.put(R.id.linearLayoutChildrenContent, 13);
    viewIds.put(R.id.scrollDownImageView, 14);
    viewIds.put(R.id.navigationBar, 15);
  }

  public CheckListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
    // 16 slots: 0 for the ConstraintLayout, 1 to 5 for the bound texts, 6 to 15 for the mapped
    // views.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 16, null, viewIds));
  }
  private CheckListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // Arguments follow the superclass parameter order, so the slots are out of sequence.
    // childrenTitleTextView comes from slot 5 and adultsTitleTextView from slot 4.
    super(_bindingComponent, _root, 0
        , (ImageView) _bindings[11]
        , (TextView) _bindings[2]
        , (ImageView) _bindings[9]
        , (LinearLayout) _bindings[12]
        , (LinearLayout) _bindings[13]
        , (LinearLayout) _bindings[10]
        , (NavigationBar) _bindings[15]
        , (CapsuleProgressBar) _bindings[7]
        , (ScrollView) _bindings[8]
        , (ImageView) _bindings[14]
        , (TextView) _bindings[1]
        , (TextView) _bindings[3]
        , (TextView) _bindings[5]
        , (TextView) _bindings[4]
        , (AppToolbar) _bindings[6]
        );
    // These five text views and the slot 0 layout are the views not listed in viewIds. Their tags
    // are cleared only after mapBindings has placed them.
    this.descriptionTextView.setTag(null);
    this.diiaAppDescriptionTextView.setTag(null);
    this.haveDiiaAppTextView.setTag(null);
    this.childrenTitleTextView.setTag(null);
    this.adultsTitleTextView.setTag(null);
    ((ConstraintLayout) _bindings[0]).setTag(null);
    // Storing this binding under the root's R.id.dataBinding tag lets the root view lead back to
    // this binding.
    _root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // Asks the library for a binding pass. The texts are written when that pass runs, not inside
    // the constructor.
    requestRebind();
  }

  // Executes the pending bindings: fills the checklist texts from string resources.
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Read and reset together under the lock, so a flag set concurrently is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // All five texts depend on the single bit 0x1, so any rebind rewrites all of them. A zero mask
    // does nothing.
    if ((dirtyFlags & 0x1L) != 0) {
      AccessibilityTextBinder.setText(this.haveDiiaAppTextView,
          R.string.checklist_have_diia_app, this.haveDiiaAppTextView);
      AccessibilityTextBinder.setText(this.descriptionTextView,
          R.string.checklist_description_before_start, this.descriptionTextView);
      AccessibilityTextBinder.setText(this.diiaAppDescriptionTextView,
          R.string.checklist_diia_app_description, this.diiaAppDescriptionTextView);
      AccessibilityTextBinder.setText(this.childrenTitleTextView,
          R.string.checklist_check_children_title, this.childrenTitleTextView);
      AccessibilityTextBinder.setText(this.adultsTitleTextView,
          R.string.checklist_check_adults_title, this.adultsTitleTextView);
    }
  }

  // Whether bindings are still pending.
  @Override
  public boolean hasPendingBindings() {
    // Returns true from the moment a flag is set until executeBindings clears it. The read takes
    // the same lock as the writes.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Resets to 0x1, not -1, since 0x1 is the only bit executeBindings tests.
    synchronized(this) { dirtyFlags = 0x1L; }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) { return true; }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
