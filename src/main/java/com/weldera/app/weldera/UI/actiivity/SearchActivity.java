/*
 * Runs a server search on every edit of the search box and shows the matches in a three-column
 * grid. Each edit first cancels queued requests tagged REQ_TAG. Non-blank text is then posted,
 * trimmed, together with the saved location id. The response replaces the contents of
 * categoryArrayList, the list the adapter shares, and the adapter is notified. Clearing the box
 * hides the spinner and the message and empties the grid without sending a request.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weldera.app.weldera.Adapters.CategoryItemAdapter;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.Category;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.Utils.LocalStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches the services of the saved location as the user types. Matches show in a grid whose
 * items open the booking form.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.searchEditext)
    EditText searchEditext;
    @BindView(R.id.categoryRecyclerView)
    RecyclerView categoryRecyclerView;
    @BindView(R.id.searchResultText)
    TextView searchResultText;
    @BindView(R.id.progressBarHolder)
    FrameLayout loadingBar;

    /**
     * Shared by reference with the adapter. It is cleared and refilled in place and never
     * replaced, so notifyDataSetChanged sees each new result.
     */
    ArrayList<Category> categoryArrayList;
    CategoryItemAdapter adapter;
    /**
     * Tag given to every search request, so a single cancelPendingRequests call drops all that are
     * still pending.
     */
    private String REQ_TAG = "service_search";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        categoryArrayList = new ArrayList<>();
        adapter = new CategoryItemAdapter(categoryArrayList, this);
        // The grid shows three results per row.
        categoryRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        categoryRecyclerView.setAdapter(adapter);

        searchEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A request still queued for an older text is dropped, so its answer can't
                // replace the newer one.
                MyApp.getInstance().cancelPendingRequests(REQ_TAG);
                // The text is trimmed before the test and before sending: "  ab " searches "ab",
                // while "   " counts as empty and clears the grid.
                if (charSequence.toString().trim().length() > 0) {
                    searchService(charSequence.toString().trim());
                } else {
                    loadingBar.setVisibility(View.GONE);
                    searchResultText.setVisibility(View.GONE);
                    categoryArrayList.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void searchService(final String search) {
        // Stays visible until one of the two listeners hides it.
        loadingBar.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apis.getServiceSearch, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("SearchResponse", response);
                loadingBar.setVisibility(View.GONE);
                // Cleared before parsing. If a JSONException hits mid-array, the items parsed
                // before it stay; if none were parsed, the not-found message shows.
                categoryArrayList.clear();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        categoryArrayList.add(new Category(jsonObject.getString("id"),
                                jsonObject.getString("service_name"),
                                jsonObject.getString("thumbnail_image")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                // Example: an empty array answer to "xyz" shows: No service found for "xyz".
                if (categoryArrayList.size() == 0) {
                    searchResultText.setText("No service found for \"" + search + "\"");
                    searchResultText.setVisibility(View.VISIBLE);
                } else {
                    searchResultText.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the spinner is hidden; the previous results and message
                // stay as they were.
                Log.e("Error", "" + error.toString());
                loadingBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("search", search);
                // The location id saved by LocationChooserActivity, or the default "" when none
                // was saved.
                params.put("location_id", LocalStorage.getInstance(SearchActivity.this).getString("androhub.app.location", ""));
                return params;
            }
        };
        // Queued under REQ_TAG, the same tag the next edit cancels by.
        MyApp.getInstance().addToRequestQueue(stringRequest, REQ_TAG);
    }

    @OnClick(R.id.actionHome)
    void actionHomeClick() {
        // HomeActivity stays under this screen, so finishing returns to it.
        finish();
    }
}
