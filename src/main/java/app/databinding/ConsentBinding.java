/*
 * Binds the consent layout. mapBindings fills a 6-slot array with the root in slot 0 and the five
 * ids of sViewsWithIds in slots 1–5, and the private constructor casts these into
 * ConsentBaseBinding's constructor arguments. No view is written on a binding pass, so the single
 * dirty bit only records whether a pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.talnozo.self_registration.R;

public class ConsentBinding extends ConsentBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.textViewConsent, 4);
        sViewsWithIds.put(R.id.navigationBar, 5);
    }

    public long mDirtyFlags = -1L;

    public ConsentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one more than the highest slot, which is 5 for navigationBar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private ConsentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the only entry whose tag is cleared, and no other view is written by this
        // class.
        super(bindingComponent, root, 0
                , (org.talnozo.self_registration.widgets.NavigationBar) bindings[5], (org.talnozo.self_registration.widgets.CapsuleProgressBar) bindings[2], (android.widget.ScrollView) bindings[3], (android.widget.TextView) bindings[4], (org.talnozo.self_registration.widgets.AppToolbar) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // Consumes the bit set by the constructor or invalidateAll, so hasPendingBindings turns
        // false; nothing else happens on a pass.
        synchronized (this) {
            mDirtyFlags = 0;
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
