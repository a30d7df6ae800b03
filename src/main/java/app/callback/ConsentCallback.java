/*
 * Handles the server reply for ConsentActivity, dismissing its progress dialog in every outcome. A
 * successful reply opens RegistrationActivity, and an error reply shows the message read from the
 * error body, if one can be read.
 */
package app.callback;

import android.content.Intent;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.ui.ConsentActivity;
import org.talnozo.self_registration.ui.RegistrationActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConsentCallback implements Callback<DataWrapper<String>> {
    public final ConsentActivity activity;

    public ConsentCallback(ConsentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            Intent intent = new Intent(activity, RegistrationActivity.class);
            activity.startActivity(intent);
        } else {
            // When no message can be parsed from the error body, the dialog closes and nothing
            // else is shown.
            String errorMessage = DataWrapper.errorMessageFromResponse(response.errorBody());

            if (errorMessage != null) {
                activity.showErrorDialog(errorMessage);
            }
        }

    }

    @Override
    public void onFailure(Call<DataWrapper<String>> call, Throwable t) {
        activity.dismissProgressDialog();
    }
}
