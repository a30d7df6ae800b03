/*
 * Passes the document photo capture's result to the verification screen, together with that
 * screen's first capture URI and the DocumentImage photo type.
 */
package capture;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import org.talnozo.self_registration.data.enums.PhotoType;
import org.talnozo.self_registration.ui.VerificationActivity;

/**
 * Result of the document photo capture on the verification screen.
 */
public final class DocumentCaptureResultHandler implements ActivityResultCallback<ActivityResult> {
    public final VerificationActivity activity;

    public DocumentCaptureResultHandler(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // firstCaptureUri is read when the result arrives, not when the handler is built, so it
        // holds whatever the screen set before launching the capture.
        activity.onCaptureResult(result, activity.firstCaptureUri, PhotoType.DocumentImage);
    }
}
