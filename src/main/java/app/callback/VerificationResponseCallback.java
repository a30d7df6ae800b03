/*
 * Decides where the verification flow continues once the server accepts. The
 * extra_document_required_for config value decides whether an extra identity document is needed.
 * For an edited member it is checked for Children or Adults according to member type, and with no
 * edited member it is checked for FocalPoint. A match opens the extra-document screen, and
 * anything else opens member details.
 */
package app.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.ui.ExtraIdentityDocumentActivity;
import org.talnozo.self_registration.ui.MemberDetailActivity;
import org.talnozo.self_registration.ui.VerificationActivity;

public class VerificationResponseCallback implements Callback<DataWrapper<String>> {
    public final VerificationActivity activity;

    public VerificationResponseCallback(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            if (activity.editedMember != null) {
                // contains is a substring test. Example: "Adults,FocalPoint" matches both Adults
                // and FocalPoint. A missing config map or key means no extra document, and member
                // types other than Child or Adult never match.
                if (activity.registrationData.registrationLocation.configKeys != null &&
                        activity.registrationData.registrationLocation.configKeys.get("extra_document_required_for") != null &&
                        ((activity.editedMember.memberType == MemberType.Child && activity.registrationData.registrationLocation.configKeys.get("extra_document_required_for").contains("Children")) ||
                                (activity.editedMember.memberType == MemberType.Adult && activity.registrationData.registrationLocation.configKeys.get("extra_document_required_for").contains("Adults")))) {
                    ExtraIdentityDocumentActivity.start(activity, activity.editedMember);
                    // The return keeps the member detail screen from also opening.
                    return;
                }
            } else if (activity.registrationData.registrationLocation.configKeys != null &&
                    activity.registrationData.registrationLocation.configKeys.get("extra_document_required_for") != null &&
                    activity.registrationData.registrationLocation.configKeys.get("extra_document_required_for").contains("FocalPoint")) {
                // editedMember is null on this path and is passed on as null.
                ExtraIdentityDocumentActivity.start(activity, activity.editedMember);
                return;
            }
            // Reached when no rule matched, with editedMember possibly null.
            MemberDetailActivity.start(activity, activity.editedMember);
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
