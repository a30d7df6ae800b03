/*
 * Reports the outcome of sending a contact-detail result. The progress dialog always closes first,
 * a successful reply shows the localized "sent" text, and failures surface as error dialogs.
 */
package app.callback;

import localization.LocalizationManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.ui.ContactDetailActivity;

public class ContactDetailSendResultCallback implements Callback<DataWrapper<String>> {
    public final ContactDetailActivity activity;

    public ContactDetailSendResultCallback(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            activity.showMessageDialog(LocalizationManager.get(activity, "sent").toString());
        } else {
            // A null message from the error body means nothing is shown.
            String message = DataWrapper.errorMessageFromResponse(response.errorBody());
            if (message != null) {
                activity.showErrorDialog(message);
            }
        }
    }

    @Override
    public void onFailure(Call<DataWrapper<String>> call, Throwable t) {
        activity.dismissProgressDialog();
        // Transport failures, such as no network or a timeout, reach this method instead of
        // onResponse.
        activity.showErrorDialog(t.getLocalizedMessage());
    }
}
