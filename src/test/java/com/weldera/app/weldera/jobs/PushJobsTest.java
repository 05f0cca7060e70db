/*
 * Checks the app's push setup and push handling under Robolectric, against the test server and the
 * LocalStorage that ServerTestBase shares between tests. The splash start asks for
 * FCMRegistrationIntentService, which stores the token in LocalStorage. HomeActivity then sends
 * that token with the user id to the server's "tokens" rows and calls getUserReffral. The message
 * tests skip Firebase: they hand RemoteMessages straight to PushReceiverService and read the
 * posted notifications, and the intent each one's tap would send, through the NotificationManager
 * shadow.
 */
package com.weldera.app.weldera.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.weldera.app.weldera.ServerTestBase;
import com.weldera.app.weldera.UI.actiivity.HomeActivity;
import com.weldera.app.weldera.UI.actiivity.ServiceBookingFormActivity;
import com.weldera.app.weldera.UI.actiivity.SplashActivity;
import com.weldera.app.weldera.UI.actiivity.YourOrdersActivity;
import com.weldera.app.weldera.Utils.LocalStorage;
import com.weldera.app.weldera.firebase.FCMRegistrationIntentService;
import com.weldera.app.weldera.firebase.PushReceiverService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** The push token (start, then home) and push messages (notification, tap, service). */
public class PushJobsTest extends ServerTestBase {

    /**
     * LocalStorage key that the registration service writes and that HomeActivity reads before
     * sending a token.
     */
    private static final String TOKEN = "androhub.app.fcm_token";

