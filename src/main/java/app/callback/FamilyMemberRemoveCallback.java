/*
 * Applies a confirmed server-side removal of one family member to the activity's two member lists.
 * After the progress dialog closes, the member is looked for first in the secondary list, then in
 * the primary list. It is removed from the first list that holds it, and that list's adapter is
 * told which position disappeared.
 */
package app.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.ui.FamilyMemberActivity;

public class FamilyMemberRemoveCallback implements Callback<DataWrapper<String>> {
    public final FamilyMemberActivity activity;
    public final FamilyMember member;

    public FamilyMemberRemoveCallback(FamilyMemberActivity activity, FamilyMember member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            // indexOf relies on FamilyMember equality. If the member is in neither list nothing is
            // removed, yet onMembersChanged still runs.
            int i = activity.secondaryMembers.indexOf(member);
            if (i >= 0) {
                activity.secondaryMembers.remove(i);
                // The index is captured before removal, so the adapter is told exactly which row
                // disappeared and animates that one.
                activity.secondaryMembersAdapter.notifyItemRemoved(i);
            } else {
                int j = activity.primaryMembers.indexOf(member);
                if (j >= 0) {
                    activity.primaryMembers.remove(j);
                    activity.primaryMembersAdapter.notifyItemRemoved(j);
                }
            }
            activity.onMembersChanged();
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
