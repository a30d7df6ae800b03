/*
 * Dialog button handler bound to a PermissionActivity. It dismisses the dialog, then opens the
 * system app-details settings page for this app's package, given as a package URI, so permissions
 * can be granted there.
 */
package app.callback;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.talnozo.self_registration.ui.PermissionActivity;

public final class PermissionSettingsDialogListener implements DialogInterface.OnClickListener {
    public final PermissionActivity activity;

    public PermissionSettingsDialogListener(final PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        final Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        i.setData(uri);
        activity.startActivity(i);
    }
}