    @Test
    public void startStoresTokenAndHomeSendsItWithUserAndChecksReferral() throws Exception {
        // Rows counted first so that get(before) is the first row this test adds and older rows
        // are ignored.
        int before = server.rows("tokens").size();
        signInKnownUser();
        SplashActivity splash = open(SplashActivity.class);
        // The system runs the service that the start asked for.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric only records a started service, so the test checks which one was asked for
        // and runs it itself with the same intent.
        assertEquals(FCMRegistrationIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(FCMRegistrationIntentService.class, started).create().handleIntent();
        // The token is awaited rather than read at once.
        waitFor(() -> LocalStorage.getInstance().getString(TOKEN) != null);
        String token = LocalStorage.getInstance().getString(TOKEN);
        // The stored token must be exactly the one FirebaseInstanceId reports.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), token);

        waitFor(splash::isFinishing);
        HomeActivity home = next(splash);
        assertNotNull(home);
        // Both conditions must hold before the row and referral checks below run.
        waitFor(() -> server.rows("tokens").size() > before && LocalStorage.getInstance().getBoolean("androhub.app.verified"));
        JSONObject row = server.rows("tokens").get(before);
        // The known signed-in user has id 7 and referral code WEL8.
        assertEquals("7", row.getString("user_id"));
        assertEquals(token, row.getString("tocken"));
        assertEquals("7", server.lastParams("/admin/App/getUserReffral").get("user_id"));
        assertEquals("WEL8", LocalStorage.getInstance().getString("androhub.app.referral"));
    }

    @Test
    public void tokenGoesOutOnlySignedInWithStoredToken() throws Exception {
        // Only the third opening below meets both conditions, so exactly one row may be added.
        int before = server.rows("tokens").size();
        // A stored token but nobody signed in: nothing is sent.
        LocalStorage.getInstance().put(TOKEN, "tok-A");
        open(HomeActivity.class);
        // Signed in, but the token was never stored.
        signInKnownUser();
        // remove takes an array of keys, here only the token key.
        LocalStorage.getInstance().remove(new String[]{TOKEN});
        open(HomeActivity.class);
        // Signed in as user 8 (who gave no referral code) with a stored token.
        LocalStorage.getInstance().put(TOKEN, "tok-B");
        // Switches the signed-in user to 8 by writing the stored user id directly.
        LocalStorage.getInstance().put("androhub.app.user_id", "8");
        open(HomeActivity.class);
        // Waiting for user 8's referral call means the third HomeActivity has sent its requests.
        // The count check below then also shows that the first two openings sent nothing.
        waitFor(() -> {
            Map<String, String> referral = server.lastParams("/admin/App/getUserReffral");
            return server.rows("tokens").size() > before && referral != null && "8".equals(referral.get("user_id"));
        });

        List<JSONObject> tokens = server.rows("tokens");
        assertEquals(before + 1, tokens.size());
        assertEquals("8", tokens.get(before).getString("user_id"));
        assertEquals("tok-B", tokens.get(before).getString("tocken"));
    }

    @Test
    public void messagesPostNotificationsWhoseTapOpensTheFlaggedService() throws Exception {
        signInKnownUser();
        // The service is created but gets its messages by direct calls, not through Firebase.
        PushReceiverService service = Robolectric.buildService(PushReceiverService.class).create().get();
        // Arguments are the text, the order id and the flag; the flag is the service id a tap
        // opens.
        service.onMessageReceived(message("Your car wash is confirmed", "401", "40"));
        service.onMessageReceived(message("Technician on the way", "402", "36"));

        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        assertEquals(2, posted.size());
        assertNotNull(notifications().getNotificationChannel(PushReceiverService.ADMIN_CHANNEL_ID));
        // The notification list's order is not relied on, so the first one is picked by its title,
        // which here is the bare order id.
        Notification first = posted.get(0).extras.getString(Notification.EXTRA_TITLE).equals("401") ? posted.get(0) : posted.get(1);
        Notification second = first == posted.get(0) ? posted.get(1) : posted.get(0);
        assertEquals(PushReceiverService.ADMIN_CHANNEL_ID, first.getChannelId());
        assertEquals("Your car wash is confirmed", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("402", second.extras.getString(Notification.EXTRA_TITLE));
        // Each notification keeps its own flag while both wait to be tapped.
        assertEquals("36", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("cat_id"));

        // The tap: HomeActivity loads the location's services, then opens the flagged one.
        Intent tap = shadowOf(first.contentIntent).getSavedIntent();
        // Flag 40 from the first message travels in the saved tap intent as cat_id.
        assertEquals("40", tap.getStringExtra("cat_id"));
        // setup runs the activity through create, start and resume with the tap intent as its
        // launch intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        AppCompatActivity form = next(home);
        assertTrue(form instanceof ServiceBookingFormActivity);
        // cat_id 40 becomes the form's service_id, and the form's title comes from the service
        // loaded for that id.
        assertEquals("40", form.getIntent().getStringExtra("service_id"));
        assertEquals("Car Wash", form.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void messagesWithoutTheirKeysPostNothing() throws Exception {
        PushReceiverService service = Robolectric.buildService(PushReceiverService.class).create().get();
        // Neither a message with no data nor one whose JSON has no "message" key may post
        // anything.
        service.onMessageReceived(new RemoteMessage.Builder("host").build());
        service.onMessageReceived(new RemoteMessage.Builder("host")
                .addData("data", new JSONObject().put("order_id", "403").put("flag", "40").toString()).build());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void orderMessagesWithoutAFlagOpenTheOrders() throws Exception {
        PushReceiverService service = Robolectric.buildService(PushReceiverService.class).create().get();
        // A null flag makes org.json's put drop the key, while JSONObject.NULL keeps it with an
        // explicit null. Both cases must open YourOrdersActivity.
        service.onMessageReceived(message("Your order is on the way", "403", null));
        service.onMessageReceived(message("Your order is delivered", "404", JSONObject.NULL));

        // A TreeSet compares the titles regardless of the order the notifications were posted in.
        Set<String> titles = new TreeSet<>();
        for (Notification posted : shadowOf(notifications()).getAllNotifications()) {
            titles.add(posted.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(YourOrdersActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        // Without a flag, the title becomes "Order id: " followed by the order id.
        assertEquals(new TreeSet<>(Arrays.asList("Order id: 403", "Order id: 404")), titles);
    }

    /**
     * All fields go into one "data" entry as a JSON string; passing flag null leaves the flag key
     * out.
     */
    private static RemoteMessage message(String text, String orderId, Object flag) throws Exception {
        return new RemoteMessage.Builder("host").addData("data", new JSONObject()
                .put("message", text).put("order_id", orderId).put("flag", flag).toString()).build();
    }

    /**
     * Robolectric shadows this manager, so posted notifications and channels can be read back.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
