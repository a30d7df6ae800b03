/*
 * Applies a successful reset of a member's identity document in RegistrationActivity. Data
 * captured for the old document is cleared, then the new document type and name from the request
 * are written into the init response. The document flow opens again afterwards. The target is the
 * edited family member when there is one, otherwise the main registrant in registrationData. An
 * error reply or network failure leaves the data untouched and shows an error dialog.
 */
package app.callback;

import java.util.Map;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.request.MemberInitResetRequest;
import org.talnozo.self_registration.data.response.MemberInitResponse;
import org.talnozo.self_registration.ui.RegistrationActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberInitResetCallback implements Callback<DataWrapper<String>> {
    public final RegistrationActivity activity;
    public final MemberInitResetRequest request;

    public MemberInitResetCallback(RegistrationActivity activity, MemberInitResetRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            MemberInitResponse responseObject;
            // For a family member, the document number in the identity map is blanked and both
            // captured document images are dropped, so the flow starts without the old document.
            if (activity.editedMember != null) {
                if (activity.editedMember.getIdentity() != null) {
                    // The map is written back through setIdentity after the edit, so the change is
                    // stored even if getIdentity returns a copy.
                    Map<String, Object> identityMap = activity.editedMember.getIdentity();
                    identityMap.put("DocumentNumber", "");
                    activity.editedMember.setIdentity(identityMap);
                }
                activity.editedMember.documentFile = null;
                activity.editedMember.documentAndFaceFile = null;
                responseObject = activity.editedMember.memberInitResponse;
            } else {
                // For the main registrant, the document number in extras is blanked when extras
                // exist, and firstName and lastName are cleared.
                Map<String, Object> identityMap = activity.registrationData.extras;
                if (identityMap != null) {
                    identityMap.put("DocumentNumber", "");
                    activity.registrationData.extras = identityMap;
                }
                activity.registrationData.lastName = null;
                activity.registrationData.firstName = null;
                responseObject = activity.registrationData.memberInit;
            }

            // Whichever init response was picked receives the type and name from the request,
            // since the reset reply body carries no document data.
            responseObject.documentType = request.documentType;
            responseObject.documentName = request.documentName;

            activity.openDocumentFlow();
        } else {
            String errorMessage = DataWrapper.errorMessageFromResponse(response.errorBody());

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
