/*
 * Turns a registration submit into a POST through NetworkTaskImpl and maps the server's plain-text
 * reply onto screen callbacks. The presenter is its own network listener, so loading is shown when
 * the request is queued. Every outcome then ends by hiding the indicator, whether it is a
 * recognised code, unknown text or a transport error.
 */
package com.weldera.app.weldera.Presenter.Register;

import android.content.Context;
import android.util.Log;

import com.weldera.app.weldera.Presenter.NetworkTask.NetworkTaskImpl;
import com.weldera.app.weldera.Presenter.NetworkTask.NetworkTaskListener;

import java.util.HashMap;

public class RegisterPresenter implements RegisterController.startRegistrationTask, NetworkTaskListener.OnNetworkTaskListener {

    NetworkTaskImpl networkTaskPerformer;
    RegisterController.onRegistrationListener registrationListener;

    public RegisterPresenter(RegisterController.onRegistrationListener registrationListener){
        this.registrationListener=registrationListener;
         // Passing this makes the presenter receive the network callbacks below.
         networkTaskPerformer=new NetworkTaskImpl(this);
    }


    @Override
    public void onRegistrattionTaskStart(Context context, String url, int requestType, HashMap<String, String> userdata) {
        networkTaskPerformer.OnpostRequest(url,requestType,userdata);
    }

    @Override
    public void onNetworkTaskStarted() {
        registrationListener.showLoading();
    }

    @Override
    public void onNetworkTaskFinished(String result) {
        Log.e("Registration", result);
        // The reply is compared after trimming, so 1000 followed by a newline still counts as
        // success.
        if (result.trim().equals("1000")) {
            registrationListener.onSuccessfullRegister();
            registrationListener.hideLoading();

        } else if (result.trim().equals("1004")) {
            registrationListener.hideLoading();

            // Codes 1004 and 1003 take identical paths: loading is hidden, then failure is
            // reported with an empty message.
            registrationListener.onLoginFailed("");
        }
        else if (result.trim().equals("1003")) {
            registrationListener.hideLoading();
            registrationListener.onLoginFailed("");
        }
        else {
            registrationListener.hideLoading();
            // Any other text, including an empty reply, gets the generic retry message.
            registrationListener.onLoginFailed("Some Error Occurred, Try Later");
        }

    }

    @Override
    public void onSomeErrorOccured(Object ob) {
        registrationListener.hideLoading();
        registrationListener.onLoginFailed("Some Error Occurred, Try Later");

    }
}
