/*
 * Drives the permission screen and the location check against the stub server. The static helpers
 * stack on one another. boot runs Splash until it moves to PermissionActivity, and
 * hostGrantsLocation grants the permissions, turns GPS on and wires an in-process
 * LocationUpdatesService binding. checkLocation and reachLanding chain these with a simulated fix
 * to continue through the location check. serverData and translation fetch expected texts straight
 * from the server, so assertions compare against the same translations the app receives; the
 * helpers are package-visible so RelocateTest reuses them.
 */
package org.talnozo.self_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.talnozo.self_registration.service.LocationUpdatesService;
import org.talnozo.self_registration.ui.LocationCheckActivity;
import org.talnozo.self_registration.ui.MainActivity;
import org.talnozo.self_registration.ui.PermissionActivity;
import org.talnozo.self_registration.ui.SplashActivity;

/** The permission screen (language tabs, permissions) and the location check. */
public class PermissionLocationTest extends AppTestBase {

    /**
     * Fine and coarse location come first and camera last; tests index this array, expecting the
     * location button's first request to be PERMISSIONS[0] and the camera button's to be
     * PERMISSIONS[2].
     */
    static final String[] PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA"};

    /** Boots through Splash (language "uk", settings) to the permission screen. */
    static PermissionActivity boot() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // settings becomes non-null once Splash has finished loading from the server, so this
        // polls instead of sleeping a fixed time.
        waitFor(() -> splash.registrationData.settings != null);
        // Advances the main looper's clock by 1.6 seconds so that tasks Splash scheduled within
        // that delay run, including the hand-off to the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // Returns the PermissionActivity that Splash moved on to.
        return next(splash, PermissionActivity.class);
    }

    /** The host's part: permissions held, GPS on, and LocationUpdatesService bound in process. */
    static LocationManager hostGrantsLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting on the application's shadow makes the app see all three permissions as held, so
        // no request dialog is needed before continuing.
        shadowOf(app).grantPermissions(PERMISSIONS);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS must be on for Continue to proceed; the provider test below turns it off and gets a
        // dialog instead.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Robolectric starts no real services, so the binder of a created LocationUpdatesService
        // is registered for its component name; bindService calls from the screens then connect to
        // this in-process instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationUpdatesService.class),
                Robolectric.buildService(LocationUpdatesService.class).create().get().onBind(new Intent()));
        return locationManager;
    }

    static Location fix(double latitude, double longitude) {
        // Builds a GPS location dated now with an accuracy of 5 metres; both the simulated
        // LocationManager and the direct broadcast test use it.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Boots, continues from the permission screen and continues from the location check with a fix. */
    static LocationCheckActivity checkLocation(double latitude, double longitude) {
        // The grants and the service binding are set up before boot so that they already exist
        // when the screens start.
        LocationManager locationManager = hostGrantsLocation();
        PermissionActivity permission = boot();
        // Continue is enabled here because the permissions are already granted and GPS is on.
        permission.binding.navigationBar.findViewById(R.id.continueButton).performClick();
        LocationCheckActivity check = next(permission, LocationCheckActivity.class);
        // simulateLocation hands the fix to LocationManager listeners; the wait ends only once the
        // screen has stored it in registrationData.
        shadowOf(locationManager).simulateLocation(fix(latitude, longitude));
        waitFor(() -> check.registrationData.location != null);
        // Continue sends the stored location to the server. Whether MainActivity starts or a
        // refusal dialog appears depends on where the fix lies, so the check screen itself is
        // returned.
        check.binding.navigationBar.findViewById(R.id.continueButton).performClick();
        return check;
    }

    /** A fix inside the area the service serves lands on MainActivity. */
    static MainActivity reachLanding(double latitude, double longitude) {
        return next(checkLocation(latitude, longitude), MainActivity.class);
    }

    static AlertDialog shownDialog() {
        // Polls until the most recent dialog is an AlertDialog and is showing, so a dialog that
        // exists but is not shown yet, or one of another type, does not count.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        // android.R.id.message is the platform id of the AlertDialog's message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Calls the stub server directly (GET without a body, else POST) and returns the envelope's data. */
    static Object serverData(String endpoint, Object body) {
        try {
            // Opening the output stream turns the request into a POST; with a null body nothing is
            // written and it stays a GET.
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + endpoint).openConnection();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.getOutputStream().write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                // Gson parses into a plain Map, so JSON numbers come back as Double and nested
                // objects as maps; callers cast the data entry to the shape they expect.
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class).get("data");
            }
        } catch (IOException e) {
            // Rethrown unchecked so a failed call fails the test at once and callers need no
            // throws clause.
            throw new UncheckedIOException(e);
        }
    }

    static String translation(String language, String key) {
        // The Translations data is a key-to-text map for one language; an absent key makes get
        // return null, and toString then throws, failing the test.
        return ((Map<?, ?>) serverData("Translations?language=" + language, null)).get(key).toString();
    }

    @Test
    public void aLanguageTabReloadsTheScreenInThatLanguage() {
        PermissionActivity permission = boot();
        String uk = translation("uk", "permission_description");
        String en = translation("en", "permission_description");
        assertEquals(uk, permission.binding.permissionDescriptionTextView.getText().toString());
        assertEquals("uk", permission.binding.languagesTabLayout.getTabAt(
                permission.binding.languagesTabLayout.getSelectedTabPosition()).getTag());

        // Tab 1 carries the tag "en"; selecting it stores that language and makes the screen
        // finish so it can be built again.
        permission.binding.languagesTabLayout.getTabAt(1).select();
        waitFor(permission::isDestroyed);
        // The chosen language is kept in registrationData.nationalId, which is shared with the
        // rebuilt screen.
        assertEquals("en", permission.registrationData.nationalId);
        // Built directly, not from a started intent, so the language can only come from the shared
        // registration data.
        PermissionActivity rebuilt = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals(en, rebuilt.binding.permissionDescriptionTextView.getText().toString());
        assertEquals("en", rebuilt.binding.languagesTabLayout.getTabAt(
                rebuilt.binding.languagesTabLayout.getSelectedTabPosition()).getTag());
        // Selecting the stored tab does not load that language again.
        assertNull(rebuilt.progressDialog);
    }

    @Test
    public void grantedPermissionsAreShownAndContinueNeedsTheLocationProviderOn() {
        PermissionActivity permission = boot();
        permission.binding.locationButton.performClick();
        // The location button requests fine location first.
        assertEquals(PERMISSIONS[0], shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(permission.getApplication()).grantPermissions(PERMISSIONS);
        // Robolectric does not deliver permission results on its own, so the callback is invoked
        // by hand with request code 1 and both location permissions granted; the grant just above
        // makes later permission checks agree with it.
        permission.onRequestPermissionsResult(1, new String[] {PERMISSIONS[0], PERMISSIONS[1]},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        String granted = translation("uk", "permission_granted");
        assertEquals(granted, permission.binding.locationNotGrantedTextView.getText().toString());
        // Camera was granted along with the rest, so the button shows it as granted without a
        // denial.
        permission.binding.cameraButton.performClick();
        assertEquals(granted, permission.binding.cameraNotGrantedTextView.getText().toString());
        assertTrue(permission.binding.navigationBar.findViewById(R.id.continueButton).isEnabled());

        LocationManager locationManager = (LocationManager) permission.getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off only after the permissions, so Continue is enabled and its click
        // reaches the provider check.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Pops a start left over from earlier, so the null check after the click sees only what
        // Continue started.
        shadowOf(permission).getNextStartedActivity();
        permission.binding.navigationBar.findViewById(R.id.continueButton).performClick();
        AlertDialog dialog = shownDialog();
        assertEquals(translation("uk", "permission_location_provider_not_found"), message(dialog));
        assertNull(shadowOf(permission).getNextStartedActivity());
        // The positive button opens the system's location source settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(permission).getNextStartedActivity().getAction());
    }

    @Test
    public void onlyAPermanentDenialOffersTheSettings() {
        PermissionActivity permission = boot();
        permission.binding.locationButton.performClick();
        // A rationale that may still be shown means the user can be asked again, so this denial is
        // not permanent and no dialog should follow.
        shadowOf(permission.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        shadowOf(permission.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[1], true);
        permission.onRequestPermissionsResult(1, new String[] {PERMISSIONS[0], PERMISSIONS[1]},
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        permission.binding.cameraButton.performClick();
        assertEquals(PERMISSIONS[2], shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
        // Camera is denied with no rationale set, which is the permanent case, so the screen
        // offers the app's settings in a dialog.
        permission.onRequestPermissionsResult(2, new String[] {PERMISSIONS[2]}, new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = shownDialog();
        assertEquals(translation("uk", "permission_camera_settings_alert_description"), message(dialog));
        assertEquals(translation("uk", "permission_not_granted"), permission.binding.cameraNotGrantedTextView.getText().toString());
        // Clears earlier starts so the next one read is the settings intent.
        shadowOf(permission).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(permission).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app through a package: URI, for example
        // package:org.example.app.
        assertEquals("package:" + permission.getPackageName(), settings.getData().toString());
    }

    @Test
    public void aLocationFixIsRegisteredAndTheLandingScreenShowsTheServersTexts() {
        MainActivity main = reachLanding(44.43, 26.1);
        String sent = server.lastBody("RegistrationLocation");
        // The request body sent to the server must contain both coordinates of the fix.
        assertTrue(sent, sent.contains("44.43") && sent.contains("26.1"));
        assertNotNull(main.registrationData.registrationLocation.locationGuid);
        assertEquals(translation("uk", "landing_title"), main.binding.descriptionTextView.getText().toString());
        // descriptionTextView holds landing_title, while titleTextView holds a text with the
        // country name filled in; no double-brace placeholder may remain in it.
        String description = main.binding.titleTextView.getText().toString();
        assertTrue(description, description.contains(translation("uk", "country_name")) && !description.contains("{{"));
    }

    @Test
    public void aFixBroadcastBeforeTheServiceConnectsIsTaken() {
        hostGrantsLocation();
        boot();
        // Resumed, but the connection to the service is not delivered yet.
        ActivityController<LocationCheckActivity> controller = Robolectric.buildActivity(LocationCheckActivity.class).create().start().resume();
        LocationCheckActivity check = controller.get();
        // locationService is still null, so the fix can only reach the screen through the local
        // broadcast below.
        assertNull(check.locationService);
        // sendBroadcastSync delivers to the registered receivers on this thread before it returns,
        // so the assertion needs no waiting.
        LocalBroadcastManager.getInstance(check).sendBroadcastSync(
                new Intent("org.talnozo.self_registration.locationupdatesforegroundservice.broadcast")
                        .putExtra("org.talnozo.self_registration.locationupdatesforegroundservice.location", fix(44.43, 26.1)));
        assertTrue(check.binding.navigationBar.findViewById(R.id.continueButton).isEnabled());
        controller.pause();
    }

    @Test
    public void aFixOutsideTheServedAreaIsRefusedWithADialogAndTheCheckStays() {
        LocationCheckActivity check = checkLocation(50.45, 30.52);
        String refusal = message(shownDialog());
        // The refusal message quotes the fix as latitude, comma, longitude.
        assertTrue(refusal, refusal.contains("50.45, 30.52"));
        assertNull(shadowOf(check).getNextStartedActivity());
        // A refused fix leaves no registrationLocation behind, and the screen starts nothing.
        assertNull(check.registrationData.registrationLocation);
    }
}
