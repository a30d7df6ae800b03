/*
 * Binds the contact-channels layout. mapBindings fills a 9-slot array, the private constructor
 * casts it into the base fields, and one dirty bit drives a pass that sets both description texts
 * through AccessibilityTextBinder. The constructor and invalidateAll set the bit and call
 * requestRebind; executeBindings clears it under the lock before writing.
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

public class ContactChannelsBinding extends ContactChannelsBaseBinding  {

    /**
     * Slots 3–8 hold ids located by mapBindings. Slots 1 and 2 are not listed and hold the two
     * description texts; for example, descriptionTextView is bindings[1].
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.recyclerView1, 7);
        sViewsWithIds.put(R.id.navigationBar, 8);
    }

    public long mDirtyFlags = -1L;

    public ContactChannelsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one more than the highest slot, which is 8 for navigationBar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private ContactChannelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (org.talnozo.self_registration.widgets.NavigationBar) bindings[8], (org.talnozo.self_registration.widgets.CapsuleProgressBar) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[7], (androidx.core.widget.NestedScrollView) bindings[5], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (org.talnozo.self_registration.widgets.AppToolbar) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the layout tags on the two views that executeBindings writes.
        this.descriptionTextView.setTag(null);
        this.description2TextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the one pending pass before requestRebind schedules it.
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
        // Taking and clearing the flags together under the lock keeps a concurrent invalidateAll
        // from being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Both texts come from string resource ids in the same pass, so invalidateAll
            // refreshes them together.
            AccessibilityTextBinder.bindText(this.descriptionTextView, R.string.contact_channels_description, this.descriptionTextView);
            AccessibilityTextBinder.bindText(this.description2TextView, R.string.contact_channels_description_2, this.description2TextView);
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
