/*
 * Retrofit callback for a contact-detail request whose reply carries a string. Each outcome first
 * closes the activity's progress dialog, then shows the localized "sent" confirmation on success
 * or an error dialog otherwise.
 */
package app.callback;

import localization.LocalizationManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.ui.ContactDetailActivity;

public class ContactDetailSendCallback implements Callback<DataWrapper<String>> {
    public final ContactDetailActivity activity;

    public ContactDetailSendCallback(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            activity.showMessageDialog(LocalizationManager.get(activity, "sent").toString());
        } else {
            // The message is read from the raw error body. When none can be extracted it is null
            // and no dialog appears, so the user is left on the same screen.
            String message = DataWrapper.errorMessageFromResponse(response.errorBody());
            if (message != null) {
                activity.showErrorDialog(message);
            }
        }
    }

    @Override
    public void onFailure(Call<DataWrapper<String>> call, Throwable t) {
        activity.dismissProgressDialog();
        // The throwable's localized message is shown as is, and Throwable.getLocalizedMessage may
        // return null.
        activity.showErrorDialog(t.getLocalizedMessage());
    }
}
