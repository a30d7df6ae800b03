/*
 * Click handler that either starts a camera capture through a result launcher or forwards a
 * member-list row click to the adapter's listener. The choice depends on the integer kind fixed at
 * construction.
 */
package app.callback;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import androidx.recyclerview.widget.RecyclerView;

import memberlist.MemberAdapter;

import org.talnozo.self_registration.ui.ExtraIdentityDocumentActivity;
import org.talnozo.self_registration.ui.VerificationActivity;

/**
 * kind fixes what host and extra must be. 0 means ExtraIdentityDocumentActivity with a launcher,
 * and 1 means VerificationActivity with a launcher. Anything else means MemberAdapter with its
 * ViewHolder. A mismatch throws ClassCastException on click.
 */
public final class DocumentCaptureButtonListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object extra;

    /**
     * Arguments come in the order host, extra, kind, and none are checked here. A wrong pairing
     * only shows up when the view is clicked.
     */
    public DocumentCaptureButtonListener(Object host, Object extra, int kind) {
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
                    // createCaptureUri runs first because its URI is the argument to
                    // createCaptureIntent. Both results are kept in the activity's captureUri and
                    // captureIntent fields before the launch, and null is passed as launch
                    // options.
                    launcher.launch(activity.captureIntent = activity.createCaptureIntent(activity.captureUri = activity.createCaptureUri()), null);
                    return;
                }
            case 1:
                {
                    VerificationActivity activity = (VerificationActivity) host;
                    ActivityResultLauncher launcher = (ActivityResultLauncher) extra;
                    // Same sequence, but it fills the activity's first-capture fields, leaving any
                    // second-capture fields untouched.
                    launcher.launch(activity.firstCaptureIntent = activity.createCaptureIntent(activity.firstCaptureUri = activity.createCaptureUri()), null);
                    return;
                }
            default:
                {
                    MemberAdapter adapter = (MemberAdapter) host;
                    RecyclerView.ViewHolder holder = (MemberAdapter.ViewHolder) extra;
                    // The holder's current adapter position, not the position it was bound at,
                    // selects the item, so the click follows the row after insertions or removals.
                    adapter.listener.onItemClick(adapter.items.get(holder.getAdapterPosition()));
                    return;
                }
        }
    }
}
