// Stand-in for the Facebook SDK's login manager. logInWithReadPermissions starts the sign-in screen
// for a result, as the SDK does: an Intent with action "com.facebook.stub.SIGN_IN", request code
// 4101. No screen of that action exists here; whoever answers it returns RESULT_OK with a result
// Intent carrying the account as String extras "id", "name" and "email" (optional). The registered
// callback then gets onSuccess with a LoginResult whose access token carries that account
// (GraphRequest's /me answers with it). A result that is not RESULT_OK, or has no Intent or no "id",
// ends in onCancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

public class LoginManager {

    public static final String ACTION_SIGN_IN = "com.facebook.stub.SIGN_IN";
    static final int REQUEST_CODE = 4101;

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    private LoginManager() {
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                String id = data == null ? null : data.getStringExtra("id");
                if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(id)) {
                    callback.onCancel();
                    return true;
                }
                JSONObject account = new JSONObject();
                try {
                    account.put("id", id);
                    account.putOpt("name", data.getStringExtra("name"));
                    account.putOpt("email", data.getStringExtra("email"));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                callback.onSuccess(new LoginResult(new AccessToken(account)));
                return true;
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_SIGN_IN);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
