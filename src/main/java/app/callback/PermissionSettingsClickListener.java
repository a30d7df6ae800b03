/*
 * Dialog button handler that takes the user to this app's system settings page, where permissions
 * can be changed. Kind 0 expects a PermissionActivity, and any other kind a
 * RefreshLocationActivity. Both paths dismiss the dialog first, then start
 * ACTION_APPLICATION_DETAILS_SETTINGS with a URI built from the activity's own package name.
 */
package app.callback;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.registration.ui.BaseActivity;
import org.talnozo.self_registration.ui.PermissionActivity;
import org.talnozo.self_registration.ui.RefreshLocationActivity;

public final class PermissionSettingsClickListener implements DialogInterface.OnClickListener {
    /**
     * Stored as Object and cast in onClick by kind, so the activity given must match the kind.
     */
    public final Object self;
    public final int kind;

    public PermissionSettingsClickListener(final BaseActivity activity, final int kind) {
        this.kind = kind;
        this.self = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                final PermissionActivity activity = (PermissionActivity) self;
                dialog.dismiss();
                final Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" scheme, with the package name as its specific part, addresses this
                // app's details page.
                final Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                i.setData(uri);
                activity.startActivity(i);
                break;
            }
            default: {
                final RefreshLocationActivity activity = (RefreshLocationActivity) self;
                dialog.dismiss();
                final Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                final Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                i.setData(uri);
                activity.startActivity(i);
                break;
            }
        }
    }
}
