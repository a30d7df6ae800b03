/*
 * Exercises the relocate deep link. DeeplinkKeeperActivity receives the link and hands it on to
 * Splash, which leads to RefreshLocationActivity, and a new fix is then continued with there. The
 * relocate helper chains these steps and reuses the location helpers of PermissionLocationTest.
 * One test first creates and reviews a registration directly through the stub server so that a
 * real reference exists; the other uses a reference the server does not know.
 */
package org.talnozo.self_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.talnozo.self_registration.PermissionLocationTest.fix;
import static org.talnozo.self_registration.PermissionLocationTest.hostGrantsLocation;
import static org.talnozo.self_registration.PermissionLocationTest.message;
import static org.talnozo.self_registration.PermissionLocationTest.serverData;
import static org.talnozo.self_registration.PermissionLocationTest.shownDialog;
import static org.talnozo.self_registration.PermissionLocationTest.translation;

import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.talnozo.self_registration.ui.DeeplinkKeeperActivity;
import org.talnozo.self_registration.ui.RefreshLocationActivity;
import org.talnozo.self_registration.ui.SplashActivity;

/** A Relocate link with a reference refreshes the registration's location. */
public class RelocateTest extends AppTestBase {

    /** Opens the link, boots through Splash to RefreshLocationActivity and sends a location fix. */
    static RefreshLocationActivity relocate(String link) {
        LocationManager locationManager = hostGrantsLocation();
        // create() alone is enough: the keeper finishes during creation and records an intent for
        // the next screen, which is fed to Splash so the link travels on.
        DeeplinkKeeperActivity keeper = Robolectric.buildActivity(DeeplinkKeeperActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get();
        assertTrue(keeper.isFinishing());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                shadowOf(keeper).getNextStartedActivity()).setup().get();
        waitFor(() -> splash.registrationData.settings != null);
        // Lets Splash's delayed hand-off run, as in PermissionLocationTest.boot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        RefreshLocationActivity refresh = next(splash, RefreshLocationActivity.class);
        // Sends a fix at 47.16, 27.58; the first test looks for 47.16 in the request sent to the
        // server.
        shadowOf(locationManager).simulateLocation(fix(47.16, 27.58));
        waitFor(() -> refresh.registrationData.location != null);
        refresh.binding.navigationBar.findViewById(R.id.continueButton).performClick();
        return refresh;
    }

    @Test
    public void theNewLocationIsSentWithTheReferenceAndTheServerConfirms() {
        // Builds a registration with the same calls the app makes, reusing one growing body. The
        // location's guid feeds RegistrationInit, whose registrationGuid feeds Reviewed; after
        // that the server holds a registrationCode for the link.
        Map<String, Object> body = new HashMap<>();
        body.put("latitude", 44.43);
        body.put("longitude", 26.1);
        body.put("locationGuid", ((Map<?, ?>) serverData("Registration/RegistrationLocation", body)).get("locationGuid"));
        body.put("language", "uk");
        String guid = ((Map<?, ?>) serverData("Registration/RegistrationInit", body)).get("registrationGuid").toString();
        body.put("registrationGuid", guid);
        serverData("Registration/Reviewed", body);
        String code = server.registration(guid).get("registrationCode").toString();

        RefreshLocationActivity refresh = relocate(server.relocateLink(guid));
        AlertDialog dialog = shownDialog();
        assertEquals(translation("uk", "relocate_alert_success_description"), message(dialog));
        // The request with the reference must carry the registration code and the new latitude.
        String sent = server.lastBody("RegistrationLocationwRef");
        assertTrue(sent, sent.contains(code) && sent.contains("47.16"));
        // Exactly one relocation is recorded for the registration.
        assertEquals(1, ((List<?>) server.registration(guid).get("relocations")).size());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refresh.isFinishing());
        // Confirming clears registrationData.nationality, which held the link's reference during
        // the refresh.
        assertNull(refresh.registrationData.nationality);
    }

    @Test
    public void anUnknownReferenceRefusedByTheServerIsShownAsAnError() {
        // No registration has this reference on the server, so the refresh is refused.
        RefreshLocationActivity refresh = relocate("https://registration.test/Relocate/ZZ-0000-0000");
        AlertDialog dialog = shownDialog();
        assertTrue(message(dialog), message(dialog).contains("ZZ-0000-0000"));
        // On a refusal the screen stays open and keeps the reference in nationality.
        assertFalse(refresh.isFinishing());
        assertEquals("ZZ-0000-0000", refresh.registrationData.nationality);
    }
}
