/*
 * Shows the order history of the logged-in user. When the view is created, it sets up an empty
 * list and adapter, then either posts the stored user id to the order endpoint or, when no login
 * flag is stored, shows the empty layout with a shopping prompt. Each order in the JSON response
 * becomes an Orders object appended to the list that the adapter reads. A cancellation reported
 * through CancelListener clears the list and fetches it again, and the empty-state button opens
 * GroceryCategoryActivity.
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
import com.weldera.app.weldera.Adapters.OrderHistoryAdapter;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.Orders;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.UI.actiivity.GroceryCategoryActivity;
import com.weldera.app.weldera.Utils.CancelListener;
import com.weldera.app.weldera.Utils.LocalStorage;
import com.weldera.app.weldera.Utils.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroceryOrderHistory extends Fragment implements CancelListener {

    @BindView(R.id.emptyLayout)
    RelativeLayout emptyLayout;
    @BindView(R.id.empty_text)
    TextView empty_text;
    @BindView(R.id.empty_button)
    Button empty_button;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    OrderHistoryAdapter orderHistoryAdapter;
    ArrayList<Orders> ordersArrayList;
    ArrayList<Orders> finalordersArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_history_layout, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ButterKnife.bind(this, v);
        setRecyclerView();

        // The stored login flag chooses between fetching orders and showing the empty state.
        if (LocalStorage.getInstance(getContext()).getBoolean("andrphub.user.login")) {
            emptyLayout.setVisibility(View.GONE);
            String id = LocalStorage.getInstance().getString("androhub.app.user_id");
            getOrdersHistory(id);
        } else {
            empty_text.setText("No order yet");
            empty_button.setText("Start Shopping");
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // The button listener is attached in both branches, since the empty layout can also appear
        // later when a response has no orders.
        empty_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), GroceryCategoryActivity.class));
            }
        });

    }

    private void setRecyclerView() {
        ordersArrayList = new ArrayList<>();
        finalordersArrayList = new ArrayList<>();
        // Passing this as the CancelListener routes cancellations from rows back to
        // onOrderCancelListener.
        orderHistoryAdapter = new OrderHistoryAdapter(getContext(), ordersArrayList, getActivity(),this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(orderHistoryAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    public void getOrdersHistory(final String id) {
        // Sent as a POST whose only form parameter is user_id, supplied by the getParams override
        // below.
        StringRequest request = new StringRequest(Request.Method.POST, Apis.getOrder, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("OrdersResponse",response);
                try {
                    JSONArray orderArray = new JSONArray(response);
                    if (orderArray.length() > 0) {
                        for (int i = 0; i < orderArray.length(); i++) {
                            JSONObject object = orderArray.getJSONObject(i);
                            Orders orders = new Orders();
                            orders.setId(object.getString("id"));
                            orders.setOrder_id(object.getString("order_id"));
                            // chat_id is optional, and the setter is only called when the key is
                            // present.
                            if(object.has("chat_id") && object.getString("chat_id")!=null){
                                orders.setChat_id(object.getString("chat_id"));
                            }
                            // These keys are required; a missing one throws, ends the loop, and
                            // skips the notify and empty check after it.
                            orders.setOrder_status(object.getString("order_status"));
                            orders.setOrder_date(object.getString("created_date"));
                            orders.setPayment_status(object.getString("payment_status"));
                            orders.setType(object.getString("type"));
                            orders.setOrder_price(object.getString("payment_amount"));
                            ordersArrayList.add(orders);
                        }
                    }
                    orderHistoryAdapter.notifyDataSetChanged();
                    // An empty array hides the list and shows the empty layout with the shopping
                    // prompt.
                    if (ordersArrayList.size() <= 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        empty_text.setText("No order yet");
                        empty_button.setText("Start Shopping");
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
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
    public void onOrderCancelListener(String id,RecyclerView.ViewHolder viewHolder) {
        // Any cancellation reloads the whole history, and the list is cleared before the fetch so
        // the new response does not append to old rows.
        if (ordersArrayList != null){
            ordersArrayList.clear();
            orderHistoryAdapter.notifyDataSetChanged();
            String user_id = LocalStorage.getInstance().getString("androhub.app.user_id");
            getOrdersHistory(user_id);
        }
    }

    @Override
    public void onRated() {

    }
}
