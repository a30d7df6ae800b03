/*
 * Covers the photo, verification and extra document screens against the stub server. Before each
 * test, a focal point registration chooses the international passport, and the location service
 * can be bound. Each test then builds the screen it needs directly. takePhoto plays the camera
 * app. waitUntilDone and errorShown watch the screen's progress dialog to tell when an upload or
 * request has finished. Results are checked on the member record the server keeps under the
 * registered member guid.
 */
package org.talnozo.self_registration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;

import app.callback.VerificationUploadListener;
import app.registration.UploadTask;
import app.registration.UploadUrlCallback;
import app.registration.ui.BaseActivity;

import localization.LocalizationManager;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.data.request.MemberInitRequest;
import org.talnozo.self_registration.service.LocationUpdatesService;
import org.talnozo.self_registration.ui.ExtraIdentityDocumentActivity;
import org.talnozo.self_registration.ui.MemberDetailActivity;
import org.talnozo.self_registration.ui.RegistrationActivity;
import org.talnozo.self_registration.ui.VerificationActivity;
import org.talnozo.self_registration.utils.RegistrationData;

/** Document and selfie photos uploaded and processed, verification, the extra identity document. */
public class VerificationTest extends AppTestBase {

    /**
     * The registration the screens work on. Tests change its config keys and wait on fields the
     * screens write into it.
     */
    RegistrationData data;
    LocationManager locationManager;

