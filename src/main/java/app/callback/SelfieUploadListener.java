/*
 * Passes upload events from an UploadTask to a VerificationActivity's dialogs. The loading flag
 * shows or dismisses the progress dialog, results set or clear its message, and failures open an
 * error dialog with the given text.
 */
package app.callback;

import android.os.Bundle;

import org.talnozo.self_registration.data.UploadFile;
import org.talnozo.self_registration.ui.VerificationActivity;

import app.registration.UploadTask;

/**
 * Identical to VerificationUploadListener: loading toggles the progress dialog, and file-ready
 * events are ignored.
 */
public class SelfieUploadListener implements UploadTask.UploadListener {
    public final VerificationActivity activity;

    public SelfieUploadListener(VerificationActivity activity) {
        this.activity = activity;
    }

    /**
     * Ready files are not acted on by this listener.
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
        // Only code 1 has "arg_progress"; 7 becomes "7%". Other codes clear the progress text.
        if (resultCode == 1) {
            int progress = resultData.getInt("arg_progress");
            activity.updateProgressMessage(String.format("%d%%", progress));
        } else {
            activity.updateProgressMessage(null);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // The message is passed on unchanged, so a null message reaches showErrorDialog as null.
        activity.showErrorDialog(errorMessage);
    }
}
