/*
 * After a member init call from RegistrationActivity, saves the returned init data onto the edited
 * member and opens the document flow. Success needs a successful status plus a non-null body and
 * data. Any other reply shows the error body's message when one is present. The progress dialog
 * closes before any branch runs.
 */
package app.callback;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.request.MemberInitRequest;
import org.talnozo.self_registration.data.response.MemberInitResponse;
import org.talnozo.self_registration.ui.RegistrationActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberInitRegistrationCallback implements Callback<DataWrapper<MemberInitResponse>> {
    public final RegistrationActivity activity;
    public final MemberInitRequest request;

    public MemberInitRegistrationCallback(RegistrationActivity activity, MemberInitRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Call<DataWrapper<MemberInitResponse>> call, Response<DataWrapper<MemberInitResponse>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
            activity.editedMember.memberInitResponse = response.body().getData();
            // The server data has no document name, so it is taken from the request passed in at
            // construction and must match the request actually sent.
            activity.editedMember.memberInitResponse.documentName = request.documentName;
            activity.openDocumentFlow();
        } else {
            String errorMessage = DataWrapper.errorMessageFromResponse(response.errorBody());

            if (errorMessage != null) {
                activity.showErrorDialog(errorMessage);
            }
        }

    }

    @Override
    public void onFailure(Call<DataWrapper<MemberInitResponse>> call, Throwable t) {
        activity.dismissProgressDialog();
        // A failed call shows the throwable's localized message.
        activity.showErrorDialog(t.getLocalizedMessage());

    }
}
