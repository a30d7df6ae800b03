/*
 * Handles the reply after a member's details are saved. When an existing member is being edited,
 * it receives the selected disabilities, is marked verified and is written back into the list for
 * its type, and the screen finishes with RESULT_OK for its caller. With no edited member, the
 * disabilities become registrationData.metadata and AttestationActivity opens. Error replies and
 * failures show a message and keep the screen open.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.ui.AttestationActivity;
import org.talnozo.self_registration.ui.MemberDetailActivity;

public class MemberDetailCallback implements Callback<DataWrapper<String>> {
    public final MemberDetailActivity activity;

    public MemberDetailCallback(MemberDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            if (activity.editedMember != null) {
                activity.editedMember.setDisabilities(activity.disabilities);
                activity.editedMember.verified = true;
                // Adults are kept in familyMembers; every other member type is in pendingMembers.
                ArrayList<FamilyMember> familyMembers = activity.editedMember.memberType == MemberType.Adult ?
                        activity.registrationData.familyMembers : activity.registrationData.pendingMembers;
                // indexOf finds the entry by FamilyMember equality, and set replaces it in place,
                // so list order is kept.
                int index = familyMembers.indexOf(activity.editedMember);
                familyMembers.set(index, activity.editedMember);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                Intent intent = new Intent(activity, AttestationActivity.class);
                activity.registrationData.metadata = activity.disabilities;
                activity.startActivity(intent);
            }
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
        activity.showErrorDialog(t.getLocalizedMessage());
    }
}
