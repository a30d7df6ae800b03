/*
 * Checks that a location registration request carries the app version, platform and accept
 * headers, plus a metadata object that describes the device. Splash is set up first, and the test
 * waits until it has loaded settings. The request is then executed synchronously through the API
 * factory, and the test inspects the headers and JSON body that the stub server last recorded for
 * that endpoint.
 */
package org.talnozo.self_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Build;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.talnozo.self_registration.data.request.RegistrationLocationRequest;
import org.talnozo.self_registration.ui.SplashActivity;

import app.registration.RegistrationApiFactory;

/** The headers and the device metadata that requests carry to the server. */
public class NetworkTest extends AppTestBase {

    @Test
    public void headersAndDeviceMetadataReachTheServer() throws IOException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waiting for settings means the request under test is only made after Splash's own
        // loading from the server is over.
        waitFor(() -> splash.registrationData.settings != null);
        RegistrationLocationRequest request = new RegistrationLocationRequest();
        request.setLatitude(45.75);
        request.setLongitude(21.23);
        // execute() blocks until the response arrives, so the server has recorded the request
        // before the assertions read it.
        RegistrationApiFactory.getRegistrationApi().registrationLocation(request).execute();

        Map<String, String> headers = server.lastHeaders("RegistrationLocation");
        assertEquals("1.0.15", headers.get("App-Version-Number"));
        assertEquals("Android", headers.get("Platform"));
        assertEquals("application/json", headers.get("Accept"));
        JsonObject metadata = JsonParser.parseString(server.lastBody("RegistrationLocation")).getAsJsonObject().getAsJsonObject("metadata");
        assertEquals(Build.MODEL, metadata.get("MODEL").getAsString());
        // The coordinates set on the request must not also appear as a location entry inside
        // metadata.
        assertFalse(metadata.has("location"));
    }
}
