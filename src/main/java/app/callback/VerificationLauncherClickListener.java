/*
 * Starts the verification screen's second camera capture. A new URI goes into secondCaptureUri,
 * the intent built from it goes into secondCaptureIntent, and the launcher starts that intent.
 */
package app.callback;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import org.talnozo.self_registration.ui.VerificationActivity;

public final class VerificationLauncherClickListener implements View.OnClickListener {
    public final VerificationActivity activity;
    public final ActivityResultLauncher launcher;

    public VerificationLauncherClickListener(VerificationActivity activity, ActivityResultLauncher launcher) {
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are assigned before launch is called.
        launcher.launch(activity.secondCaptureIntent = activity.createCaptureIntent(activity.secondCaptureUri = activity.createCaptureUri()), null);
    }
}
