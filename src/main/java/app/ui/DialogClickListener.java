package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import app.callback.RefreshLocationResponseCallback;

import org.talnozo.self_registration.ui.PermissionActivity;

/**
 * Dialog buttons: kind 1 opens the system location settings from the permission screen (GPS is
 * off); kind 2 closes the location refresh after the server accepted it, and the reference is used
 * up.
 */
public class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                ((PermissionActivity) target).startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            default:
                RefreshLocationResponseCallback callback = (RefreshLocationResponseCallback) target;
                callback.activity.registrationData.nationality = null;
                callback.activity.finish();
        }
    }
}
