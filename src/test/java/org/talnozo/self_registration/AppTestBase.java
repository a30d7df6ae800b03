package org.talnozo.self_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import registrationserver.RegistrationServer;

/**
 * Runs the app under Robolectric (IFRCApp from the manifest) against the stub registration
 * server on 127.0.0.1, which the base URL setting points at before the API is first built.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static RegistrationServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = RegistrationServer.start();
        }
        System.setProperty("registration.baseUrl", server.baseUrl());
    }

    /** Lets the main looper run (Retrofit posts its callbacks there) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the activity starts another one, checks its class and creates it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }
}
