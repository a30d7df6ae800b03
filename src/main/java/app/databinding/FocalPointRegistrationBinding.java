/*
 * Binds the focal-point registration layout. mapBindings fills a 28-slot array: slots 13–27 are
 * located through sViewsWithIds, and slots 0–12, absent from that table, hold the root and twelve
 * more views. The private constructor casts every slot into FocalPointRegistrationBaseBinding's
 * constructor. One dirty bit, set at construction and by invalidateAll, makes the next
 * executeBindings label three buttons through ButtonBindingAdapter and nine text views through
 * AccessibilityTextBinder in a single pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.AccessibilityTextBinder;
import app.adapters.ButtonBindingAdapter;
import org.talnozo.self_registration.R;

public class FocalPointRegistrationBinding extends FocalPointRegistrationBaseBinding  {

    /**
     * Ids 13–27 include layout-only pieces such as the barrier and two dividers. Each slot must
     * match the index the constructor casts; for example, R.id.barrier maps to 18, and
     * bindings[18] is cast to Barrier as the first argument.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.progressBar, 14);
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.constraintLayout, 16);
        sViewsWithIds.put(R.id.memberTextView, 17);
        sViewsWithIds.put(R.id.barrier, 18);
        sViewsWithIds.put(R.id.linearLayoutError, 19);
        sViewsWithIds.put(R.id.imageViewConsent, 20);
        sViewsWithIds.put(R.id.constraintLayoutMethods, 21);
        sViewsWithIds.put(R.id.expressReviewDivider, 22);
        sViewsWithIds.put(R.id.diiaButton, 23);
        sViewsWithIds.put(R.id.linearLayoutAlternativeMethods, 24);
        sViewsWithIds.put(R.id.slowAlternativesLayout, 25);
        sViewsWithIds.put(R.id.divider, 26);
        sViewsWithIds.put(R.id.linearLayoutInPersonMethods, 27);
    }

    public long mDirtyFlags = -1L;

    public FocalPointRegistrationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one more than the highest slot, which is 27 for linearLayoutInPersonMethods.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private FocalPointRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are positional against FocalPointRegistrationBaseBinding's constructor, and a
        // misplaced index fails only where the types differ. For example, slots 22 and 26 are both
        // cast to View, so swapping them would pass unnoticed.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[18], (androidx.appcompat.widget.AppCompatButton) bindings[2], (androidx.appcompat.widget.AppCompatButton) bindings[12], (androidx.appcompat.widget.AppCompatButton) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[16], (androidx.constraintlayout.widget.ConstraintLayout) bindings[21], (androidx.appcompat.widget.AppCompatImageButton) bindings[23], (android.view.View) bindings[26], (android.widget.TextView) bindings[7], (android.view.View) bindings[22], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[11], (android.widget.ImageView) bindings[20], (android.widget.LinearLayout) bindings[24], (android.widget.LinearLayout) bindings[19], (android.widget.LinearLayout) bindings[27], (android.widget.TextView) bindings[17], (org.talnozo.self_registration.widgets.CapsuleProgressBar) bindings[14], (android.widget.ScrollView) bindings[15], (android.widget.LinearLayout) bindings[25], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[5], (org.talnozo.self_registration.widgets.AppToolbar) bindings[13]);
        // Clears the layout tags on the twelve views that executeBindings writes: three buttons
        // and nine text views.
        this.backButton.setTag(null);
        this.nextButton.setTag(null);
        this.skipButton.setTag(null);
        this.titleTextView.setTag(null);
        this.subtitleTextView.setTag(null);
        this.bodyTextView.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.slowAlternativesTitleTextView.setTag(null);
        this.alternativesTitleTextView.setTag(null);
        this.familyFocalPointTextView.setTag(null);
        this.familyFocalPointNoDescriptionTextView.setTag(null);
        this.inPersonTitleTextView.setTag(null);
        this.verifyTitleTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the single pending bit; requestRebind then schedules executeBindings for a later
        // pass.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step keeps an invalidateAll that races with this pass
        // from being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All twelve writes share bit 0x1, so they always run together.
        if ((dirtyFlags & 0x1L) != 0) {

            // Buttons receive a resolved String through ButtonBindingAdapter, while the text views
            // below pass a resource id to AccessibilityTextBinder. Labels follow the resource ids,
            // not the field names: backButton shows the family-focal-point "no" string, nextButton
            // the "back" string and skipButton the "yes" string.
            ButtonBindingAdapter.setText(this.backButton, this.backButton.getResources().getString(R.string.focal_point_registration_family_focal_point_no));
            ButtonBindingAdapter.setText(this.nextButton, this.nextButton.getResources().getString(R.string.focal_point_registration_back));
            ButtonBindingAdapter.setText(this.skipButton, this.skipButton.getResources().getString(R.string.focal_point_registration_family_focal_point_yes));
            // titleTextView, subtitleTextView and bodyTextView also receive description and
            // verification strings whose resource names differ from the field names.
            AccessibilityTextBinder.bindText(this.titleTextView, R.string.focal_point_registration_diia_description, this.titleTextView);
            AccessibilityTextBinder.bindText(this.subtitleTextView, R.string.focal_point_registration_express_verification, this.subtitleTextView);
            AccessibilityTextBinder.bindText(this.bodyTextView, R.string.focal_point_registration_in_person_description, this.bodyTextView);
            AccessibilityTextBinder.bindText(this.slowAlternativesTitleTextView, R.string.focal_point_registration_slow_alternatives_title, this.slowAlternativesTitleTextView);
            AccessibilityTextBinder.bindText(this.alternativesTitleTextView, R.string.focal_point_registration_alternatives_title, this.alternativesTitleTextView);
            AccessibilityTextBinder.bindText(this.familyFocalPointTextView, R.string.focal_point_registration_family_focal_point, this.familyFocalPointTextView);
            AccessibilityTextBinder.bindText(this.familyFocalPointNoDescriptionTextView, R.string.focal_point_registration_family_focal_point_no_description, this.familyFocalPointNoDescriptionTextView);
            AccessibilityTextBinder.bindText(this.inPersonTitleTextView, R.string.focal_point_registration_in_person_title, this.inPersonTitleTextView);
            AccessibilityTextBinder.bindText(this.verifyTitleTextView, R.string.focal_point_registration_verify_title, this.verifyTitleTextView);
        }
    }

    @Override
    public void invalidateAll() {
        // Sets the one flag and schedules a pass that rewrites all twelve views.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }
    /**
     * Accepts any variable id as handled without storing it; onFieldChange reports no change.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return true; }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
