/*
 * Loads the app settings on the splash screen. A reply with a body and data stores the settings in
 * registrationData and posts a SplashRunnable on the main looper after a 1.5 second delay. On an
 * error reply or network failure it hides the progress bar, shows the retry button and an error
 * text. The text is the server's message when one is parsed, else the localized
 * service_unavailable string.
 */
package app.callback;

import android.os.Handler;
import android.view.View;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.response.Settings;
import org.talnozo.self_registration.ui.SplashActivity;

import localization.LocalizationManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tasks.SplashRunnable;

public class SettingsCallback implements Callback<DataWrapper<Settings>> {
    public final SplashActivity activity;

    public SettingsCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<Settings>> call, Response<DataWrapper<Settings>> response) {
        if (response.isSuccessful() && response.body() != null && response.body().data != null) {
            activity.registrationData.settings = response.body().data;
            // The runnable gets this callback and the value 3, and runs 1500 ms later on the main
            // thread.
            new Handler(activity.getMainLooper()).postDelayed(new SplashRunnable(this, 3), 1500);
        } else {
            String errorMessage = DataWrapper.errorMessageFromResponse(response.errorBody());
            activity.findViewById(R.id.retryButton).setVisibility(View.VISIBLE);
            if (errorMessage != null) {
                activity.errorText.setText(errorMessage);
            } else {
                // Fallback text when the error body yields no message.
                activity.errorText.setText(LocalizationManager.getString(activity, "service_unavailable").toString());
            }
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<DataWrapper<Settings>> call, Throwable t) {
        // Every failure shows the same service_unavailable text, whatever the throwable.
        activity.findViewById(R.id.retryButton).setVisibility(View.VISIBLE);
        activity.errorText.setText(LocalizationManager.getString(activity, "service_unavailable").toString());
        activity.progressBar.setVisibility(View.GONE);
    }

}
