/*
 * Stateless dialog button handler that only dismisses the dialog, so one shared INSTANCE serves
 * every use.
 */
package app.callback;

import android.content.DialogInterface;

public final class CheckListDismissListener implements DialogInterface.OnClickListener {
    public static final CheckListDismissListener INSTANCE = new CheckListDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
