/*
 * Drives the "Contact us" screen: a contact page shown in a WebView, plus a message form posted to
 * the server. onViewCreated fills the name, email and phone fields from LocalStorage, then loads
 * Apis.contact_us through AboutusFragment.MyBrowser. The send button's handler checks only that
 * the message is not blank, then calls sendMessage. sendMessage queues a Volley form POST and
 * shows the outcome in a Toast, clearing the message only on success.
 */
package com.weldera.app.weldera.UI.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.Utils.LocalStorage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "Contact us" drawer page: the contact details page Apis.contact_us in a WebView, and under
 * it a form that posts name, email, phone and message to Apis.insertcontact. Name, email and phone
 * start with the signed-in user's stored values.
 */
public class ContactsFragment extends Fragment {

    @BindView(R.id.webView)
    WebView myWebView;
    @BindView(R.id.progressBarHolder)
    FrameLayout progressBarHolder;
    @BindView(R.id.contact_name)
    EditText contact_name;
    @BindView(R.id.contact_email)
    EditText contact_email;
    @BindView(R.id.contact_phone)
    EditText contact_phone;
    @BindView(R.id.contact_message)
    EditText contact_message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ButterKnife.bind(this, v);
        LocalStorage localStorage = LocalStorage.getInstance(getContext());
        // The "" default leaves a field empty when nothing is stored, for example when no user
        // name was ever saved.
        contact_name.setText(localStorage.getString("androhub.user.name", ""));
        contact_email.setText(localStorage.getString("androhub.user.email", ""));
        contact_phone.setText(localStorage.getString("androhub.user.phone", ""));

        myWebView.getSettings().setLoadsImagesAutomatically(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // MyBrowser is reused from AboutusFragment, so this WebView swaps with the progress holder
        // the same way the About page does.
        myWebView.setWebViewClient(new AboutusFragment.MyBrowser(myWebView, progressBarHolder));
        myWebView.loadUrl(Apis.contact_us);
    }

    @OnClick(R.id.sendButton)
    void onSendButtonClick() {
        // Only the message is checked, and against its trimmed form: "   " is rejected, while " hi
        // " passes and is sent untrimmed. Name, email and phone go out as typed, even when empty.
        if (contact_message.getText().toString().trim().length() > 0) {
            sendMessage(contact_name.getText().toString(), contact_email.getText().toString(),
                    contact_phone.getText().toString(), contact_message.getText().toString());
        } else {
            Toast.makeText(getContext(), "Please enter your message", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The parameters are final so the anonymous getParams below can capture them; they are read
     * when Volley builds the request body.
     */
    public void sendMessage(final String name, final String email, final String phone, final String message) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apis.insertcontact, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("ContactResponse", response);
                // getContext() is null once the fragment is detached, so a response that arrives
                // after the user leaves is logged and then ignored.
                if (getContext() == null)
                    return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when "msg" is missing; that JSONException is caught below
                    // and only logged, so the user sees no Toast in that case.
                    if (jsonObject.getString("msg").equals("success")) {
                        Toast.makeText(getContext(), "Message sent", Toast.LENGTH_LONG).show();
                        // Only the message is cleared, so name, email and phone stay filled in for
                        // a next message.
                        contact_message.setText("");
                    } else {
                        Toast.makeText(getContext(), "Some Error occured", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error", "" + error.toString());
                // The error branch has the same detach check, so a failure after leaving the
                // screen is only logged.
                if (getContext() != null)
                    Toast.makeText(getContext(), "Some Error occured", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("name", name);
                params.put("email", email);
                params.put("phone", phone);
                params.put("message", message);
                return params;
            }
        };
        // The request goes on the app-wide queue held by MyApp, and Volley delivers both listeners
        // on the main thread.
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }
}
