package language;

import org.talnozo.self_registration.ui.PermissionActivity;

/**
 * Told by the permission screen's LocalizationManager (kind 5) when a chosen language has loaded:
 * the screen is rebuilt in it. A screen already replaced by an earlier rebuild is left alone.
 */
public class LanguageChangeListener {
    public final PermissionActivity activity;

    public LanguageChangeListener(PermissionActivity activity, int kind) {
        this.activity = activity;
    }

    public void onLanguageLoaded(boolean loaded) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.dismissProgressDialog();
        if (loaded) {
            activity.recreate();
        } else {
            activity.showErrorDialog("service_unavailable");
        }
    }
}
