package app.callback;

import android.content.Intent;

import app.network.ApiCall;
import app.network.ApiCallback;
import app.network.ApiResponse;
import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.ui.CheckListActivity;
import org.talnozo.self_registration.ui.ConsentActivity;

/**
 * After the check list is submitted, a success moves on to the consent screen. A failed reply
 * shows the server's error when one can be read.
 */
public class CheckListResponseCallback implements ApiCallback<DataWrapper<String>> {

    public final CheckListActivity activity;

    public CheckListResponseCallback(CheckListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiCall<DataWrapper<String>> call, ApiResponse<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            Intent intent = new Intent(activity, ConsentActivity.class);
            activity.startActivity(intent);
        } else {
            final String errorMessage = DataWrapper.errorMessageFromResponse(response.error);

            if (errorMessage != null) {
                activity.showErrorDialog(errorMessage);
            }
        }
    }

    /**
     * A transport failure only closes the progress dialog; no message is shown.
     */
    @Override
    public void onFailure(ApiCall<DataWrapper<String>> call, Throwable t) {
        activity.dismissProgressDialog();
    }
}
