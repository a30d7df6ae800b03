/*
 * Binds the statistics layout. mapBindings fills a 7-slot array with the root in slot 0, the
 * description text in slot 1 and the ids of sViewsWithIds in slots 2–6, and the private
 * constructor casts these into StatisticsBaseBinding. One dirty bit, set at construction and by
 * invalidateAll, makes the next executeBindings set the description from a string resource.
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

public class StatisticsBinding extends StatisticsBaseBinding  {

    /**
     * For example, R.id.scrollView maps to 4, and bindings[4] is cast to NestedScrollView. Slot 1
     * is not listed and holds the description text.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.navigationBar, 6);
    }

    public long mDirtyFlags = -1L;

    public StatisticsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one more than the highest slot, which is 6 for navigationBar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private StatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (org.talnozo.self_registration.widgets.NavigationBar) bindings[6], (org.talnozo.self_registration.widgets.CapsuleProgressBar) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[5], (androidx.core.widget.NestedScrollView) bindings[4], (android.widget.TextView) bindings[1], (org.talnozo.self_registration.widgets.AppToolbar) bindings[2]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the layout tag on the only view that executeBindings writes.
        this.descriptionTextView.setTag(null);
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
        synchronized (this) {
            // Copy and clear happen in one locked step, so a concurrent invalidateAll is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // statistics_description is bound only while bit 0x1 is set, which is on the first
            // pass and after each invalidateAll.
            AccessibilityTextBinder.bindText(this.descriptionTextView, R.string.statistics_description, this.descriptionTextView);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) { return true; }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
