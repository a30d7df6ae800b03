/*
 * Runs after the family member lists are saved on the server. It copies the activity's member
 * lists into the shared registration data and picks the next screen: the contact screen when both
 * lists are empty, otherwise the member loop screen. HTTP errors and transport failures close the
 * progress dialog and show a message instead.
 */
package app.callback;

import android.content.Intent;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.ui.ContactActivity;
import org.talnozo.self_registration.ui.FamilyMemberActivity;
import org.talnozo.self_registration.ui.LoopMemberActivity;

public class FamilyMemberSaveCallback implements Callback<DataWrapper<String>> {
    public final FamilyMemberActivity activity;

    public FamilyMemberSaveCallback(FamilyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            Intent intent;
            // Both lists must be empty to skip the loop, so a single member in either list leads
            // to LoopMemberActivity.
            if (activity.secondaryMembers.isEmpty() && activity.primaryMembers.isEmpty()) {
                // New empty lists are stored rather than the activity's own, so the registration
                // data keeps no reference to those lists.
                activity.registrationData.pendingMembers = new ArrayList<>();
                activity.registrationData.familyMembers = new ArrayList<>();
                intent = new Intent(activity, ContactActivity.class);
            } else {
                // The activity's list objects themselves are stored here, so later changes made to
                // them through the activity also appear in the registration data.
                activity.registrationData.pendingMembers = activity.secondaryMembers;
                activity.registrationData.familyMembers = activity.primaryMembers;
                intent = new Intent(activity, LoopMemberActivity.class);
            }
            activity.startActivity(intent);
        } else {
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
