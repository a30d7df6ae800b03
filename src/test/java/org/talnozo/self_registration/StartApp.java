/*
 * Drives the app from the splash screen to the main screen and prints what each screen shows, with
 * no assertions. It sets up permissions, GPS and the location service binding before any screen is
 * built. It then follows each started screen with next and waits with waitFor, both inherited from
 * AppTestBase. print idles the main looper and then gathers the visible non-empty texts through
 * collect. The one simulated fix is the only location the run ever gets.
 */
package org.talnozo.self_registration;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.talnozo.self_registration.service.LocationUpdatesService;
import org.talnozo.self_registration.ui.LocationCheckActivity;
import org.talnozo.self_registration.ui.MainActivity;
import org.talnozo.self_registration.ui.PermissionActivity;
import org.talnozo.self_registration.ui.SplashActivity;

/**
 * The start (not a test; see README): launches the launcher activity under Robolectric against the
 * stub server and prints what each screen shows. It plays the host (permissions granted, one
 * location fix) and presses Continue where a screen asks for nothing else, until the landing
 * screen waits for the person.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA");
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationUpdatesService service = Robolectric.buildService(LocationUpdatesService.class).create().get();
        // Registers the binder of a service created here, so a bindService call for
        // LocationUpdatesService is answered with this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationUpdatesService.class), service.onBind(new Intent()));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Either outcome ends the wait, so the first print shows the loaded screen or its error
        // text.
        waitFor(() -> splash.registrationData.settings != null || splash.errorText.getText().length() > 0);
        print(splash);
        // Runs main-looper work posted with delays up to 1.6 s. The next line expects the
        // permission screen to have been started within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        PermissionActivity permission = next(splash, PermissionActivity.class);
        print(permission);
        permission.binding.navigationBar.findViewById(R.id.continueButton).performClick();
        LocationCheckActivity locationCheck = next(permission, LocationCheckActivity.class);
        print(locationCheck);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(44.4268);
        fix.setLongitude(26.1025);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // The location check screen waits for this fix. It is stored in registrationData before
        // Continue is pressed.
        shadowOf(locationManager).simulateLocation(fix);
        waitFor(() -> locationCheck.registrationData.location != null);
        print(locationCheck);
        locationCheck.binding.navigationBar.findViewById(R.id.continueButton).performClick();
        print(next(locationCheck, MainActivity.class));
        // Stops the stub server once the main screen has been printed.
        server.stop();
    }

    static void print(Activity screen) {
        // Runs pending main-looper work first, so posted UI updates are in the views before their
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    static void collect(View view, List<String> texts) {
        // An invisible or gone view ends the walk there, so none of its children are printed
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces, so each text prints as one indented line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
