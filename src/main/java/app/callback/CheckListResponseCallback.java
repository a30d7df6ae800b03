/*
 * Handles the reply to the check-list submission. A successful response moves on to
 * ConsentActivity, an error reply shows the extracted message if there is one, and a transport
 * failure only hides the progress dialog.
 */
package app.callback;

import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.ui.CheckListActivity;
import org.talnozo.self_registration.ui.ConsentActivity;

public class CheckListResponseCallback implements Callback<DataWrapper<String>> {

    public final CheckListActivity activity;

    public CheckListResponseCallback(CheckListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        // Success is judged by HTTP status alone; the body is not read.
        if (response.isSuccessful()) {
            Intent intent = new Intent(activity, ConsentActivity.class);
            activity.startActivity(intent);
        } else {
            final String errorMessage = DataWrapper.errorMessageFromResponse(response.errorBody());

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
