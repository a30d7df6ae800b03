/*
 * Tests the landing screen and the checklist and consent screens after it, starting from a landing
 * screen reached for a given latitude and longitude. startRegistration presses Continue on the
 * landing screen and takes the checklist started from it. The tests then follow consent to the
 * registration screen, check the phone and web links in the title text and the QR scan path, and
 * check that a failed start keeps the landing screen. Results are checked on the test server's
 * registration records and on the shared RegistrationData.
 */
package org.talnozo.self_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.talnozo.self_registration.PermissionLocationTest.message;
import static org.talnozo.self_registration.PermissionLocationTest.reachLanding;
import static org.talnozo.self_registration.PermissionLocationTest.serverData;
import static org.talnozo.self_registration.PermissionLocationTest.shownDialog;
import static org.talnozo.self_registration.PermissionLocationTest.translation;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.ui.CheckListActivity;
import org.talnozo.self_registration.ui.ConsentActivity;
import org.talnozo.self_registration.ui.MainActivity;
import org.talnozo.self_registration.ui.RegistrationActivity;

/** The landing screen (start, links, QR scan) and the checklist and consent. */
public class LandingTest extends AppTestBase {

    /**
     * Continue on the landing screen starts the registration, and next hands back the
     * CheckListActivity started from main.
     */
    static CheckListActivity startRegistration(MainActivity main) {
        main.binding.navigationBar.findViewById(R.id.continueButton).performClick();
        return next(main, CheckListActivity.class);
    }

    @Test
    public void startRegistrationOpensTheChecklistWithTheServersSessionId() {
        MainActivity main = reachLanding(45.75, 21.23);
        // Leftovers from an earlier registration, a status and a family member, which starting a
        // new one clears.
        main.registrationData.status = "RO-0000-0000";
        main.registrationData.familyMembers.add(new FamilyMember(MemberType.Adult));
        CheckListActivity checkList = startRegistration(main);
        // The new server registration carries the landing screen's location guid and the language
        // uk, and its guid becomes the session id.
        Map<String, Object> registration = server.registration(null);
        assertEquals(registration.get("registrationGuid"), checkList.registrationData.sessionId);
        assertEquals(main.registrationData.registrationLocation.locationGuid, registration.get("locationGuid"));
        assertEquals("uk", registration.get("language"));
        assertEquals("", checkList.registrationData.status);
        assertTrue(checkList.registrationData.familyMembers.isEmpty());
    }

    @Test
    public void checklistAndConsentOpenTheRegistrationScreen() {
        CheckListActivity checkList = startRegistration(reachLanding(45.75, 21.23));
        // The checklist shows two items.
        assertEquals(2, checkList.binding.firstContentLayout.getChildCount());
        checkList.binding.navigationBar.findViewById(R.id.backButton).performClick();
        // Back asks for confirmation, and the positive button only dismisses the dialog, keeping
        // the checklist open.
        AlertDialog leave = shownDialog();
        assertEquals(translation("uk", "checklist_back_are_you_sure_description"), message(leave));
        leave.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(leave.isShowing());
        assertFalse(checkList.isFinishing());

        checkList.binding.navigationBar.findViewById(R.id.continueButton).performClick();
        ConsentActivity consent = next(checkList, ConsentActivity.class);
        consent.binding.navigationBar.findViewById(R.id.continueButton).performClick();
        next(consent, RegistrationActivity.class);
        Map<String, Object> registration = server.registration(consent.registrationData.sessionId);
        // Passing the checklist and consent marks both on the server registration.
        assertEquals(true, registration.get("checklistDone"));
        assertEquals(true, registration.get("consentReceived"));

        checkList.binding.navigationBar.findViewById(R.id.backButton).performClick();
        // The negative button is the one that leaves: the checklist finishes.
        shownDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(checkList.isFinishing());
    }

    @Test
    public void tappedLinksDialThePhoneWithoutSpacesAndOpenTheWebsite() {
        MainActivity main = reachLanding(45.75, 21.23);
        Spanned description = (Spanned) main.binding.titleTextView.getText();
        // The title text holds two link spans; each click must start a VIEW intent, recorded by
        // the span's visible text.
        MainActivity.EntityLinkSpan[] links = description.getSpans(0, description.length(), MainActivity.EntityLinkSpan.class);
        assertEquals(2, links.length);
        Map<String, String> opened = new HashMap<>();
        for (MainActivity.EntityLinkSpan link : links) {
            link.onClick(main.binding.titleTextView);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            opened.put(description.subSequence(description.getSpanStart(link), description.getSpanEnd(link)).toString(),
                    intent.getData().toString());
        }
        // The hotline opens as a tel URI without spaces, and the help link is the server base URL
        // with api/ replaced by help.
        assertEquals("tel:+40000000000", opened.get("hotline"));
        assertEquals(server.baseUrl().replace("api/", "help"), opened.get("help pages"));
    }

    @Test
    public void aScannedQrCodeOpensTheIdentityAppLinkWhereSettingsAllow() {
        MainActivity main = reachLanding(45.75, 21.23);
        assertEquals(View.VISIBLE, main.binding.submitButton.getVisibility());

        // The other phone shows the QR code of its identity-app exchange.
        Map<String, Object> body = new HashMap<>();
        // One body map grows step by step: location and language for RegistrationInit, then the
        // registration guid and document type for FocalPointInit, then the member guid for the
        // deep-link request.
        body.put("locationGuid", main.registrationData.registrationLocation.locationGuid);
        body.put("language", "uk");
        body.put("registrationGuid", ((Map<?, ?>) serverData("Registration/RegistrationInit", body)).get("registrationGuid"));
        body.put("documentType", "Passport");
        body.put("registeredMemberGuid", ((Map<?, ?>) serverData("Registration/FocalPointInit", body)).get("registeredMemberGuid"));
        Map<?, ?> exchange = (Map<?, ?>) serverData("Registration/GetDiiaDeepLink", body);

        // The scanner starts as declared in the manifest, with undeclared activities refused.
        shadowOf(main.getApplication()).checkActivities(true);
        // The scan button starts the scanner for a result; its reply carries the exchange's rrLink
        // in SCAN_RESULT.
        main.binding.submitButton.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        Intent scanned = new Intent().putExtra("SCAN_RESULT", exchange.get("rrLink").toString());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, scanned);
        Intent[] opened = new Intent[1];
        // The scanner's own start may still be listed first: the link is the next VIEW.
        waitFor(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(opened[0].getAction()));
        // The link opened is the exchange's deepLinkResponse.
        assertEquals(exchange.get("deepLinkResponse"), opened[0].getData().toString());

        // With rrQR off in the settings, a newly built landing screen hides the scan button.
        main.registrationData.settings.rrQR = false;
        MainActivity withoutQr = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, withoutQr.binding.submitButton.getVisibility());
    }

    @Test
    public void aServerErrorShowsTheErrorDialogAndTheLandingScreenStays() {
        MainActivity main = reachLanding(45.75, 21.23);
        // A random location guid the server has never seen makes the start request fail.
        String unknown = UUID.randomUUID().toString();
        main.registrationData.registrationLocation.locationGuid = unknown;
        main.binding.navigationBar.findViewById(R.id.continueButton).performClick();
        AlertDialog dialog = shownDialog();
        // The error dialog's message must contain that guid; the message also serves as the
        // assertion's failure text.
        assertTrue(message(dialog), message(dialog).contains(unknown));
        assertFalse(main.isFinishing());
        // Nothing is started and no session id is stored.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(main.registrationData.sessionId);
    }
}
