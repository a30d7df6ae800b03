/*
 * Finishes the phone-link step started from ContactDetailActivity. On success the confirmed number
 * is saved into registrationData.region and the screen closes through finishWithVerifiedContact.
 * An error reply or network failure shows an error dialog instead, and the progress dialog is
 * dismissed first either way.
 */
package app.callback;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.ui.ContactDetailActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactPhoneLinkCallback implements Callback<DataWrapper<String>> {
    public final ContactDetailActivity activity;

    public ContactPhoneLinkCallback(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            // Read from the confirm field, which the click handler accepts only when it equals the
            // phone field, so either field gives the same number.
            activity.registrationData.region = activity.binding.confirmPhoneEditText.getText().toString();
            ContactDetailActivity.finishWithVerifiedContact(activity);
        } else {
            String errorMessage = DataWrapper.errorMessageFromResponse(response.errorBody());

            if (errorMessage != null) {
                activity.showErrorDialog(errorMessage);
            }
        }
    }

    @Override
    public void onFailure(Call<DataWrapper<String>> call, Throwable t) {
        activity.dismissProgressDialog();
        activity.showErrorDialog(t.getLocalizedMessage());
    }
}
