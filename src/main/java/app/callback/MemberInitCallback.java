/*
 * Stores the server's init response on the member being edited in RegistrationActivity and
 * continues into the document flow. A reply counts as success only when it is successful and
 * carries a body with data. Otherwise the error body's message, if any, is shown in a dialog. The
 * progress dialog is dismissed first in every outcome.
 */
package app.callback;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.request.MemberInitRequest;
import org.talnozo.self_registration.data.response.MemberInitResponse;
import org.talnozo.self_registration.ui.RegistrationActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberInitCallback implements Callback<DataWrapper<MemberInitResponse>> {
    public final RegistrationActivity activity;
    public final MemberInitRequest request;

    public MemberInitCallback(RegistrationActivity activity, MemberInitRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Call<DataWrapper<MemberInitResponse>> call, Response<DataWrapper<MemberInitResponse>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
            activity.editedMember.memberInitResponse = response.body().getData();
            // documentName does not come from the server; it is copied from the request given at
            // construction, so the callback must be built with the same request that is sent.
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
        // Network failures show the throwable's localized message in the error dialog.
        activity.showErrorDialog(t.getLocalizedMessage());

    }
}
