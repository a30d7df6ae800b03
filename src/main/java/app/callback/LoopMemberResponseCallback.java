/*
 * Completes the member loop step. When the server accepts, the activity's primary and secondary
 * lists are stored in the registration data as family and pending members, and the contact screen
 * opens. Otherwise an error dialog shows whatever message the error body yields.
 */
package app.callback;

import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.ui.ContactActivity;
import org.talnozo.self_registration.ui.LoopMemberActivity;

public class LoopMemberResponseCallback implements Callback<DataWrapper<String>> {
    public final LoopMemberActivity activity;

    public LoopMemberResponseCallback(LoopMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            // The list objects are shared, not copied, so later edits through the activity reach
            // the registration data too.
            activity.registrationData.familyMembers = activity.primaryMembers;
            activity.registrationData.pendingMembers = activity.secondaryMembers;
            activity.startActivity(new Intent(activity, ContactActivity.class));
        } else {
            String message = DataWrapper.errorMessageFromResponse(response.errorBody());
            if (message != null) {
                activity.showErrorDialog(message);
            }
        }
    }

    @Override
    public void onFailure(Call<DataWrapper<String>> call, Throwable t) {
        // The dialog is closed before the error is shown, on this path as in onResponse.
        activity.dismissProgressDialog();
        activity.showErrorDialog(t.getLocalizedMessage());
    }
}
