// Stand-in for Firebase's instance id. No Firebase server can be reached here: the first call mints
// this install's push token (random, URL-safe, "<random>:<random>") and keeps it in
// SharedPreferences ("firebase_instance_id", key "token"); every later call gives the same one,
// through getToken() and through getInstanceId(), a Task already complete with it.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseInstanceId {

    private static final String PREFS = "firebase_instance_id";
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    private FirebaseInstanceId() {
    }

    public String getToken() {
        return prefs().getString("token", null);
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String token = prefs().getString("token", null);
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }

    /** This install's preferences, with the token minted on first use. */
    private static synchronized SharedPreferences prefs() {
        SharedPreferences prefs = ActivityThread.currentApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString("token", null) == null) {
            prefs.edit().putString("token", random(8) + ":" + random(105)).commit();
        }
        return prefs;
    }

    private static String random(int bytes) {
        byte[] value = new byte[bytes];
        new SecureRandom().nextBytes(value);
        return Base64.encodeToString(value, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
