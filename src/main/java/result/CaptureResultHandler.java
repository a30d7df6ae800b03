package result;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import org.talnozo.self_registration.data.enums.PhotoType;
import org.talnozo.self_registration.ui.ExtraIdentityDocumentActivity;
import org.talnozo.self_registration.ui.VerificationActivity;

/**
 * Photo capture results, by kind: 8 is the document-with-face photo of the verification screen,
 * any other kind the extra document photo of ExtraIdentityDocumentActivity.
 */
public final class CaptureResultHandler implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public CaptureResultHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (kind == 8) {
            VerificationActivity activity = (VerificationActivity) target;
            activity.onCaptureResult(result, activity.secondCaptureUri, PhotoType.SelfieWithDocument);
        } else {
            ((ExtraIdentityDocumentActivity) target).onCaptureResult(result);
        }
    }
}
