/*
 * Handles the reply to an attestation request. A successful status opens FamilyMemberActivity, an
 * error reply shows the server's message, and a transport failure shows the exception's message.
 * The progress dialog is dismissed first in every path.
 */
package app.callback;

import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.ui.AttestationActivity;
import org.talnozo.self_registration.ui.FamilyMemberActivity;

public class AttestationResponseCallback implements Callback<DataWrapper<String>> {
    public final AttestationActivity activity;

    public AttestationResponseCallback(AttestationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            Intent intent = new Intent(activity, FamilyMemberActivity.class);
            activity.startActivity(intent);
        } else {
            final String errorMessage = DataWrapper.errorMessageFromResponse(response.errorBody());

            // An error body with no extractable message leaves the screen unchanged, with no
            // dialog.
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
