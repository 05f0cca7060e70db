/*
 * Two login contracts. One starts a login with a context, URL, request code and form parameters.
 * The other receives loading changes and the login result.
 */
package com.weldera.app.weldera.Presenter.Login;

import android.content.Context;

import java.util.HashMap;

public interface LoginController {

    interface startLoginTask{

        void onLoginTaskStart(Context context, String url, int requestCode, HashMap<String,String> param);
    }

    interface onLoginListener{

        void showLoading();
        void hideLoading();
        void onSuccessfullLogin();
        void onLoginFailed(String failedType);

    }
}
