/*
 * Handles the reply to the final confirmation. On success it opens PermissionActivity as the root
 * of a fresh task and marks the registration data confirmed. On an error reply it shows the
 * server's message if one can be extracted, and on a transport failure it shows the exception's
 * message.
 */
package app.callback;

import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.ui.ConfirmActivity;
import org.talnozo.self_registration.ui.PermissionActivity;

public class ConfirmResponseCallback implements Callback<DataWrapper<String>> {
    public final ConfirmActivity activity;

    public ConfirmResponseCallback(ConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            Intent intent = new Intent(activity, PermissionActivity.class);
            // Remove previous activities
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            
            // The data is confirmed (and cleared) only on a successful reply. Errors and failures leave it
            // untouched.
            activity.registrationData.setConfirmed(true);
        } else {
            // An error body without an extractable message closes only the progress dialog.
            final String errorMessage = DataWrapper.errorMessageFromResponse(response.errorBody());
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
