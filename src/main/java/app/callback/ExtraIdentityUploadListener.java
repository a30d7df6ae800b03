/*
 * Maps upload-task events onto the extra identity-document screen's progress dialog. Loading
 * changes show or dismiss it, result code 1 rewrites its message as a percentage, and failures
 * open an error dialog.
 */
package app.callback;

import android.os.Bundle;

import org.talnozo.self_registration.data.UploadFile;
import org.talnozo.self_registration.ui.ExtraIdentityDocumentActivity;

import app.registration.UploadTask;

public class ExtraIdentityUploadListener implements UploadTask.UploadListener {
    public final ExtraIdentityDocumentActivity activity;

    public ExtraIdentityUploadListener(ExtraIdentityDocumentActivity activity) {
        this.activity = activity;
    }

    /**
     * A ready file needs no action on this screen.
     */
    @Override
    public void onFileReady(UploadFile file) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            activity.showProgressDialog();
        } else {
            activity.dismissProgressDialog();
        }
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        // Example: code 1 with arg_progress 42 shows "42%", and a missing key reads as 0, giving
        // "0%". Any other code clears the message by passing null.
        if (resultCode == 1) {
            int progress = resultData.getInt("arg_progress");
            activity.updateProgressMessage(String.format("%d%%", progress));
        } else {
            activity.updateProgressMessage(null);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.showErrorDialog(errorMessage);
    }
}
