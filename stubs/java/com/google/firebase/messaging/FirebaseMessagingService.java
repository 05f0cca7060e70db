// Stand-in for Firebase messaging's service. No Firebase server can be reached here: the push host
// (whoever delivers messages in this setting) creates the app's subclass as a Service and calls
// onMessageReceived with each message and onNewToken with a new token; here both do nothing.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
