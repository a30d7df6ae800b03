/*
 * Binds the add-contact layout. ViewDataBinding.mapBindings walks the root once and fills a
 * 29-slot array: views listed in sViewsWithIds go to their mapped slots, and slots 0–3, which are
 * absent from that table, hold the root layout, the phone description and the two phone inputs.
 * The private constructor casts those entries into the base-class fields. Pending work is one bit
 * in mDirtyFlags: construction and invalidateAll set it and call requestRebind, and
 * executeBindings takes and clears it under the object lock before writing the description text
 * and two localized hints.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.AccessibilityTextBinder;
import localization.LocalizationManager;
import org.talnozo.self_registration.R;

public class AddContactBinding extends AddContactBaseBinding  {

    /**
     * Maps each layout id to an array slot for mapBindings. Each slot must equal the index the
     * private constructor casts and stay below 29; for example, R.id.buttonGetCode maps to 10, so
     * getCodeButton is bindings[10].
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.viberTelegramLayout, 7);
        sViewsWithIds.put(R.id.titleLayout, 8);
        sViewsWithIds.put(R.id.textViewGetCodeDesc, 9);
        sViewsWithIds.put(R.id.buttonGetCode, 10);
        sViewsWithIds.put(R.id.hiLayout, 11);
        sViewsWithIds.put(R.id.textViewSayHiTitle, 12);
        sViewsWithIds.put(R.id.enterCodeLayout, 13);
        sViewsWithIds.put(R.id.textViewEnterCodeDesc, 14);
        sViewsWithIds.put(R.id.editTextLocationCheck, 15);
        sViewsWithIds.put(R.id.viberQRDescriptionTextView, 16);
        sViewsWithIds.put(R.id.viberQRImageView, 17);
        sViewsWithIds.put(R.id.whatsappEmailLayout, 18);
        sViewsWithIds.put(R.id.weTitleLayout, 19);
        sViewsWithIds.put(R.id.weTextViewGetCodeDesc, 20);
        sViewsWithIds.put(R.id.weContactAddressEditText, 21);
        sViewsWithIds.put(R.id.weButtonGetCode, 22);
        sViewsWithIds.put(R.id.weHiLayout, 23);
        sViewsWithIds.put(R.id.weTextViewSayHiTitle, 24);
        sViewsWithIds.put(R.id.weEditTextLocationCheck, 25);
        sViewsWithIds.put(R.id.phoneNumberLayout, 26);
        sViewsWithIds.put(R.id.phoneLinearLayout, 27);
        sViewsWithIds.put(R.id.navigationBar, 28);
    }

    @NonNull
    public final android.widget.TextView phoneDescriptionTextView;

    /**
     * Only bit 0x1 is read, and 0 means nothing is pending. The constructor replaces the -1
     * initializer with 1. Every access in this class after the initializer holds the object lock.
     */
    public long mDirtyFlags = -1L;

    public AddContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is one more than the highest slot, which is 28 for navigationBar; adding a view needs
        // a new slot and a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private AddContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, which matches onFieldChange never reporting a change.
        // The casts follow the base constructor's order; for example, its twelfth parameter,
        // descriptionTextView, receives bindings[14].
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[10], (android.widget.EditText) bindings[15], (android.widget.LinearLayout) bindings[13], (android.widget.LinearLayout) bindings[11], (org.talnozo.self_registration.widgets.NavigationBar) bindings[28], (android.widget.LinearLayout) bindings[27], (android.widget.EditText) bindings[3], (android.widget.EditText) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[26], (org.talnozo.self_registration.widgets.CapsuleProgressBar) bindings[5], (android.widget.ScrollView) bindings[6], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[12], (android.widget.LinearLayout) bindings[8], (org.talnozo.self_registration.widgets.AppToolbar) bindings[4], (android.widget.TextView) bindings[16], (android.widget.ImageView) bindings[17], (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (androidx.appcompat.widget.AppCompatButton) bindings[22], (android.widget.EditText) bindings[21], (android.widget.EditText) bindings[25], (android.widget.LinearLayout) bindings[23], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[24], (android.widget.LinearLayout) bindings[19], (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.phoneDescriptionTextView = (android.widget.TextView) bindings[1];
        // Clears the layout tags on slots 1–3, the views this class writes to, after mapBindings
        // has located them.
        this.phoneDescriptionTextView.setTag(null);
        this.confirmPhoneEditText.setTag(null);
        this.phoneNumberEditText.setTag(null);
        // Attaches this binding to the root under R.id.dataBinding before the first rebind is
        // requested.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it, so the text and hints are applied on a
        // later pass, not inside the constructor.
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
        // Copying and clearing happen in one locked step. An invalidateAll that races with this
        // pass therefore lands either before the copy, and is handled now, or after it, and leaves
        // the bit set for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags  & 0x1L) != 0) {

            // The phone description goes through AccessibilityTextBinder with a resource id and
            // the same view passed twice, as in the other bindings here.
            AccessibilityTextBinder.bindText(this.phoneDescriptionTextView, R.string.add_contact_phone_description, this.phoneDescriptionTextView);
            // Each hint is read from resources, passed through LocalizationManager.localize with
            // the field's own context, and flattened with toString before setHint.
            String confirmPhoneHint = this.confirmPhoneEditText.getResources().getString(R.string.add_contact_phone_number_again);
            this.confirmPhoneEditText.setHint(LocalizationManager.localize(this.confirmPhoneEditText.getContext(), confirmPhoneHint).toString());
            String phoneNumberHint = this.phoneNumberEditText.getResources().getString(R.string.add_contact_phone_number);
            this.phoneNumberEditText.setHint(LocalizationManager.localize(this.phoneNumberEditText.getContext(), phoneNumberHint).toString());
        }
    }

    @Override
    public void invalidateAll() {
        // Plain assignment has the same effect as OR here because 0x1 is the only flag.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }
    /**
     * Accepts any variable id and reports it handled without storing it; onFieldChange likewise
     * reports no change.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return true; }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
