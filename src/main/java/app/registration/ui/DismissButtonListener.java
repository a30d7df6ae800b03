/*
 * Dialog button listener whose three shared instances differ only by kind; for kind 0, 1 and any
 * other value, including REFRESH_DISMISS with 2, a click just dismisses the dialog and ignores the
 * button index.
 */
package app.registration.ui;

import android.content.DialogInterface;

public final class DismissButtonListener implements DialogInterface.OnClickListener {

    public final int kind;

    public static final DismissButtonListener CLOSE_DIALOG = new DismissButtonListener(0);
    public static final DismissButtonListener PERMISSION_DISMISS = new DismissButtonListener(1);
    public static final DismissButtonListener REFRESH_DISMISS = new DismissButtonListener(2);

    public DismissButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {

        switch (kind) {
            case 0:
                dialogInterface.dismiss();
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.dismiss();
        }
    }
}
