/*
 * Handles the server reply to an extra identity-document submission. The progress dialog is closed
 * first, success moves on to the member detail screen for the activity's edited member, and an
 * HTTP error or transport failure is shown in an error dialog.
 */
package app.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.ui.ExtraIdentityDocumentActivity;
import org.talnozo.self_registration.ui.MemberDetailActivity;

public class ExtraIdentityResponseCallback implements Callback<DataWrapper<String>> {
    public final ExtraIdentityDocumentActivity activity;

    public ExtraIdentityResponseCallback(ExtraIdentityDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            // The edited member is passed exactly as the activity holds it, and this activity is
            // not finished here.
            MemberDetailActivity.start(activity, activity.editedMember);
        } else {
            String message = DataWrapper.errorMessageFromResponse(response.errorBody());
            // No dialog is shown when no message could be read from the error body.
            if (message != null) {
                activity.showErrorDialog(message);
            }
        }
    }

    @Override
    public void onFailure(Call<DataWrapper<String>> call, Throwable t) {
        activity.dismissProgressDialog();
        activity.showErrorDialog(t.getLocalizedMessage());
    }
}
