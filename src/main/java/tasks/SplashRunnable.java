package tasks;

import android.content.Intent;

import app.callback.SettingsCallback;

import org.talnozo.self_registration.ui.PermissionActivity;
import org.talnozo.self_registration.ui.RefreshLocationActivity;
import org.talnozo.self_registration.ui.SplashActivity;

/**
 * The step after the splash screen (kind 3), once the settings are in: the location refresh when a
 * Relocate link left its reference, otherwise the permission screen.
 */
public class SplashRunnable implements Runnable {
    public final SettingsCallback callback;

    public SplashRunnable(SettingsCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SplashActivity activity = callback.activity;
        Class<?> next = activity.registrationData.nationality != null ? RefreshLocationActivity.class : PermissionActivity.class;
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }
}
