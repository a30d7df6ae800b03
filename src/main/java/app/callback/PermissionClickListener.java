/*
 * Handles the two buttons of the permission screen, chosen by kind. Kind 0 opens the location
 * check when the GPS provider is enabled. Otherwise it shows a localized dialog whose positive
 * button is a DialogClickListener with code 1 and whose negative button just closes it. Any other
 * kind checks the camera permissions. If all are granted, the shown status is refreshed; if not,
 * EasyPermissions asks for them with request code 2, and the answer comes back through the
 * activity's permission-result handling.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import pub.devrel.easypermissions.EasyPermissions;
import localization.LocalizationManager;
import app.ui.DialogClickListener;
import org.talnozo.self_registration.ui.LocationCheckActivity;
import org.talnozo.self_registration.ui.PermissionActivity;

public final class PermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final PermissionActivity activity;

    public PermissionClickListener(final PermissionActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final PermissionActivity activity1 = activity;
                final LocationManager locationManager = (LocationManager) activity1.getSystemService(Context.LOCATION_SERVICE);
                // A null LocationManager is treated the same as a disabled GPS provider.
                if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    activity1.startActivity(new Intent(activity1, LocationCheckActivity.class));
                } else {
                    // GPS is off: offer to open the location settings
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity1);
                    builder.setMessage(LocalizationManager.getString(activity1, "permission_location_provider_not_found").toString());
                    builder.setPositiveButton(LocalizationManager.getString(activity1, "permission_location_provider_settings_button").toString(),
                            new DialogClickListener(activity1, 1));
                    builder.setNegativeButton(LocalizationManager.getString(activity1, "permission_location_provider_cancel_button").toString(),
                            null);
                    builder.show();
                }
                break;
            }
            default: {
                final PermissionActivity activity = this.activity;
                if (EasyPermissions.hasPermissions(activity, activity.cameraPermissions)) {
                    activity.updatePermissionStatus();
                } else {
                    // Request code 2 identifies this request when the result reaches the activity;
                    // the localized text is the rationale EasyPermissions shows.
                    EasyPermissions.requestPermissions(
                            activity,
                            LocalizationManager.getString(activity, "permission_camera_description").toString(),
                            2,
                            activity.cameraPermissions);
                }
                break;
            }
        }
    }
}
