/*
 * Runs the referral screen. onViewCreated reads the user id from LocalStorage, calls showApplied
 * to show any code already applied, then asks Apis.getReferral for the user's own code. The apply
 * button sends a trimmed, non-empty code to Apis.insertReferral. On a "success" reply it stores
 * the code and the verified flag, then calls showApplied again, which reads those two values back.
 * Both requests are Volley form POSTs on MyApp's queue, carrying the userId field.
 */
package com.weldera.app.weldera.UI.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "Referral Code" drawer page: the signed-in user's own code from Apis.getReferral, and a
 * field for a friend's code sent once to Apis.insertReferral. Once a friend's code is accepted
 * ("androhub.app.verified", also set by HomeActivity.checkReferral) the field is replaced by the
 * applied code kept in "androhub.app.referral".
 */
public class FragmentReferral extends Fragment {

    @BindView(R.id.referral_code)
    TextView referral_code;
    @BindView(R.id.entry_layout)
    LinearLayout entry_layout;
    @BindView(R.id.referral_edit)
    EditText referral_edit;
    @BindView(R.id.applied_text)
    TextView applied_text;
    /**
     * Set once in onViewCreated, and read whenever a request's getParams runs, which is when
     * Volley builds the body.
     */
    String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_referral, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ButterKnife.bind(this, v);
        userId = LocalStorage.getInstance().getString("androhub.app.user_id");
        // Called before the network request, so an already-applied code shows from local storage
        // straight away, even with no connection.
        showApplied();
        getReferral();
    }

    /**
     * When a friend's code has been applied, hides the entry and shows that code.
     */
    void showApplied() {
        // When the flag is not set nothing changes, so the entry layout stays as inflated; this
        // method only ever hides the entry and never shows it again.
        if (LocalStorage.getInstance().getBoolean("androhub.app.verified")) {
            entry_layout.setVisibility(View.GONE);
            // The text comes from "androhub.app.referral", so this works only when that key was
            // stored together with the verified flag.
            applied_text.setText("Referral code applied: " + LocalStorage.getInstance().getString("androhub.app.referral"));
            applied_text.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.applyButton)
    void onApplyButtonClick() {
        // The code is trimmed before both the empty check and sending, so "  ab1  " is sent as
        // "ab1" and "   " gets the Toast.
        String code = referral_edit.getText().toString().trim();
        if (code.length() > 0) {
            insertReferral(code);
        } else {
            Toast.makeText(getContext(), "Please enter a referral code", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The reply is expected to be a JSON array; the first element's "reffral_code" becomes the
     * user's own code.
     */
    public void getReferral() {
        StringRequest request = new StringRequest(Request.Method.POST, Apis.getReferral, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("ReferralResponse", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // An empty array leaves referral_code showing whatever the layout set.
                    if (jsonArray.length() > 0) {
                        referral_code.setText(jsonArray.getJSONObject(0).getString("reffral_code"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error", "" + error.toString());
                if (getContext() != null)
                    Toast.makeText(getContext(), "Some Error occured", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(request);
    }

    /**
     * code is final so getParams can capture it and the success listener can store it.
     */
    public void insertReferral(final String code) {
        StringRequest request = new StringRequest(Request.Method.POST, Apis.insertReferral, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("InsertReferral", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("msg").equals("success")) {
                        // Both values are written before showApplied, because showApplied reads
                        // them back from LocalStorage rather than using code directly.
                        LocalStorage.getInstance().put("androhub.app.referral", code);
                        LocalStorage.getInstance().put("androhub.app.verified", true);
                        showApplied();
                    } else if (getContext() != null) {
                        Toast.makeText(getContext(), "Invalid referral code", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error", "" + error.toString());
                if (getContext() != null)
                    Toast.makeText(getContext(), "Some Error occured", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                // The key "reffral_code" is spelled the same way as in the getReferral response;
                // the endpoint reads the code under this name.
                params.put("reffral_code", code);
                return params;
            }
        };
        // Nothing stops a second tap from sending another request after the first one has been
        // handled, since the apply button stays visible until a success reply arrives.
        MyApp.getInstance().addToRequestQueue(request);
    }
}
