/*
 * Requests the offer list once each time the view is created and shows it in a vertical list. The
 * response listener appends parsed entries to the same list the adapter was built with, then
 * notifies the adapter. If the array has no entries, the list is swapped for empty_text. Network
 * errors raise a toast only while the fragment is attached, and parse errors are only logged.
 */
package com.weldera.app.weldera.UI.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weldera.app.weldera.Adapters.CustomRecyclerAdapter;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.Category;
import com.weldera.app.weldera.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "Offers" drawer page: each offer from Apis.getOffers as its image with its title under it.
 * An empty list shows a message instead.
 */
public class OfferFragment extends Fragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.empty_text)
    TextView empty_text;
    /**
     * categories is the adapter's own list. getOffers only appends to it, so a second call would
     * add every offer again.
     */
    CustomRecyclerAdapter customRecyclerAdapter;
    List<Category> categories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offers, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ButterKnife.bind(this, v);
        categories = new ArrayList<>();
        // The shared CustomRecyclerAdapter gets the tag "Offers". RecognitionFragment builds the
        // same adapter with "Recognition".
        customRecyclerAdapter = new CustomRecyclerAdapter(getContext(), categories, "Offers");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(customRecyclerAdapter);
        getOffers();
    }

    public void getOffers() {
        StringRequest request = new StringRequest(Request.Method.GET, Apis.getOffers, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("OffersResponse", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Example: the body "[]" has length 0, so the list is hidden and the message
                    // is shown in its place.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Each image name is prefixed with Apis.imagebaseUrl. An entry without
                            // id, title or image throws JSONException and ends parsing at that
                            // entry.
                            categories.add(new Category(object.getString("id"), object.getString("title"), Apis.imagebaseUrl + object.getString("image")));
                        }
                        customRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        empty_text.setText("No offers right now");
                        empty_text.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A toast needs an attached context, so a failure that arrives after the user left
                // shows nothing.
                Log.e("Error", "" + error.toString());
                if (getContext() != null)
                    Toast.makeText(getContext(), "Some Error occured", Toast.LENGTH_LONG).show();
            }
        });
        MyApp.getInstance().addToRequestQueue(request);
    }
}
