package com.weldera.app.weldera;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.weldera.app.weldera.Utils.LocalStorage;
import com.weldera.server.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against a fresh server stand-in per test class, reached through
 * the app's own server setting (weldera.server). Each test starts with empty storage.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        System.setProperty("weldera.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * LocalStorage is a process-wide singleton: point it at this test's application. ButterKnife's
     * click guard is static and re-enabled by a posted task that a test's end may drop. The clock
     * starts at today, as on a device.
     */
    @Before
    public void freshStorage() throws Exception {
        Field f = LocalStorage.class.getDeclaredField("sSharedPrefs");
        f.setAccessible(true);
        f.set(null, null);
        LocalStorage.getInstance(RuntimeEnvironment.getApplication());
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** What a finished sign-in and location choice leave in storage (the seed's known user). */
    protected static void signInKnownUser() {
        LocalStorage s = LocalStorage.getInstance();
        s.put("andrphub.user.login", true);
        s.put("androhub.app.user_id", "7");
        s.put("androhub.user.name", "Asha Patel");
        s.put("androhub.user.email", "asha.patel@example.com");
        s.put("androhub.user.phone", "9876543210");
        s.put("androhub.app.address", "12 Lake Road, Saheed Nagar");
        s.put("androhub.app.location", "1");
        s.put("androhub.app.location_name", "Bhubaneswar");
        s.put("status", "0");
    }

    /** Runs the main looper (where Volley answers arrive) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting");
    }

    /** The activity that {@code from} started, built as the system would, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
