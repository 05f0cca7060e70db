/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived parses the
 * payload as JSON and passes it to SendNotification. SendNotification reads the nested "data"
 * object's message, order_id and optional flag and hands them to buildNotification.
 * buildNotification picks the activity to open and posts on the admin channel, which it creates on
 * Android O and later. With a flag, the notification opens HomeActivity carrying cat_id. Without
 * one, it opens YourOrdersActivity and titles itself with the order id.
 */
package com.weldera.app.weldera.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.UI.actiivity.HomeActivity;
import com.weldera.app.weldera.UI.actiivity.YourOrdersActivity;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiverService extends FirebaseMessagingService {
    private static final String TAG = PushReceiverService.class.getSimpleName();
    /**
     * Shared by the builder and setupChannels; on Android O and later a notification is shown only
     * if a channel with this id exists.
     */
    public static final String ADMIN_CHANNEL_ID = "admin_channel";
    public NotificationManager notificationManager;
    String flag;


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Messages with an empty data map, such as notification-only messages, are skipped here
        // and produce nothing.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, remoteMessage.getData().toString());
            try {
                // Any parse failure, and any other exception from SendNotification, is logged, so
                // no notification is shown.
                JSONObject object = new JSONObject(remoteMessage.getData().toString());
                SendNotification(object);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }

    }

    public void SendNotification(JSONObject jsonObject) {
        Log.e(TAG, "Json data: " + jsonObject.toString());

        try {
            // A missing message or order_id throws JSONException, which is logged, so nothing is
            // shown. A missing or null flag stays null: an order message.
            JSONObject data = jsonObject.getJSONObject("data");

            String message = data.getString("message");
            String order_id = data.getString("order_id");
            String flag = data.isNull("flag") ? null : data.getString("flag");

            buildNotification(message, order_id, flag);


        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }

    }


    /**
     * The title parameter carries the order id; flag alone decides which activity opens and what
     * the title becomes.
     */
    private void buildNotification(String message, String title, String flag) {
        Intent intent;
        if (flag != null) {
            intent = new Intent(this, HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cat_id", flag);
            intent.putExtras(bundle);
        } else {
            // For example, order_id "482" becomes the title "Order id: 482". On the flag branch
            // the raw order_id is shown as the title unchanged.
            title = "Order id: " + title;
            intent = new Intent(this, YourOrdersActivity.class);
        }

        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP reuses an
        // existing instance of the target by clearing activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Random random = new Random();
        // The id falls in the range 0 to 59999. A repeated id replaces the earlier notification
        // that has that id.
        int notificationId = random.nextInt(60000);
        // The id is the request code too, so each waiting notification keeps its own extras (an
        // equal intent under one request code would reuse the first one's); FLAG_ONE_SHOT lets
        // the intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating a channel whose id already exists does not
        // change its importance, so calling this on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannels();
        }
        // Below Android O the channel id is ignored, and the priority set below takes its place.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, ADMIN_CHANNEL_ID);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setSmallIcon(R.drawable.app_icon);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // The same random id posts the notification and keys its PendingIntent.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels() {
        CharSequence adminChannelName = getString(R.string.notifications_admin_channel_name);
        String adminChannelDescription = getString(R.string.notifications_admin_channel_description);
        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_DEFAULT);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        // Checked because setupChannels relies on buildNotification having set the manager first.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }

}
