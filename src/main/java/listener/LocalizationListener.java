package listener;

import android.view.View;

import app.callback.SettingsCallback;
import app.registration.RegistrationApiFactory;
import localization.LocalizationManager;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.ui.SplashActivity;

/**
 * Told by the splash screen's LocalizationManager (kind 7) when the language has loaded: the
 * settings are fetched next; a failure shows the error text and the retry button.
 */
public class LocalizationListener {
    public final SplashActivity activity;

    public LocalizationListener(SplashActivity activity, int kind) {
        this.activity = activity;
    }

    public void onLanguageLoaded(boolean loaded) {
        if (loaded) {
            RegistrationApiFactory.getRegistrationApi().getSettings().enqueue(new SettingsCallback(activity));
        } else {
            activity.findViewById(R.id.retryButton).setVisibility(View.VISIBLE);
            activity.errorText.setText(LocalizationManager.getString(activity, "service_unavailable").toString());
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
