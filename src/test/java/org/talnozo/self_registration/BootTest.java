/*
 * Robolectric tests of the splash start-up. One follows a successful load through to the
 * permission screen. The other forces a failed language load and checks the error text and the
 * Retry button.
 */
package org.talnozo.self_registration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.talnozo.self_registration.ui.PermissionActivity;
import org.talnozo.self_registration.ui.SplashActivity;

import localization.LocalizationManager;

/** The app boots, Splash loads language "uk" and the settings, and a failure offers Retry. */
public class BootTest extends AppTestBase {

    @Test
    public void splashLoadsLanguageAndSettingsThenOpensThePermissionScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.registrationData.settings != null);
        // Advances the main looper's clock by 1.6 s so delayed work posted by the splash gets to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        PermissionActivity permission = next(splash, PermissionActivity.class);
        assertEquals(2, permission.binding.languagesTabLayout.getTabCount());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryLoadsAgain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.registrationData.settings != null);
        // Cleared so the final wait passes only after Retry has loaded the settings again.
        splash.registrationData.settings = null;
        // No language has loaded yet: the error is the app's own sentence, not its key.
        LocalizationManager.translations = new HashMap<>();
        // An unknown language code makes the load fail, which brings up the error and Retry.
        splash.localization.setLanguage("xx");
        View retry = splash.findViewById(R.id.retryButton);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(splash.getString(R.string.service_unavailable), splash.errorText.getText().toString());
        retry.performClick();
        waitFor(() -> splash.registrationData.settings != null);
    }
}
