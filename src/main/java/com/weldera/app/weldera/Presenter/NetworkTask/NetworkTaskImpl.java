/*
 * Runs HTTP calls through Volley for the presenters and reports each outcome to the one listener
 * given at construction. Each request method first calls onNetworkTaskStarted, then builds a
 * StringRequest and hands it to the application-wide queue held by MyApp. The response body goes
 * to onNetworkTaskFinished, and a Volley error goes to onSomeErrorOccured with its message. The
 * POST variant also supplies the caller's map as form parameters.
 */
package com.weldera.app.weldera.Presenter.NetworkTask;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weldera.app.weldera.Application.MyApp;

import java.util.HashMap;
import java.util.Map;

public class NetworkTaskImpl implements NetworkTaskListener.NetworkTaskPerform {
    /**
     * The single receiver for all three callbacks; it is set once in the constructor and used by
     * every request this instance sends.
     */
    NetworkTaskListener.OnNetworkTaskListener onNetworkTaskListener;

    public NetworkTaskImpl(NetworkTaskListener.OnNetworkTaskListener onNetworkTaskListener) {
        this.onNetworkTaskListener=onNetworkTaskListener;
    }

    @Override
    public void OngetRequest(String url, int requestType) {
        // Called synchronously before the request is queued, so the listener always sees started
        // before finished or error.
        onNetworkTaskListener.onNetworkTaskStarted();
        // requestType is passed straight through as the Volley method code, and no parameters are
        // attached here.
        StringRequest stringRequest = new StringRequest(requestType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onNetworkTaskListener.onNetworkTaskFinished(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                onNetworkTaskListener.onSomeErrorOccured(error.getMessage());
            }
        });
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void OnpostRequest(String url, int requestType, final HashMap<String, String> userdata) {
        onNetworkTaskListener.onNetworkTaskStarted();
        StringRequest stringRequest = new StringRequest(requestType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onNetworkTaskListener.onNetworkTaskFinished(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                onNetworkTaskListener.onSomeErrorOccured(error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // The caller's map itself is returned, not a copy, and Volley form-encodes it as
                // the request body.
                return userdata;
            }
        };

        MyApp.getInstance().addToRequestQueue(stringRequest);
    }

}
