/*
 * Handles the reply for ContactActivity, dismissing its progress dialog in every outcome. Success
 * moves on to StatisticsActivity; an error reply shows the parsed server message if any, and a
 * network failure shows the throwable's localized message.
 */
package app.callback;

import android.content.Intent;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.ui.ContactActivity;
import org.talnozo.self_registration.ui.StatisticsActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactStatisticsCallback implements Callback<DataWrapper<String>> {
    public final ContactActivity activity;

    public ContactStatisticsCallback(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        // The response body is not read; only the success status decides whether to move on.
        if (response.isSuccessful()) {
            activity.startActivity(new Intent(activity, StatisticsActivity.class));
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
