/*
 * Handles the member-init reply for the registration screen. A successful reply with data replaces
 * registrationData.memberInit, copies the document name from the request that started the call,
 * and then opens the document flow. The request is held only for that copy. Error replies show the
 * extracted message if there is one, and failures show the exception's message.
 */
package app.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.request.MemberInitRequest;
import org.talnozo.self_registration.data.response.MemberInitResponse;
import org.talnozo.self_registration.ui.RegistrationActivity;

public class RegistrationMemberInitCallback implements Callback<DataWrapper<MemberInitResponse>> {
    public final RegistrationActivity activity;
    public final MemberInitRequest request;

    public RegistrationMemberInitCallback(RegistrationActivity activity, MemberInitRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Call<DataWrapper<MemberInitResponse>> call, Response<DataWrapper<MemberInitResponse>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
            activity.registrationData.memberInit = response.body().getData();
            // Must come after the assignment, since it writes into the new memberInit object, and
            // before openDocumentFlow, which runs with this data.
            activity.registrationData.memberInit.documentName = request.documentName;
            activity.openDocumentFlow();
        } else {
            final String errorMessage = DataWrapper.errorMessageFromResponse(response.errorBody());
            if (errorMessage != null) {
                activity.showErrorDialog(errorMessage);
            }
        }
    }

    @Override
    public void onFailure(Call<DataWrapper<MemberInitResponse>> call, Throwable t) {
        activity.dismissProgressDialog();
        activity.showErrorDialog(t.getLocalizedMessage());
    }
}
