/*
 * Holds typed, non-null references to the views of the add-contact layout, so callers can use them
 * without looking them up by id. The only constructor passes the binding component, root view and
 * local field count to ViewDataBinding, then copies view arguments into final fields.
 * AddContactBinding supplies every argument by casting entries of the array it gets from
 * mapBindings. The arguments are positional, so a reordered parameter list that is not mirrored in
 * that subclass fails at a cast with ClassCastException, or, where neighbouring parameters share a
 * type, silently puts a view into the wrong field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;
import org.talnozo.self_registration.widgets.NavigationBar;

/**
 * Abstract, so instances come only from a subclass such as AddContactBinding, which implements the
 * ViewDataBinding callbacks that decide what text these views receive.
 */
public abstract class AddContactBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton getCodeButton;
    @NonNull
    public final EditText locationCheckEditText;
    @NonNull
    public final NavigationBar navigationBar;
    /**
     * confirmPhoneEditText and phoneNumberEditText come from slots 3 and 2 of AddContactBinding's
     * array, and that class sets their hints on each binding pass.
     */
    @NonNull
    public final EditText confirmPhoneEditText;
    @NonNull
    public final EditText phoneNumberEditText;
    @NonNull
    public final ConstraintLayout phoneNumberLayout;

    /**
     * Filled from the view with id textViewEnterCodeDesc (slot 14), so the field name does not
     * match the layout id; AddContactBinding's executeBindings never writes its text.
     */
    @NonNull
    public final TextView descriptionTextView;
    @NonNull
    public final TextView getCodeDescTextView;

    @NonNull
    public final TextView sayHiTitleTextView;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final TextView viberQRDescriptionTextView;
    @NonNull
    public final ImageView viberQRImageView;
    @NonNull
    public final ConstraintLayout viberTelegramLayout;

    /**
     * The we-prefixed fields parallel getCodeButton, locationCheckEditText and the title and
     * description views. AddContactBinding fills them from slots 20–25; for example,
     * weDescriptionTextView comes from weTextViewGetCodeDesc in slot 20.
     */
    @NonNull
    public final AppCompatButton weButtonGetCode;
    @NonNull
    public final EditText weContactAddressEditText;
    @NonNull
    public final EditText weLocationCheckEditText;

    @NonNull
    public final TextView weDescriptionTextView;

    @NonNull
    public final TextView weSayHiTitleTextView;

    @NonNull
    public final ConstraintLayout whatsappEmailLayout;

    public AddContactBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton getCodeButton, EditText locationCheckEditText
            , LinearLayout enterCodeLayout, LinearLayout hiLayout
            , NavigationBar navigationBar, LinearLayout phoneLinearLayout
            , EditText confirmPhoneEditText, EditText phoneNumberEditText
            , ConstraintLayout phoneNumberLayout, CapsuleProgressBar progressBar
            , ScrollView recyclerView, TextView descriptionTextView
            , TextView getCodeDescTextView, TextView sayHiTitleTextView
            , LinearLayout titleLayout, AppToolbar toolbar
            , TextView viberQRDescriptionTextView, ImageView viberQRImageView
            , ConstraintLayout viberTelegramLayout, AppCompatButton weButtonGetCode
            , EditText weContactAddressEditText, EditText weLocationCheckEditText
            , LinearLayout weHiLayout, TextView weDescriptionTextView
            , TextView weSayHiTitleTextView, LinearLayout weTitleLayout
            , ConstraintLayout whatsappEmailLayout) {
            // Java requires this call first; each final field below is then assigned exactly once.
            super(_bindingComponent, _root, _localFieldCount);
        this.getCodeButton = getCodeButton;
        this.locationCheckEditText = locationCheckEditText;
        this.navigationBar = navigationBar;
        this.confirmPhoneEditText = confirmPhoneEditText;
        this.phoneNumberEditText = phoneNumberEditText;
        this.phoneNumberLayout = phoneNumberLayout;

        this.descriptionTextView = descriptionTextView;
        this.getCodeDescTextView = getCodeDescTextView;

        this.sayHiTitleTextView = sayHiTitleTextView;

        this.toolbar = toolbar;

        this.viberQRDescriptionTextView = viberQRDescriptionTextView;
        this.viberQRImageView = viberQRImageView;
        this.viberTelegramLayout = viberTelegramLayout;

        this.weButtonGetCode = weButtonGetCode;
        this.weContactAddressEditText = weContactAddressEditText;
        this.weLocationCheckEditText = weLocationCheckEditText;
        this.weDescriptionTextView = weDescriptionTextView;

        this.weSayHiTitleTextView = weSayHiTitleTextView;
        this.whatsappEmailLayout = whatsappEmailLayout;

    }


}
