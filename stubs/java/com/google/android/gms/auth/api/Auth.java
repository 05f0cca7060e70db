// Stand-in for Google Sign-In (Auth.GOOGLE_SIGN_IN_API, Auth.GoogleSignInApi). No Play services can
// be reached here. getSignInIntent gives the sign-in screen's Intent, which the app starts for a
// result, as with the real SDK: action "com.google.android.gms.auth.stub.SIGN_IN". No screen of that
// action exists here; whoever answers it returns a result Intent carrying the account as String
// extras "id", "name" (display name) and "email". getSignInResultFromIntent turns an Intent with a
// non-empty "id" into a successful result with that account; a missing Intent (a cancelled screen
// returns none) or one without "id" gives a failed result with no account.
// signOut always succeeds (Status.RESULT_SUCCESS); no account is kept between sign-ins.
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class Auth {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.stub.SIGN_IN";

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN);
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String id = data == null ? null : data.getStringExtra("id");
            if (TextUtils.isEmpty(id)) {
                return new GoogleSignInResult(null);
            }
            GoogleSignInAccount account = new GoogleSignInAccount(id, data.getStringExtra("name"), data.getStringExtra("email"));
            return new GoogleSignInResult(account);
        }

        @Override
        public PendingResult<Status> signOut(GoogleApiClient client) {
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }
    };

    private Auth() {
    }
}
