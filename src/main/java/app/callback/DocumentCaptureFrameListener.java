/*
 * Click handler shared by capture frames and selection options. Kinds 0 and 1 launch a camera
 * capture and store the new URI and intent on the host activity, while any other kind passes the
 * clicked holder's option to a selection listener.
 */
package app.callback;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.selection.SelectionAdapter;

import org.talnozo.self_registration.ui.ExtraIdentityDocumentActivity;
import org.talnozo.self_registration.ui.VerificationActivity;

/**
 * Same dispatch as DocumentCaptureButtonListener for kinds 0 and 1. Any other kind expects host to be a
 * SelectionAdapter.OptionHolder and extra an OnOptionSelectedListener, so the option holder comes
 * first here. Wrong types throw ClassCastException.
 */
public final class DocumentCaptureFrameListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object extra;

    /**
     * The constructor accepts any objects, so the casts in onClick are the only type check.
     */
    public DocumentCaptureFrameListener(Object host, Object extra, int kind) {
        this.kind = kind;
        this.host = host;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                {
                    ExtraIdentityDocumentActivity activity = (ExtraIdentityDocumentActivity) host;
                    ActivityResultLauncher launcher = (ActivityResultLauncher) extra;
                    // The URI is created and stored before the intent built from it, and both stay
                    // on the activity fields after the launch.
                    launcher.launch(activity.captureIntent = activity.createCaptureIntent(activity.captureUri = activity.createCaptureUri()), null);
                    return;
                }
            case 1:
                {
                    VerificationActivity activity = (VerificationActivity) host;
                    ActivityResultLauncher launcher = (ActivityResultLauncher) extra;
                    // Only the first-capture URI and intent fields are written on this path.
                    launcher.launch(activity.firstCaptureIntent = activity.createCaptureIntent(activity.firstCaptureUri = activity.createCaptureUri()), null);
                    return;
                }
            default:
                {
                    SelectionAdapter.OptionHolder holder = (SelectionAdapter.OptionHolder) host;

                    SelectionAdapter.OnOptionSelectedListener listener = (SelectionAdapter.OnOptionSelectedListener) extra;
                    // holder.option is read at click time, not at construction, so the listener
                    // receives whatever value the holder holds when the user taps.
                    listener.onOptionSelected(holder.option);
                    return;
                }
        }
    }
}
