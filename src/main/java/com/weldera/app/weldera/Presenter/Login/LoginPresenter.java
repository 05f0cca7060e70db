/*
 * Runs a login as a POST through a NetworkTaskImpl that reports back to this presenter, and turns
 * those callbacks into loading and result calls on the login listener. The trimmed response body
 * decides the outcome: exactly "1000" means success and anything else means failure.
 */
package com.weldera.app.weldera.Presenter.Login;

import android.content.Context;
import android.util.Log;

import com.weldera.app.weldera.Presenter.NetworkTask.NetworkTaskImpl;
import com.weldera.app.weldera.Presenter.NetworkTask.NetworkTaskListener;

import java.util.HashMap;

public class LoginPresenter implements NetworkTaskListener.OnNetworkTaskListener, LoginController.startLoginTask {

    LoginController.onLoginListener loginListener;
    NetworkTaskImpl networkTaskPerform;

    public LoginPresenter(LoginController.onLoginListener loginListener) {
        this.loginListener = loginListener;
        networkTaskPerform = new NetworkTaskImpl(this);
    }

    @Override
    public void onNetworkTaskStarted() {
        loginListener.showLoading();
    }

    @Override
    public void onNetworkTaskFinished(String response) {

        Log.e("response",response);
         // Surrounding whitespace is ignored, so "1000\n" succeeds, while "1000 ok" fails.
         if(response.trim().equals("1000")){
             loginListener.hideLoading();
             loginListener.onSuccessfullLogin();
         }else{
             loginListener.hideLoading();
             // Failures are not told apart; both failure paths pass an empty failure type.
             loginListener.onLoginFailed("");
         }
    }

    @Override
    public void onSomeErrorOccured(Object errorMessage) {
        loginListener.hideLoading();
        loginListener.onLoginFailed("");
    }

    @Override
    public void onLoginTaskStart(Context context, String url, int requestCode, HashMap<String, String> param) {
         // The context is not forwarded; only the URL, request code and parameters reach the POST.
         networkTaskPerform.OnpostRequest(url,requestCode,param);
    }
}
