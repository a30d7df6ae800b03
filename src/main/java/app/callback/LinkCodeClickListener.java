/*
 * Click handler with three actions, each pairing a target with a payload of a type fixed by the
 * action. Action 0 links a contact channel from ContactDetailActivity, action 1 starts a second
 * camera capture from VerificationActivity, and any other value forwards a list item click from
 * MemberAdapter. In action 0 the contact id picks both the field to read and the API call. The
 * payload serves as the Retrofit callback for code-based links, while the phone link always uses
 * ContactPhoneLinkCallback.
 */
package app.callback;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.request.LinkCodeRequest;
import org.talnozo.self_registration.data.request.LinkContactPhoneRequest;
import org.talnozo.self_registration.ui.ContactDetailActivity;
import org.talnozo.self_registration.ui.VerificationActivity;

import memberlist.MemberAdapter;
import app.registration.RegistrationApiFactory;
import localization.LocalizationManager;
import retrofit2.Callback;

public final class LinkCodeClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    /**
     * Its type depends on action: a Retrofit callback, an ActivityResultLauncher or a
     * MemberAdapter.ViewHolder, and the casts in onClick throw if it does not match.
     */
    public final Object payload;

    public LinkCodeClickListener(Object target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ContactDetailActivity activity = ((ContactDetailActivity) target);
                Callback<DataWrapper<String>> callback = ((Callback<DataWrapper<String>>) payload);
                // Viber and Telegram take their code from locationCheckEditText; a blank or
                // whitespace-only code returns without a dialog or request.
                if (activity.contact.id.equals("Viber") || activity.contact.id.equals("Telegram")) {
                    if (!activity.binding.locationCheckEditText.getText().toString().trim().isEmpty()) {
                        LinkCodeRequest request = new LinkCodeRequest();
                        request.setRegistrationGuid(activity.registrationData.sessionId);
                        // The code is sent untrimmed; trimming is used only for the emptiness
                        // test.
                        request.setCode(activity.binding.locationCheckEditText.getText().toString());
                        activity.showProgressDialog();
                        if (activity.contact.id.equals("Viber")) {
                            RegistrationApiFactory.registrationApi.linkViber(request).enqueue(callback);
                            return;
                        } else if (activity.contact.id.equals("Telegram")) {
                            RegistrationApiFactory.registrationApi.linkTelegram(request).enqueue(callback);
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (activity.contact.id.equals(LocalizationManager.getString(activity, "add_contact_phone_id"))) {
                    activity.binding.navigationBar.setContinueButtonEnabled(false);
                    if (activity.binding.confirmPhoneEditText.getText() != null
                            && activity.binding.phoneNumberEditText.getText() != null
                            && !activity.binding.confirmPhoneEditText.getText().toString().isEmpty()
                            && !activity.binding.phoneNumberEditText.getText().toString().isEmpty()
                            && activity.binding.phoneNumberEditText.getText().toString().equals(activity.binding.confirmPhoneEditText.getText().toString())
                    ) {
                        activity.showProgressDialog();
                        LinkContactPhoneRequest request = new LinkContactPhoneRequest(activity.registrationData.sessionId, activity.binding.phoneNumberEditText.getText().toString());
                        RegistrationApiFactory.registrationApi.linkContactPhone(request).enqueue(new ContactPhoneLinkCallback(activity));
                    }
                    return;
                } else {
                    // Other contacts take their code from weLocationCheckEditText; only WhatsApp
                    // and Email have a link call, and for Email the address field is saved to
                    // registrationData.postalCode.
                    if (!activity.binding.weLocationCheckEditText.getText().toString().trim().isEmpty()) {
                        LinkCodeRequest request = new LinkCodeRequest();
                        request.setRegistrationGuid(activity.registrationData.sessionId);
                        request.setCode(activity.binding.weLocationCheckEditText.getText().toString());
                        activity.showProgressDialog();
                        if (activity.contact.id.equals("WhatsApp")) {
                            // The address field is stored before the request, so it is kept even if
                            // linking fails.
                            activity.registrationData.city = activity.binding.weContactAddressEditText.getText().toString();
                            RegistrationApiFactory.registrationApi.linkWhatsapp(request).enqueue(callback);
                            return;
                        } else if (activity.contact.id.equals("Email")) {
                            activity.registrationData.postalCode = activity.binding.weContactAddressEditText.getText().toString();
                            RegistrationApiFactory.registrationApi.linkEmail(request).enqueue(callback);
                            return;
                        }
                    } else {
                        return;
                    }
                }
                // Reached only when a progress dialog was shown but no link call matched the
                // contact id, so the dialog is closed again.
                activity.dismissProgressDialog();
                break;
            }
            case 1: {
                VerificationActivity activity = (VerificationActivity) target;
                // Raw launcher type; the nested assignments create and store the capture uri
                // first, then the intent built from it, both on the activity before launch.
                ActivityResultLauncher launcher = (ActivityResultLauncher) payload;
                // Same fields as VerificationLauncherClickListener, so the document-and-face result
                // handler reads this capture too.
                launcher.launch(activity.secondCaptureIntent = activity.createCaptureIntent(activity.secondCaptureUri = activity.createCaptureUri()), null);
                break;
            }
            default: {
                MemberAdapter adapter = (MemberAdapter) target;
                // Uses the holder's adapter position at click time, so the looked-up item follows
                // inserts and removals made after binding.
                RecyclerView.ViewHolder holder = (MemberAdapter.ViewHolder) payload;
                adapter.listener.onItemClick(adapter.items.get(holder.getAdapterPosition()));
            }
        }
    }
}
