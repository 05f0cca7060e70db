/*
 * Shows a rate chart for one service as a list of images fetched from the server. onCreate binds
 * the views, shows a blocking loading dialog, reads the service id from the intent and attaches an
 * adapter to an empty category list. It then calls getRateChart, which posts the service id. The
 * response callback fills that same list and notifies the adapter, or shows the empty message when
 * the array is empty. Both the success path and the failure path dismiss the dialog.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weldera.app.weldera.Adapters.CustomRecyclerAdapter;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.Category;
import com.weldera.app.weldera.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RateChartActivity extends AppCompatActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * The adapter is handed the same categories list that the response handler later appends to,
     * so items added there appear after notifyDataSetChanged().
     */
    CustomRecyclerAdapter customRecyclerAdapter;
    ProgressDialog progressDialog;
    @BindView(R.id.empty_text)
    TextView empty_text;
    List<Category> categories;
    LinearLayoutManager linearLayoutManager;
    String serviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_offers);
        ButterKnife.bind(this);
        // The dialog cannot be cancelled by the user. It is dismissed once the answer is shown, or
        // on a failure, which a toast reports.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.show();
        progressDialog.setCancelable(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Rate Chart");
        // If the intent has no extras, serviceId stays null and is sent as the service_id
        // parameter as it is.
        if (getIntent().getExtras() != null) {
            serviceId = getIntent().getStringExtra(Params.PARAM_SERVICE_ID);
        }
        categories = new ArrayList<>();
        customRecyclerAdapter = new CustomRecyclerAdapter(this, categories, "Rate Chart");
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(customRecyclerAdapter);
        getRateChart(Apis.getRateList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes back like the back button, and the result of the superclass
        // method is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a form POST to url and queues it on the app-wide request queue; the call returns
     * before the answer arrives. Volley runs the listeners on the main thread, so they can touch
     * the views directly.
     */
    public void getRateChart(String url) {
        StringRequest dataRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("RateChart", response);
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    // A JSON array of length zero is treated as "no rates": the empty text
                    // replaces the list. Otherwise each element becomes one Category, and the
                    // adapter is notified once after the loop rather than per item.
                    if (jsonarray.length() > 0) {

                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);

                            Category category = new Category();

                            category.setId(jsonobject.getString("id"));
                            // Only id and an icon address are filled in. The address is the
                            // server's upload path with the element's images value appended, for
                            // example "a.png" is added to the end of that path.
                            category.setCategory_icon("http://ratechart.example/admin/upload/rate_images/" + jsonobject.getString("images"));

                            categories.add(category);
                        }
                        customRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        empty_text.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(RateChartActivity.this, "Some Error occured", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(RateChartActivity.this, "Some Error occured", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("service_id", serviceId);
                return params;
            }
        };

        MyApp.getInstance().addToRequestQueue(dataRequest);
    }
}
