package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.request.LinkCodeRequest;
import org.talnozo.self_registration.data.request.LinkContactPhoneRequest;
import org.talnozo.self_registration.ui.ContactDetailActivity;
import org.talnozo.self_registration.ui.VerificationActivity;

import adapters.MemberAdapter;
import app.registration.RegistrationApiFactory;
import localization.LocalizationManager;
import retrofit2.Callback;

/**
 * Handles clicks for three targets, chosen by action; the payload's type depends on the action and
 * is cast without checks.
 */
public final class LinkCodeClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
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
                // Viber and Telegram read the messenger code field, the localized phone id reads
                // the phone fields, and every other id reads the general code field.
                if (activity.contact.id.equals("Viber") || activity.contact.id.equals("Telegram")) {
                    // Whitespace-only input counts as empty and sends nothing, but a valid code is
                    // sent untrimmed.
                    if (!activity.binding.messengerCodeInput.getText().toString().trim().isEmpty()) {
                        LinkCodeRequest request = new LinkCodeRequest();
                        request.setRegistrationGuid(activity.registrationData.sessionId);
                        request.setCode(activity.binding.messengerCodeInput.getText().toString());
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
                    // The button is disabled before the inputs are checked, whether or not a
                    // request follows.
                    activity.binding.continueButton.setContinueButtonEnabled(false);
                    // Both phone fields must be non-empty and identical; otherwise no request is
                    // sent.
                    if (activity.binding.confirmPhoneInput.getText() != null
                            && activity.binding.phoneInput.getText() != null
                            && !activity.binding.confirmPhoneInput.getText().toString().isEmpty()
                            && !activity.binding.phoneInput.getText().toString().isEmpty()
                            && activity.binding.phoneInput.getText().toString().equals(activity.binding.confirmPhoneInput.getText().toString())
                    ) {
                        activity.showProgressDialog();
                        LinkContactPhoneRequest request = new LinkContactPhoneRequest(activity.registrationData.sessionId, activity.binding.phoneInput.getText().toString());
                        RegistrationApiFactory.registrationApi.linkContactPhone(request).enqueue(new ContactPhoneLinkCallback(activity));
                    }
                    return;
                } else {
                    if (!activity.binding.codeInput.getText().toString().trim().isEmpty()) {
                        LinkCodeRequest request = new LinkCodeRequest();
                        request.setRegistrationGuid(activity.registrationData.sessionId);
                        request.setCode(activity.binding.codeInput.getText().toString());
                        activity.showProgressDialog();
                        if (activity.contact.id.equals("WhatsApp")) {
                            // The name field is stored before the request, so it is kept even if
                            // linking fails.
                            activity.registrationData.city = activity.binding.nameInput.getText().toString();
                            RegistrationApiFactory.registrationApi.linkWhatsApp(request).enqueue(callback);
                            return;
                        } else if (activity.contact.id.equals("Email")) {
                            activity.registrationData.country = activity.binding.nameInput.getText().toString();
                            RegistrationApiFactory.registrationApi.linkEmail(request).enqueue(callback);
                            return;
                        }
                    } else {
                        return;
                    }
                }
                // Reached only when a progress dialog was shown but no request was sent, e.g. a
                // code contact other than WhatsApp or Email.
                activity.dismissProgressDialog();
                break;
            }
            case 1: {
                VerificationActivity activity = (VerificationActivity) target;
                androidx.activity.result.b_2 launcher = (androidx.activity.result.b_2) payload;
                // The capture file and its input are stored on the activity before the launcher is
                // called.
                launcher.a(activity.captureInput = activity.toCaptureInput(activity.captureFile = activity.createCaptureFile()), null);
                break;
            }
            // Any action other than 0 and 1 expects a MemberAdapter target and its ViewHolder
            // payload.
            default: {
                MemberAdapter adapter = (MemberAdapter) target;
                RecyclerView.z_2 holder = (MemberAdapter.ViewHolder) payload;
                adapter.listener.onItemClick(adapter.items.get(holder.g()));
            }
        }
    }
}
