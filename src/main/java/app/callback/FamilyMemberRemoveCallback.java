package app.callback;

import app.network.ApiCall;
import app.network.ApiCallback;
import app.network.ApiResponse;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.ui.FamilyMemberActivity;

/**
 * Removes a member locally only after the server confirms the removal.
 */
public class FamilyMemberRemoveCallback implements ApiCallback<DataWrapper<String>> {
    public final FamilyMemberActivity activity;
    public final FamilyMember member;

    public FamilyMemberRemoveCallback(FamilyMemberActivity activity, FamilyMember member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onResponse(ApiCall<DataWrapper<String>> call, ApiResponse<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            // Searched in the secondary list first, then the primary list. Only the first equals()
            // match is removed.
            int i = activity.secondaryMembers.indexOf(member);
            if (i >= 0) {
                activity.secondaryMembers.remove(i);
                // The same index goes to the adapter right after the list removal.
                activity.secondaryMembersAdapter.d(i);
            } else {
                int j = activity.primaryMembers.indexOf(member);
                if (j >= 0) {
                    activity.primaryMembers.remove(j);
                    activity.primaryMembersAdapter.d(j);
                }
            }
            // Runs even when the member was in neither list.
            activity.refreshLists();
        } else {
            String message = DataWrapper.errorMessageFromResponse(response.errorBody);
            if (message != null) {
                activity.showErrorDialog(message);
            }
        }
    }

    @Override
    public void onFailure(ApiCall<DataWrapper<String>> call, Throwable t) {
        activity.dismissProgressDialog();
        activity.showErrorDialog(t.getLocalizedMessage());
    }
}
