/*
 * Dialog button handler that closes the check-list screen by finishing its activity, whichever
 * button it is attached to.
 */
package app.callback;

import android.content.DialogInterface;

import org.talnozo.self_registration.ui.CheckListActivity;

public final class CheckListCancelListener implements DialogInterface.OnClickListener {
    public final CheckListActivity activity;

    public CheckListCancelListener(final CheckListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
