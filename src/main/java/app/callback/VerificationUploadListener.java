/*
 * Connects upload-task events to the verification screen. Loading state shows or dismisses the
 * progress dialog, progress results update its message, and failures appear in an error dialog,
 * while ready files need no action.
 */
package app.callback;

import android.os.Bundle;

import org.talnozo.self_registration.data.UploadFile;
import org.talnozo.self_registration.ui.VerificationActivity;

import app.registration.UploadTask;

public class VerificationUploadListener implements UploadTask.UploadListener {
    public final VerificationActivity activity;

    public VerificationUploadListener(VerificationActivity activity) {
        this.activity = activity;
    }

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
        // Code 1 carries arg_progress, so 75 gives "75%". Other codes clear the message with null.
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
