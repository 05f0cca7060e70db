/*
 * Contract between the registration screen and its presenter: the screen starts a task with URL,
 * method and form fields, and gets loading, failure-message and success callbacks back.
 */
package com.weldera.app.weldera.Presenter.Register;

import android.content.Context;

import java.util.HashMap;

public interface RegisterController {
    interface onRegistrationListener{
        void showLoading();

        void hideLoading();

        void onLoginFailed(String message);

        void onSuccessfullRegister();


    }

    interface startRegistrationTask{
        void onRegistrattionTaskStart(final Context context, String url, int requestType, final HashMap<String, String> userdata);

    }
}
