/*
 * Pairs the callbacks a network client reports to (started, finished with the response text, error
 * with a message object) with the two request operations that NetworkTaskImpl implements.
 */
package com.weldera.app.weldera.Presenter.NetworkTask;

import java.util.HashMap;

public interface NetworkTaskListener {
    interface OnNetworkTaskListener{
        void onNetworkTaskStarted();
        void onNetworkTaskFinished(String result);
        void onSomeErrorOccured(Object ob);
    }

    interface NetworkTaskPerform{
        void OngetRequest(String url,int requestType);
        void OnpostRequest(String url, int requestType, final HashMap<String, String> userdata);

    }
}
