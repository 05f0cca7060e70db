/*
 * Background IntentService that, for each intent it handles, asks Firebase Instance ID for the
 * device token and saves it in LocalStorage under "androhub.app.fcm_token". The token arrives
 * later on a completion listener, usually after onHandleIntent has returned.
 */
package com.weldera.app.weldera.firebase;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.weldera.app.weldera.Utils.LocalStorage;

import java.util.HashMap;

public class FCMRegistrationIntentService extends IntentService {


    public static final String REGISTRATION_SUCCESS = "RegistrationSuccess";
    public static final String REGISTRATION_ERROR = "RegistrationError";

    public static final String REGISTRATION_TOKEN_SENT = "RegistrationTokenSent";


    HashMap<String, String> user;


    public FCMRegistrationIntentService() {
        super("FCMRegistrationIntentService");


    }

    @Override
    protected void onHandleIntent(Intent intent) {
        RegisterFCM();

    }


    public void RegisterFCM() {
        Log.e("in", "fcm service");
        LocalStorage localStorage = LocalStorage.getInstance(this);


        localStorage.getString("androhub.app.user_id");
        try {

            // Only a successful task with a non-null result is stored. A failed task leaves any
            // token saved earlier in place.
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    LocalStorage.getInstance().put("androhub.app.fcm_token", task.getResult().getToken());
                    Log.e("GCMRegIntentService", "token:" + task.getResult().getToken());
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting the request land here; failures reported
            // through the task do not.
            e.printStackTrace();
            Intent registrationError = new Intent(REGISTRATION_ERROR);

        }
    }


}
