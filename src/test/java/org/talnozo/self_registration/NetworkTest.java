package org.talnozo.self_registration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.talnozo.self_registration.data.UploadFile;
import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.data.request.BaseRequest;
import org.talnozo.self_registration.data.request.MemberInitRequest;
import org.talnozo.self_registration.data.request.RegistrationInitRequest;
import org.talnozo.self_registration.data.request.RegistrationLocationRequest;
import org.talnozo.self_registration.ui.CheckListActivity;
import org.talnozo.self_registration.ui.SplashActivity;
import org.talnozo.self_registration.utils.RegistrationData;

import app.registration.RegistrationApi;
import app.registration.RegistrationApiFactory;
import app.registration.UploadTask;

/**
 * The network layer against the stub server: headers and device metadata (job 17), the photo
 * upload chain, and an error envelope shown as the screen's error dialog.
 */
public class NetworkTest extends AppTestBase {

    private static SplashActivity startedSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.registrationData.settings != null);
        return splash;
    }

    private static String registerLocation(RegistrationApi api) throws IOException {
        RegistrationLocationRequest request = new RegistrationLocationRequest();
        request.setLatitude(50.45);
        request.setLongitude(30.52);
        return api.registrationLocation(request).execute().body().data.locationGuid;
    }

    private static JsonObject metadataSentTo(String endpoint) {
        return JsonParser.parseString(server.lastBody(endpoint)).getAsJsonObject().getAsJsonObject("metadata");
    }

    @Test
    public void headersAndDeviceMetadataReachTheServerWithTheLocationOnceCompleted() throws IOException {
        RegistrationData data = startedSplash().registrationData;
        RegistrationApi api = RegistrationApiFactory.getRegistrationApi();

        String locationGuid = registerLocation(api);
        Map<String, String> headers = server.lastHeaders("RegistrationLocation");
        assertEquals("1.0.15", headers.get("App-Version-Number"));
        assertEquals("Android", headers.get("Platform"));
        assertEquals("application/json", headers.get("Accept"));
        assertEquals(Build.MODEL, metadataSentTo("RegistrationLocation").get("MODEL").getAsString());
        assertFalse(metadataSentTo("RegistrationLocation").has("location"));

        Location fix = new Location("gps");
        fix.setLatitude(46.48);
        fix.setLongitude(30.72);
        data.location = fix;
        data.completed = true;
        String registrationGuid = api.registrationInit(new RegistrationInitRequest(locationGuid, "uk"))
                .execute().body().data.registrationGuid;
        JsonObject location = metadataSentTo("RegistrationInit").getAsJsonObject("location");
        assertEquals(46.48, location.get("latitude").getAsDouble(), 1e-9);
        assertEquals(30.72, location.get("longitude").getAsDouble(), 1e-9);
        assertFalse(data.completed);

        api.haveAllClicked(new BaseRequest(registrationGuid)).execute();
        assertTrue(metadataSentTo("HaveAllClicked").has("MODEL"));
        assertFalse(metadataSentTo("HaveAllClicked").has("location"));
    }

    @Test
    public void uploadsGoThroughUploadUrlPutAndProcessByFileName() throws IOException {
        RegistrationApi api = RegistrationApiFactory.getRegistrationApi();
        String registrationGuid = api.registrationInit(new RegistrationInitRequest(registerLocation(api), "uk"))
                .execute().body().data.registrationGuid;
        String memberGuid = api.focalPointInit(new MemberInitRequest(registrationGuid, MemberType.FocalPoint, "InternalPassport"))
                .execute().body().data.registeredMemberGuid;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "document.jpg");
        byte[] bytes = new byte[20_000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        Files.write(photo.toPath(), bytes);

        RecordingListener document = upload(api, photo, "DocumentImage", memberGuid);
        RecordingListener extra = upload(api, photo, "ExtraDocumentImage", memberGuid);

        assertArrayEquals(bytes, server.upload(document.file.originalKey));
        assertArrayEquals(bytes, server.upload(extra.file.originalKey));
        Map<String, Object> member = server.member(memberGuid);
        Map<?, ?> files = (Map<?, ?>) member.get("files");
        assertEquals(document.file.originalKey, ((Map<?, ?>) files.get("DocumentImage")).get("originalKey"));
        assertEquals("document.jpg", ((Map<?, ?>) files.get("DocumentImage")).get("fileName"));
        assertFalse(files.containsKey("ExtraDocumentImage"));
        assertEquals(extra.file.originalKey, ((Map<?, ?>) member.get("extraDocumentFile")).get("originalKey"));
        assertFalse(document.loading);
        assertTrue(document.transferred);
    }

    private static RecordingListener upload(RegistrationApi api, File photo, String fileName, String memberGuid) {
        RecordingListener listener = new RecordingListener();
        new UploadTask(api, api, photo, fileName, memberGuid, new HashMap<>(), listener).start();
        waitFor(() -> listener.file != null || listener.failure != null);
        assertNull(listener.failure);
        assertEquals(memberGuid, listener.file.registeredMemberId);
        return listener;
    }

    @Test
    public void anErrorEnvelopeIsShownAsTheScreensErrorDialog() {
        startedSplash();
        CheckListActivity checkList = Robolectric.buildActivity(CheckListActivity.class).setup().get();
        checkList.registrationData.sessionId = "no-such-registration";

        checkList.binding.navigationBar.continueButton.performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Unknown registration: no-such-registration",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(checkList.progressDialog.isShowing());
    }

    /** Records what the upload chain tells its listener. */
    private static class RecordingListener implements UploadTask.UploadListener {
        boolean loading;
        boolean transferred;
        String failure;
        UploadFile file;

        @Override
        public void onLoadingChanged(boolean isLoading) {
            loading = isLoading;
        }

        @Override
        public void onFailure(String message) {
            failure = message;
        }

        @Override
        public void onResult(int resultCode, Bundle bundle) {
            transferred |= resultCode == 2;
        }

        @Override
        public void onFileReady(UploadFile uploadFile) {
            file = uploadFile;
        }
    }
}
