/*
 * Binds the household review layout. mapBindings fills a 17-slot array: slots 6–16 are found
 * through sViewsWithIds, and slots 0–5 hold the root and the five text views this class writes.
 * The private constructor casts each slot into HouseholdReviewBaseBinding's constructor. One dirty
 * bit, set at construction and by invalidateAll, makes the next executeBindings set those five
 * texts from string resources through AccessibilityTextBinder.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.AccessibilityTextBinder;
import org.talnozo.self_registration.R;

public class HouseholdReviewBinding extends HouseholdReviewBaseBinding  {

    /**
     * Maps each layout id to a slot. For example, R.id.attestationAnswer1TextView maps to 8, which
     * becomes attestationTextView, and R.id.focalPointLayout maps to 10, which goes to the base
     * constructor's guideline parameter.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.attestationAnswer1TextView, 8);
        sViewsWithIds.put(R.id.statisticsTextView, 9);
        sViewsWithIds.put(R.id.focalPointLayout, 10);
        sViewsWithIds.put(R.id.focalPointEditText, 11);
        sViewsWithIds.put(R.id.adultsRecyclerView, 12);
        sViewsWithIds.put(R.id.childrenRecyclerView, 13);
        sViewsWithIds.put(R.id.disabilitiesLayout, 14);
        sViewsWithIds.put(R.id.pregnantRecyclerView, 15);
        sViewsWithIds.put(R.id.navigationBar, 16);
    }

    public long mDirtyFlags = -1L;

    public HouseholdReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the highest slot, which is 16 for navigationBar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private HouseholdReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the base parameter textView, stored as descriptionTextView. Slots 2, 3, 4
        // and 5 go to focalPointTitleTextView, otherAdultsTextView, childrenTextView and
        // pregnantTextView respectively.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[12], (android.widget.TextView) bindings[8], (androidx.recyclerview.widget.RecyclerView) bindings[13], (android.widget.TextView) bindings[4], (android.widget.LinearLayout) bindings[14], (android.widget.TextView) bindings[11], (android.widget.LinearLayout) bindings[10], (org.talnozo.self_registration.widgets.NavigationBar) bindings[16], (android.widget.TextView) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[15], (android.widget.TextView) bindings[5], (org.talnozo.self_registration.widgets.CapsuleProgressBar) bindings[7], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[2], (org.talnozo.self_registration.widgets.AppToolbar) bindings[6]);
        // Clears the layout tags on the five views that executeBindings writes; statisticsTextView
        // and attestationTextView are not written here.
        this.childrenTextView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.otherAdultsTextView.setTag(null);
        this.pregnantTextView.setTag(null);

        this.descriptionTextView.setTag(null);
        this.focalPointTitleTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        // Copy and clear happen in one locked step, so a concurrent invalidateAll is never lost
        // between them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Each text view gets its own review_ string resource id, and all five writes run
            // together under bit 0x1.
            AccessibilityTextBinder.bindText(this.childrenTextView, R.string.review_children, this.childrenTextView);
            AccessibilityTextBinder.bindText(this.otherAdultsTextView, R.string.review_other_adults, this.otherAdultsTextView);
            AccessibilityTextBinder.bindText(this.pregnantTextView, R.string.review_pregnant_or_lactating, this.pregnantTextView);
            AccessibilityTextBinder.bindText(this.descriptionTextView, R.string.review_description, this.descriptionTextView);
            AccessibilityTextBinder.bindText(this.focalPointTitleTextView, R.string.review_focal_point_title, this.focalPointTitleTextView);
        }
    }

    @Override
    public void invalidateAll() {
        // Sets the one flag and schedules a pass that rewrites the five texts.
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
