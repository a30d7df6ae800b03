/*
 * Handles the statistics reply for ReviewActivity, dismissing its progress dialog first. On
 * success the returned registration code is saved as registrationData.status and ConfirmActivity
 * opens as the only screen in a fresh task. An error reply shows the parsed server message if any,
 * and a network failure shows the throwable's localized message.
 */
package app.callback;

import android.content.Intent;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.response.StatisticsResponse;
import org.talnozo.self_registration.ui.ConfirmActivity;
import org.talnozo.self_registration.ui.ReviewActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatisticsCallback implements Callback<DataWrapper<StatisticsResponse>> {
    public final ReviewActivity activity;

    public StatisticsCallback(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<StatisticsResponse>> call, Response<DataWrapper<StatisticsResponse>> response) {
        activity.dismissProgressDialog();
        // A successful response with a null body or data is treated as an error.
        if (response.isSuccessful() && response.body() != null && response.body().data != null) {
            // The status is stored before ConfirmActivity starts, so it is already set when that
            // screen reads registrationData.
            activity.registrationData.status = response.body().data.registrationCode;
            Intent intent = new Intent(activity, ConfirmActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every earlier activity from the task, so
            // Back from the confirmation cannot return to the review screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);

        } else {
            String errorMessage = DataWrapper.errorMessageFromResponse(response.errorBody());

            if (errorMessage != null) {
                activity.showErrorDialog(errorMessage);
            }
        }
    }

    @Override
    public void onFailure(Call<DataWrapper<StatisticsResponse>> call, Throwable t) {
        activity.dismissProgressDialog();
        activity.showErrorDialog(t.getLocalizedMessage());
    }
}
