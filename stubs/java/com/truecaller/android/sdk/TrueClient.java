// Stand-in for the Truecaller SDK's client. getTruecallerUserProfile starts the Truecaller screen
// for a result, as the SDK does: an Intent with action "com.truecaller.stub.SIGN_IN", request code
// 4102. No screen of that action exists here; whoever answers it returns RESULT_OK with a result
// Intent carrying the account as String extras "phone", "name" (split at its first space into first
// and last name) and "email" (optional). onActivityResult then hands the callback a TrueProfile with
// them; a result that is not RESULT_OK, or has no Intent or no "phone", ends in onFailureProfileShared
// (ERROR_TYPE_USER_DENIED).
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.UUID;

public class TrueClient {

    public static final String ACTION_SIGN_IN = "com.truecaller.stub.SIGN_IN";
    private static final int REQUEST_CODE = 4102;

    private final ITrueCallback callback;

    public TrueClient(Context context, ITrueCallback callback) {
        this.callback = callback;
    }

    /** The nonce is not checked here, so it is not kept. */
    public void setReqNonce(String requestNonce) {
    }

    /** Returns a new nonce for the next request. */
    public String generateRequestNonce() {
        return UUID.randomUUID().toString();
    }

    public void getTruecallerUserProfile(Activity activity) {
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN), REQUEST_CODE);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) return false;
        String phone = data == null ? null : data.getStringExtra("phone");
        if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(phone)) {
            callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_USER_DENIED));
            return true;
        }
        TrueProfile profile = new TrueProfile();
        profile.phoneNumber = phone;
        profile.email = data.getStringExtra("email");
        String name = data.getStringExtra("name") == null ? "" : data.getStringExtra("name").trim();
        int space = name.indexOf(' ');
        profile.firstName = space < 0 ? name : name.substring(0, space);
        profile.lastName = space < 0 ? "" : name.substring(space + 1).trim();
        callback.onSuccesProfileShared(profile);
        return true;
    }
}
