/*
 * Creates an empty order list and its adapter first. Then it either posts the stored user id to
 * fetch bookings or, when the user is not logged in, shows the empty state without any request.
 * Each response appends parsed Orders to ordersArrayList and notifies the adapter. The adapter
 * reports cancellations back through onOrderCancelListener, which clears the list and runs the
 * fetch again with the stored user id. The empty-state button gets its click handler in both
 * branches.
 */
package com.weldera.app.weldera.UI.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weldera.app.weldera.Adapters.ServiceOrderHistoryAdapter;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.Orders;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.UI.actiivity.HomeActivity;
import com.weldera.app.weldera.Utils.CancelListener;
import com.weldera.app.weldera.Utils.LocalStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the logged-in user's service bookings. Logged-out users, and users with no booking, see
 * an empty state with a "Book a Service" button. A successful cancel reloads the list.
 * Tapping a row opens OrderDetailActivity (the adapter starts it).
 */
public class ServiceOrderHistory extends Fragment implements CancelListener {

    @BindView(R.id.emptyLayout)
    RelativeLayout emptyLayout;
    @BindView(R.id.empty_text)
    TextView empty_text;
    @BindView(R.id.empty_button)
    Button empty_button;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    ServiceOrderHistoryAdapter serviceOrderHistoryAdapter;
    /**
     * This is the list the adapter was built with. It is filled and cleared in place and never
     * replaced.
     */
    ArrayList<Orders> ordersArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_history_layout, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ButterKnife.bind(this, v);
        setRecyclerView();

        // Logged in: the empty layout is hidden and the fetch is sent. No request is made in the
        // other branch.
        if (LocalStorage.getInstance(getContext()).getBoolean("andrphub.user.login")) {
            emptyLayout.setVisibility(View.GONE);
            String id = LocalStorage.getInstance().getString("androhub.app.user_id");
            getServiceHistory(id);
        } else {
            empty_text.setText("No order yet");
            empty_button.setText("Book a Service");
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // The button opens the service home screen.
        empty_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), HomeActivity.class));
            }
        });
    }

    private void setRecyclerView() {
        ordersArrayList = new ArrayList<>();
        // This fragment is passed as the CancelListener, so the adapter's cancel result arrives in
        // onOrderCancelListener.
        serviceOrderHistoryAdapter = new ServiceOrderHistoryAdapter(getContext(), ordersArrayList, getActivity(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With a fixed size, the RecyclerView does not re-measure itself when its items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(serviceOrderHistoryAdapter);
    }

    public void getServiceHistory(final String id) {
        // POST carrying user_id. The answer is a JSON array of service bookings, newest first.
        StringRequest request = new StringRequest(Request.Method.POST, Apis.getServicehistory, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("ServiceResponse", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        Orders orders = new Orders();
                        orders.setId(obj.getString("id"));
                        orders.setOrder_date(obj.getString("date_created"));
                        orders.setOrder_id(obj.getString("order_id"));
                        orders.setOrder_status(obj.getString("order_status"));
                        orders.setServiceName(obj.getString("service_name"));
                        orders.setCar_name(obj.getString("car_name"));
                        orders.setDescribe(obj.getString("describe"));
                        orders.setTech_id(obj.getString("tech_id"));
                        orders.setTask_details(obj.getString("task_details"));
                        orders.setTask_price(obj.getString("task_price"));
                        orders.setTime(obj.getString("time"));
                        orders.setDate(obj.getString("date"));
                        // "price" is the charge set for the booking ("0" until then, which the
                        // row hides); payment_amount is the price chosen when booking (car wash).
                        orders.setOrder_price(obj.getString("price"));
                        orders.setPayment_amount(obj.getString("payment_amount"));
                        orders.setPayment_status(obj.getString("payment_status"));
                        // Every order from this endpoint gets type "4", and the adapter receives
                        // that value with each order.
                        orders.setType("4");
                        ordersArrayList.add(orders);
                    }
                    serviceOrderHistoryAdapter.notifyDataSetChanged();
                    // Also covers an empty array: the list is hidden and the empty state shown.
                    if (ordersArrayList.size() <= 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        empty_text.setText("No order yet");
                        empty_button.setText("Book a Service");
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // If the body is not an array, or an entry lacks any key read above, parsing
                    // stops there and the exception is only logged. Both the notify and the
                    // empty-state check are then skipped.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A network error leaves the screen as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("user_id", id);
                return map;
            }
        };
        MyApp.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onOrderCancelListener(String response, RecyclerView.ViewHolder viewHolder) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The reload starts only when msg is exactly "success". Any other msg leaves the list
            // alone, and a body without msg throws and is logged.
            if (jsonObject.getString("msg").equals("success")) {
                // Cleared first so the reloaded bookings replace the old rows.
                ordersArrayList.clear();
                String user_id = LocalStorage.getInstance().getString("androhub.app.user_id");
                getServiceHistory(user_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRated() {

    }
}