    /** A registration whose focal point chose the international passport; the location service can be bound. */
    @Before
    public void focalPoint() throws Exception {
        // FileProvider keeps its roots in a static cache, which would hold an earlier test's data directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection must open it before the static cache can be cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        // Grants only fine location and the camera. The checks here need no coarse location.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA");
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationUpdatesService service = Robolectric.buildService(LocationUpdatesService.class).create().get();
        // Bound before any screen starts, so a screen that binds LocationUpdatesService gets this
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationUpdatesService.class), service.onBind(new Intent()));
        data = MemberIdentityTest.registration();
        RegistrationActivity documents = MemberIdentityTest.documentScreen(null);
        MemberIdentityTest.choose(documents, "InternationalPassport");
        // getNextStartedActivity consumes the intent started after the choice. Later
        // peekNextStartedActivity checks in the tests therefore see only what their own screen
        // starts.
        waitFor(() -> shadowOf(documents).getNextStartedActivity() != null);
    }

    /** The texts are static; the next test class starts without them, as the app does. */
    @After
    public void forgetTexts() {
        LocalizationManager.translations = new HashMap<>();
    }

    /** The camera app: writes a small JPEG (or nothing) where it was asked to and answers OK. */
    static void takePhoto(Activity screen, File target, boolean writes) throws IOException {
        // Consumes the capture intent the screen started. receiveResult needs it to route the
        // answer back to the screen.
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        if (writes) {
            // A 40 × 30 photo. The width shows up as "40" in the image metadata the server
            // records.
            Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(target)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Answers OK with no data intent. The screen has to find the photo in the file it chose
        // itself.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The message of the error dialog that follows the screen's progress dialog. */
    static String errorShown(BaseActivity screen) {
        // Waits until a dialog newer than the progress dialog is the latest one. It then reads the
        // standard message view of that alert.
        waitFor(() -> ShadowDialog.getLatestDialog() != screen.progressDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits until the screen's progress dialog, raised by an upload or a request, is gone again. */
    static void waitUntilDone(BaseActivity screen) {
        // Needs the progress dialog to exist. Before any upload has created it, this keeps
        // waiting.
        waitFor(() -> screen.progressDialog != null && !screen.progressDialog.isShowing());
    }

    VerificationActivity verification() {
        // setup runs the whole start lifecycle, so bindings and the location service binding are
        // in place when the test acts.
        return Robolectric.buildActivity(VerificationActivity.class).setup().get();
    }

    @Test
    public void aPhotoPairIsUploadedAndProcessedThenVerificationMovesOn() throws IOException {
        VerificationActivity screen = verification();
        screen.binding.secondaryButton.performClick();
        // The secondary button takes the document photo. Its upload is stored under DocumentImage.
        takePhoto(screen, screen.captureFile, true);
        // Kept before the next capture, since captureFile can point to another file for the
        // selfie.
        File document = screen.captureFile;
        waitUntilDone(screen);
        screen.binding.primaryButton.performClick();
        takePhoto(screen, screen.captureFile, true);
        File selfie = screen.captureFile;
        waitUntilDone(screen);

        // The server keeps uploaded files per member, keyed by photo type. Each entry holds the
        // key of the stored original.
        Map<?, ?> files = (Map<?, ?>) server.member(data.memberInit.registeredMemberGuid).get("files");
        Map<?, ?> documentFile = (Map<?, ?>) files.get("DocumentImage");
        Map<?, ?> selfieFile = (Map<?, ?>) files.get("SelfieWithDocument");
        // The server must hold exactly the bytes the camera wrote.
        assertArrayEquals(Files.readAllBytes(document.toPath()), server.upload((String) documentFile.get("originalKey")));
        assertArrayEquals(Files.readAllBytes(selfie.toPath()), server.upload((String) selfieFile.get("originalKey")));
        assertEquals("40", ((Map<?, ?>) documentFile.get("imageMetadata")).get("TAG_IMAGE_WIDTH"));

        // The location asks an extra document of the focal point; without that the details come next.
        screen.findViewById(R.id.continueButton).performClick();
        next(screen, ExtraIdentityDocumentActivity.class);
        // Verification has already happened by the time the extra document screen opens.
        assertEquals(Boolean.TRUE, server.member(data.memberInit.registeredMemberGuid).get("verified"));
        // The focal point is no longer in the list, so this time Continue leads straight to the
        // details.
        data.registrationLocation.configKeys.put("extra_document_required_for", "Adults,Children");
        screen.findViewById(R.id.continueButton).performClick();
        // Peeks to wait without taking the intent. The next line then takes it to read its target.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MemberDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChildSeesNoSelfieButtonAndIsVerifiedWithTheDocumentPhotoAlone() throws Exception {
        FamilyMember child = new FamilyMember(MemberType.Child);
        child.registrationGuid = data.sessionId;
        // The child's member init is made through the stub server with a birth certificate as its
        // document. The child then has a registered guid of its own.
        child.memberInitResponse = HouseholdTest.api().childInit(
                new MemberInitRequest(data.sessionId, MemberType.Child, "BirthCertificate")).execute().body().data;
        data.pendingMembers.add(child);
        VerificationActivity screen = Robolectric.buildActivity(VerificationActivity.class,
                new Intent().putExtra("arg_member", child)).setup().get();
        // A child has no selfie to take, so the primary button is hidden.
        assertFalse(screen.binding.primaryButton.isShown());
        screen.binding.secondaryButton.performClick();
        takePhoto(screen, screen.captureFile, true);
        waitUntilDone(screen);

        screen.findViewById(R.id.continueButton).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MemberDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Verification is recorded on the child's guid, with only the document photo uploaded.
        assertEquals(Boolean.TRUE, server.member(child.memberInitResponse.registeredMemberGuid).get("verified"));
    }

    @Test
    public void theExtraDocumentNumberAndPhotoAreVerifiedThenTheDetailsOpen() throws IOException {
        ExtraIdentityDocumentActivity screen = Robolectric.buildActivity(ExtraIdentityDocumentActivity.class).setup().get();
        screen.binding.documentButton.performClick();
        takePhoto(screen, screen.captureFile, true);
        waitUntilDone(screen);
        // The extra document's photo is stored apart from the verification photos, under
        // extraDocumentFile.
        Map<?, ?> extraFile = (Map<?, ?>) server.member(data.memberInit.registeredMemberGuid).get("extraDocumentFile");
        assertArrayEquals(Files.readAllBytes(screen.captureFile.toPath()), server.upload((String) extraFile.get("originalKey")));

        // An empty number is not sent.
        screen.binding.editText.setText("");
        screen.findViewById(R.id.continueButton).performClick();
        // The dialog was hidden after the upload and is still hidden, so no request was started.
        assertFalse(screen.progressDialog.isShowing());

        screen.binding.editText.setText("EX998877");
        screen.findViewById(R.id.continueButton).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MemberDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The number given on the second try is what the member record keeps.
        assertEquals("EX998877", server.member(data.memberInit.registeredMemberGuid).get("extraDocumentNumber"));
    }

    @Test
    public void refusedUploadsAndARefusedVerificationAreShown() throws IOException {
        VerificationActivity screen = verification();
        // The camera answers OK but leaves the file empty: the server refuses the empty upload.
        screen.binding.secondaryFrameLayout.performClick();
        takePhoto(screen, screen.captureFile, false);
        // The server's refusal text is shown as it came back.
        assertEquals("The upload is empty", errorShown(screen));
        assertFalse(screen.progressDialog.isShowing());

        screen.findViewById(R.id.continueButton).performClick();
        // Continue refuses to verify while the photos are missing. No screen is started, and the
        // member stays unverified on the server.
        assertTrue(errorShown(screen).startsWith("Photos not uploaded"));
        assertNull(shadowOf(screen).peekNextStartedActivity());
        assertEquals(Boolean.FALSE, server.member(data.memberInit.registeredMemberGuid).get("verified"));

        // An upload URL answered without data is refused too.
        new UploadUrlCallback(new UploadTask(null, null, screen.captureFile, "DocumentImage", null, null,
                new VerificationUploadListener(screen))).onResponse(null, Response.success(new DataWrapper<>()));
        // A missing upload URL gives the generic service message rather than a server text.
        assertEquals("Error: Service temporarily unavailable please try again later", errorShown(screen));
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void aLocationFixWhileVerifyingIsSentWithTheNextRequest() {
        VerificationActivity screen = verification();
        // The fix would reach no one until the screen has bound the service.
        waitFor(() -> screen.locationService != null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(50.4501);
        fix.setLongitude(30.5234);
        fix.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 7);
        // The satellite count travels in the fix's extras.
        fix.setExtras(extras);
        shadowOf(locationManager).simulateLocation(fix);
        // completed turns true once the fix has been stored in the registration.
        waitFor(() -> data.completed);
        assertEquals(50.4501, data.location.getLatitude(), 0.0);

        screen.findViewById(R.id.continueButton).performClick();
        // Any dialog after the request is enough. Only the body that reached the server is
        // checked.
        errorShown(screen);
        assertTrue(server.lastBody("VerifyMember").contains("\"latitude\":50.4501"));
        // The extras reach the body as text in key=value form, not as a JSON field.
        assertTrue(server.lastBody("VerifyMember").contains("satellites=7"));
        // After the request has gone out, completed is false again, so the next fix is awaited
        // afresh.
        assertFalse(data.completed);
    }
}
