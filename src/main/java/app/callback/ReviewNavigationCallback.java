/*
 * Lets the statistics screen move on to the review screen only after the server accepts its
 * request. The progress dialog is closed first in every outcome, and an error body or transport
 * failure is reported in an error dialog instead of navigating.
 */
package app.callback;

import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.ui.ReviewActivity;
import org.talnozo.self_registration.ui.StatisticsActivity;

public class ReviewNavigationCallback implements Callback<DataWrapper<String>> {
    public final StatisticsActivity activity;

    public ReviewNavigationCallback(StatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            activity.startActivity(new Intent(activity, ReviewActivity.class));
        } else {
            // A null message means nothing is shown and the user stays on the statistics screen.
            String message = DataWrapper.errorMessageFromResponse(response.errorBody());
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
