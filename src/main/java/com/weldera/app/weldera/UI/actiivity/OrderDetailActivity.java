/*
 * Shows the details of one order in one of four layouts, chosen by the "view_type" extra: 1 lists
 * the ordered items with their ratings, 2 and 3 load an order by its chat id (3 adds an image
 * preview and a rating prompt), and 4 shows a service job with its technician, parts, status
 * timeline and rating. onCreate reads the intent extras, switches layout sections on or off and
 * starts Volley or OkHttp requests. Their listeners fill the views when the responses arrive, and
 * several of them then send a further rating lookup. The static Params fields carry shared state:
 * the order number, date, names, totals and taxes are written there before the download button
 * opens InvoiceViewActivity. A RELOAD_FRAGMENT EventBus message reruns the setup from the same
 * extras, and it is received only while the activity is registered between onStart and onStop.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.weldera.app.weldera.Adapters.CheckoutGroceryAdapter;
import com.weldera.app.weldera.Adapters.OrderHistoryDetailAdapter;
import com.weldera.app.weldera.Adapters.PartDetailAdapter;
import com.weldera.app.weldera.Adapters.ServiceStatusAdapter;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.MessageEvents;
import com.weldera.app.weldera.Models.Orders;
import com.weldera.app.weldera.Models.PartsDetail;
import com.weldera.app.weldera.Models.ServiceStatus;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.Utils.CancelListener;
import com.weldera.app.weldera.Utils.FeedbackDialog;
import com.weldera.app.weldera.Utils.LocalStorage;
import com.weldera.app.weldera.Utils.SimpleDividerItemDecoration;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handed to FeedbackDialog as its CancelListener when rating or cancelling; onOrderCancelListener
 * below reads the JSON of a cancel response.
 */
public class OrderDetailActivity extends AppCompatActivity implements CancelListener {

    @BindView(R.id.serviceIcon)
    ImageView serviceIcon;
    @BindView(R.id.serviceName)
    TextView serviceName;
    @BindView(R.id.technicianName)
    TextView technicianName;
    @BindView(R.id.priceText)
    TextView priceText;
    @BindView(R.id.descriptionText)
    TextView descriptionText;
    /**
     * Lists the part names and charges that getServiceDetail parses for a service job.
     */
    @BindView(R.id.partsDetailRecyclerView)
    RecyclerView partsDetailRecyclerView;

    @BindView(R.id.serviceUpdateDesc)
    TextView serviceUpdateDesc;
    @BindView(R.id.layout_main)
    LinearLayout layout_main;
    @BindView(R.id.servicePreview)
    CardView servicePreviewcard;
    /**
     * Holds the job-status timeline that serviceStatus builds from STATUS for view type 4.
     */
    @BindView(R.id.serviceStatusView)
    RecyclerView serviceStatusView;
    @BindView(R.id.jobStatusCard)
    CardView jobStatusCard;

    /**
     * Built in onCreate as a dialog the user cannot cancel; onOrderCancelListener dismisses it
     * when a cancel succeeds.
     */
    ProgressDialog progressDialog;


    private String tech_id;
    private String task_price;
    private String task_detail;

    public static int cgst, sgst;

    /**
     * Bound to ratingArrayList, not ordersArrayList, so rows appear only as checkRating's
     * callbacks copy them across.
     */
    OrderHistoryDetailAdapter orderHistoryAdapter;
    /**
     * Rows parsed from the order-detail response, in server order; checkRating reads them by index
     * from OkHttp callbacks.
     */
    ArrayList<Orders> ordersArrayList;
    /**
     * The rows the item adapter displays, each with its rated flag and rating, added in the order
     * rating responses arrive.
     */
    ArrayList<Orders> ratingArrayList;
    ArrayList<Orders> finalordersArrayList;
    PartDetailAdapter partDetailAdapter;
    ArrayList<PartsDetail> partsDetailArrayList;
    /**
     * The "id" extra; used as the invoice order number and as the id sent when cancelling.
     */
    String ID;
    /**
     * Written by whichever response ran last: the last row of getOrdersDetail or getServiceDetail,
     * the first row of setProductImagepreview, or CAT_ID in onCreate for view type 4. The rate
     * button and setProductImagepreview's rating lookup use its value at the moment they run.
     */
    String PRODUCT_ID;

    static int total_price;
    boolean isRated = false;
    /**
     * Set only for view type 1; copied into each item row and into Params.date.
     */
    private String DATE;
    /**
     * Compared with "Completed" and "Cancelled By User" case-sensitively in most places, and
     * lowercased in getJobStatusList.
     */
    private String STATUS;
    /**
     * A value of "1" shows the invoice download button for service orders.
     */
    private String PaymentStatus;
    /**
     * Starts as the "cat_id" extra; view types 2 and 3 replace it with "chat_id". For view types 1
     * and 4 it is sent as order_id, and confirmPrice also sends it.
     */
    private String CAT_ID;

    /**
     * The "total_payable_amount" extra; the price label is shown only when it is non-null and not
     * "0".
     */
    private String PRICE;

    @BindView(R.id.ratingLayout)
    FrameLayout ratingLayout;
    @BindView(R.id.productImagepreview)
    ImageView productImagepreview;
    /**
     * Made visible by getServiceDetail when the technician's task price is above zero.
     */
    @BindView(R.id.confirm_button)
    TextView confirm_button;
    @BindView(R.id.imagePreviewLayout)
    RelativeLayout imagePreReleativelayout;
    @BindView(R.id.item_statusLayout)
    LinearLayout item_statusLinearlayout;
    @BindView(R.id.order_cancelled_layout)
    ConstraintLayout layout_order_cancelled;
    @BindView(R.id.orderCancelText)
    TextView orderCancelText;
    @BindView(R.id.rateNowButton)
    Button rate_now_button;
    @BindView(R.id.cancelButton)
    Button cancel_button;
    @BindView(R.id.btcancelled)
    Button bt_cancelled;
    @BindView(R.id.packageText)
    TextView pacakageTextview;
    @BindView(R.id.timeText)
    TextView timeTextView;
    @BindView(R.id.requirement)
    TextView requierementTextview;
    @BindView(R.id.dateText)
    TextView dateTextView;
    @BindView(R.id.action_download)
    FloatingActionButton action_download_FabButton;
    /**
     * Shown while view type 3 loads; the response listeners of setProductImagepreview and
     * getOrdersDetail hide it again.
     */
    @BindView(R.id.progressBarHolder)
    FrameLayout progressBarHolder;
    /**
     * Shows the user's stored rating once a rating lookup returns entries, in place of the rating
     * prompt.
     */
    @BindView(R.id.stars)
    RatingBar stars;
    @BindView(R.id.technicianLayout)
    LinearLayout technicianLayout;
    @BindView(R.id.carWashLayout)
    LinearLayout carWashLayout;
    @BindView(R.id.othersLayout)
    LinearLayout othersLayout;
    @BindView(R.id.product_status)
    TextView product_status;
    @BindView(R.id.product_price)
    TextView product_price;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.grocery_recyclerview)
    RecyclerView grocery_recyclerView;
    @BindView(R.id.requirementText)
    TextView requirementText;
    /**
     * The OkHttpClient shared through MyApp; in this class checkRating is its only user.
     */
    OkHttpClient client;

    /**
     * Overwritten in onCreate by args.getInt, which returns 0 when the extra is missing, and then
     * none of the four branches runs. The download and cancel handlers also branch on the value 4.
     */
    private int VIEW_TYPE = 1;

    /**
     * Binds the views, then sets up the sections for the view type in the extras and starts that
     * type's requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_order_detail);
        // Must follow setContentView, because ButterKnife looks the bound fields up in the
        // inflated layout; before this line they are null.
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Shows the Up arrow; a tap on it reaches onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_your_orders));


        // Only checkRating uses this client; the other requests go through the Volley queue that
        // MyApp.addToRequestQueue manages.
        client = MyApp.getInstance().getOkHttpClient();
        partsDetailArrayList = new ArrayList<>();
        // The adapter wraps partsDetailArrayList itself, so getServiceDetail clears and fills that
        // list and then notifies the adapter instead of creating a new one.
        partDetailAdapter = new PartDetailAdapter(partsDetailArrayList, this);
        partsDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        partsDetailRecyclerView.setNestedScrollingEnabled(false);
        partsDetailRecyclerView.setAdapter(partDetailAdapter);
        partsDetailRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

        // Allows sharing file:// URIs (e.g. the invoice) on API 24+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The method is looked up by reflection because it is hidden from the public SDK;
                // any failure is only printed, and onCreate continues.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The message names the invoice, but in this class the dialog is only dismissed, in
        // onOrderCancelListener after a successful cancel.
        progressDialog = new ProgressDialog(OrderDetailActivity.this);
        progressDialog.setMessage("Downloading Invoice");
        progressDialog.setCancelable(false);
        // Without extras no branch runs and the screen keeps its inflated defaults with nothing
        // loaded.
        final Bundle args = getIntent().getExtras();
        if (args != null) {
            VIEW_TYPE = args.getInt("view_type");
            Log.e("OrderDetail", "onViewCreated: " + VIEW_TYPE);
            CAT_ID = args.getString("cat_id");
            STATUS = args.getString("status");
            Log.e("Status", STATUS);
            PaymentStatus = args.getString("payment_status");
            // Both labels start hidden, so a branch that never shows them, such as view type 1,
            // leaves them hidden.
            product_price.setVisibility(View.GONE);
            product_status.setVisibility(View.GONE);
            PRICE = args.getString("total_payable_amount");

            // View type 3: an order found by chat id, with an image preview, the status label and
            // the rating prompt.
            if (VIEW_TYPE == 3) {

                // A null price or "0" leaves the price label hidden. ID set here is assigned again
                // a few lines below in any case.
                if (PRICE != null) {
                    if (!PRICE.equals("0")) {
                        product_price.setVisibility(View.VISIBLE);
                        ID = args.getString("id");
                        product_price.setText(getResources().getString(R.string.Rs) + " " + PRICE);
                    }
                }

                if (STATUS != null) {
                    // Exact, case-sensitive match: "Completed" shows the rating prompt and hides
                    // both cancel buttons, but "completed" does nothing here.
                    if (STATUS.equals("Completed")) {
                        ratingLayout.setVisibility(View.VISIBLE);
                        bt_cancelled.setVisibility(View.GONE);
                        cancel_button.setVisibility(View.GONE);
                    }
                }
                if (STATUS != null) {
                    if (STATUS.equals("Cancelled By User")) {

                        bt_cancelled.setVisibility(View.VISIBLE);
                        ratingLayout.setVisibility(View.GONE);
                    }
                }

                // An empty status string leaves the status label hidden.
                if (STATUS != null) {
                    if (!STATUS.equals("")) {
                        product_status.setVisibility(View.VISIBLE);
                        product_status.setText("Status: " + STATUS);

                    }
                }


                ID = args.getString("id");
                // Hidden again by setProductImagepreview's response listener once the chat order
                // has been parsed.
                progressBarHolder.setVisibility(View.VISIBLE);
                // From here CAT_ID holds the chat id, which setProductImagepreview posts and which
                // confirmPrice would also send.
                CAT_ID = args.getString("chat_id");
                imagePreReleativelayout.setVisibility(View.VISIBLE);
                setProductImagepreview(CAT_ID);
                item_statusLinearlayout.setVisibility(View.VISIBLE);
                action_download_FabButton.setVisibility(View.GONE);


            } else if (VIEW_TYPE == 1) {
                // Params.TYPE tells the invoice screen which kind of order it is.
                Params.TYPE = "grocery";
                ID = args.getString("id");
                DATE = args.getString("date");
                imagePreReleativelayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Must run before getOrdersDetail, because the response listener fills the lists
                // and notifies the adapter that this call creates.
                setRecyclerView();
                layout_main.setVisibility(View.VISIBLE);
                // CAT_ID here is still the "cat_id" extra, posted as order_id.
                getOrdersDetail(CAT_ID);

                item_statusLinearlayout.setVisibility(View.GONE);
                action_download_FabButton.setVisibility(View.GONE);
                // Stored now so that the download button can open the invoice without copying
                // anything, unlike view type 4.
                Params.order_no = ID;
                Params.date = DATE;

                if (STATUS != null) {
                    // The invoice button appears only for completed item orders.
                    if (STATUS.equals("Completed")) {
                        action_download_FabButton.setVisibility(View.VISIBLE);
                    }
                }

            } else if (VIEW_TYPE == 2) {
                // View type 2 works like type 3, but "Completed" does not show the rating prompt,
                // the chat's items go into the grocery list instead of an image preview, and the
                // progress holder is not shown.
                if (PRICE != null) {
                    if (!PRICE.equals("0")) {
                        product_price.setVisibility(View.VISIBLE);
                        ID = args.getString("id");
                        product_price.setText(getResources().getString(R.string.Rs) + " " + PRICE);
                    }
                }

                if (STATUS != null) {
                    if (STATUS.equals("Completed")) {
                        bt_cancelled.setVisibility(View.GONE);
                        cancel_button.setVisibility(View.GONE);
                    }
                }
                if (STATUS != null) {
                    if (STATUS.equals("Cancelled By User")) {
                        bt_cancelled.setVisibility(View.VISIBLE);
                        ratingLayout.setVisibility(View.GONE);
                    }
                }

                if (STATUS != null) {
                    if (!STATUS.equals("")) {
                        product_status.setVisibility(View.VISIBLE);
                        product_status.setText("Status: " + STATUS);

                    }
                }

                ID = args.getString("id");
                CAT_ID = args.getString("chat_id");
                imagePreReleativelayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                grocery_recyclerView.setVisibility(View.VISIBLE);
                item_statusLinearlayout.setVisibility(View.VISIBLE);
                 // Fills the grocery list from the chat order's "msg" text and starts the rating
                 // lookup for it.
                 setProductImagepreview(CAT_ID);
                action_download_FabButton.setVisibility(View.GONE);

            } else if (VIEW_TYPE == 4) {

                // View type 4: a service job with its technician, parts, timeline and
                // payment-dependent invoice button.
                Log.e("CarName", "True");
                // A present "car_name" extra selects the car-wash section, filled from
                // "car_wash_price", "requirement" and "describe"; otherwise the generic section is
                // shown.
                if (args.getString("car_name") != null) {

                    carWashLayout.setVisibility(View.VISIBLE);
                    othersLayout.setVisibility(View.GONE);

                    priceText.setText(args.getString("car_wash_price"));
                    descriptionText.setText(args.getString("requirement"));
                    requirementText.setText(args.getString("describe"));
                    pacakageTextview.setText(args.getString("car_name"));


                } else {
                    othersLayout.setVisibility(View.VISIBLE);
                }


                if (PRICE != null) {
                    if (!PRICE.equals("0")) {
                        product_price.setVisibility(View.VISIBLE);
                        ID = args.getString("id");
                        product_price.setText(getResources().getString(R.string.Rs) + " " + PRICE);
                    }
                }

                if (STATUS != null) {
                    if (STATUS.equals("Completed")) {
                        ratingLayout.setVisibility(View.VISIBLE);
                        bt_cancelled.setVisibility(View.GONE);
                        cancel_button.setVisibility(View.GONE);
                    }
                }
                if (STATUS != null) {
                    if (STATUS.equals("Cancelled By User")) {

                        bt_cancelled.setVisibility(View.VISIBLE);
                        ratingLayout.setVisibility(View.GONE);
                    }
                }
                // Params.TYPE marks a service order for the invoice screen.
                Params.TYPE = "service";
                if (PaymentStatus != null && PaymentStatus.equals("1"))
                    action_download_FabButton.setVisibility(View.VISIBLE);
                else
                    action_download_FabButton.setVisibility(View.GONE);


                ID = args.getString("id");
                imagePreReleativelayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                servicePreviewcard.setVisibility(View.VISIBLE);
                layout_main.setVisibility(View.VISIBLE);
                // Each of the time, describe and date labels keeps its layout text when its extra
                // is missing.
                if (args.getString("time") != null) {
                    timeTextView.setText(args.getString("time"));
                }
                if (args.getString("describe") != null) {
                    requierementTextview.setText(args.getString("describe"));
                }
                if (args.getString("date") != null) {
                    dateTextView.setText(args.getString("date"));
                }
                // getJobStatusList lowercases STATUS, so view type 4 expects a non-null "status"
                // extra.
                serviceStatus();
                // The assignment inside the call sets PRODUCT_ID to CAT_ID before the request goes
                // out, so the rate button has an id at once. The response later replaces it with
                // the row id.
                getServiceDetail(PRODUCT_ID = CAT_ID);
                Log.e("CAT_ID--->>", CAT_ID);
            }
        }

    }


    /**
     * Handles the Up arrow by finishing; other items go straight to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates new lists and a new adapter on each call, so a reload shows fresh rows instead of
     * appending to the previous ones. Call it before getOrdersDetail.
     */
    private void setRecyclerView() {
        ordersArrayList = new ArrayList<>();
        ratingArrayList = new ArrayList<>();
        finalordersArrayList = new ArrayList<>();

        orderHistoryAdapter = new OrderHistoryDetailAdapter(this, ratingArrayList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(orderHistoryAdapter);
        recyclerView.setNestedScrollingEnabled(true);

    }


    /**
     * Posts order_id to the order-detail API. Each returned row becomes an Orders in
     * ordersArrayList, its name is appended to Params.sname, its price times quantity is added to
     * Params.total, and a product lookup adds its matching taxes to Params.cgst and Params.sgst.
     * checkRating then fills the rows the adapter shows.
     */
    public void getOrdersDetail(final String order_id) {


        //creating a string request to send request to the url
        Params.sname = "";
        // The invoice figures are reset before the request, so a reload starts its sums from zero
        // instead of adding to the previous order's numbers.
        Params.total = 0;
        Params.cgst = 0;
        Params.sgst = 0;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apis.getOrderDetails,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Response", response);

                        try {
                            // A response that fails to parse part-way leaves the rows added so far
                            // in ordersArrayList, but skips notifying the adapter and checkRating,
                            // so none of them is displayed.
                            JSONArray jsonArray = new JSONArray(response);
                            // An empty array hides the list. The progress holder is hidden after
                            // the try either way, and by the error listener on a network error.
                            if (jsonArray.length() > 0) {

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject o = jsonArray.getJSONObject(i);
                                    Orders orders = new Orders();
                                    // Overwritten on every row; after the loop PRODUCT_ID holds
                                    // the last row's id, which the rate button then uses.
                                    PRODUCT_ID = o.getString("id");
                                    Log.e("PRODUCT_ID", PRODUCT_ID);
                                    orders.setId(o.getString("id"));
                                    orders.setOrder_name(o.getString("name"));
                                    // Builds a comma list of names: rows "Rice" then "Milk" give
                                    // "Rice,Milk".
                                    if (Params.sname.length() > 0) {
                                        Params.sname = Params.sname + "," + o.getString("name");
                                    } else {
                                        Params.sname = o.getString("name");
                                    }
                                    Log.e("Product_name", Params.sname);
                                    orders.setOrder_date(DATE);
                                    orders.setOrder_id(o.getString("order_id"));
                                    orders.setOrder_price(o.getString("price"));
                                    orders.setQuantity(o.getString("quantity"));
                                    // Params.total is the sum of each line's price times its quantity,
                                    // with any non-integer value counting as 0. Example: "120" x "2"
                                    // and "45" x "1" give 285.
                                    Params.total += convertToInt(o.getString("price")) * convertToInt(o.getString("quantity"));
                                    orders.setOder_image(o.getString("product_image"));
                                    // Copied into locals so that the product request built below
                                    // keeps this row's product id and type.
                                    String finalProduct_id = o.getString("product_id");
                                    Log.e("PRODUCT_ID2", PRODUCT_ID);
                                    String finalProtype = o.getString("type");
                                    orders.setOrder_status(STATUS);

                                    ordersArrayList.add(orders);

                                    // One product lookup per row. The responses arrive after this
                                    // listener has returned, so Params.cgst and Params.sgst keep
                                    // growing after the list is on screen.
                                    StringRequest getproductrequest = new StringRequest(Request.Method.POST, "https://backend.example/admin/App/getProductById",
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String res) {

                                                    Log.e("Response", res);

                                                    try {
                                                        JSONArray jsonArrayList = new JSONArray(res);
                                                        for (int i = 0; i < jsonArrayList.length(); i++) {
                                                            JSONObject c = jsonArrayList.getJSONObject(i);
                                                            String type = c.getString("type");
                                                            // The type, cgst and sgst fields are comma lists
                                                            // that line up by position. With type "a,b", cgst
                                                            // "5,9", sgst "2,4" and a row of type "b", cgst
                                                            // grows by 9 and sgst by 4. A repeated matching type
                                                            // adds once for each match.
                                                            String[] types = type.split(",");
                                                            String[] cgsts = c.getString("cgst").split(",");
                                                            String[] sgsts = c.getString("sgst").split(",");
                                                            // Add the taxes listed for this product's type
                                                            for (int j = 0; j < types.length; j++) {

                                                                // Exact string match against the row's "type";
                                                                // non-numeric tax entries add 0 through
                                                                // convertToInt.
                                                                if (types[j].equals(finalProtype)) {
                                                                    Params.cgst += convertToInt(cgsts[j]);
                                                                    Log.e("Cgst", String.valueOf(convertToInt(cgsts[j])));
                                                                    Log.e("Cgst", String.valueOf(convertToInt(sgsts[j])));
                                                                    Params.sgst += convertToInt(sgsts[j]);
                                                                }
                                                            }

                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                // A failed product lookup leaves the taxes as they
                                                // were and shows no message.
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                }
                                            }) {
                                        @Override
                                        protected Map<String, String> getParams() throws AuthFailureError {
                                            //Creating parameters
                                            Map<String, String> params = new HashMap<String, String>();

                                            //Adding parameters
                                            params.put("product_id", finalProduct_id);

                                            return params;
                                        }
                                    };

                                    //Adding request to the queue
                                    MyApp.getInstance().addToRequestQueue(getproductrequest);


                                }

                                // ratingArrayList is still empty here, so this notification shows
                                // nothing yet; rows appear as checkRating's callbacks add them.
                                orderHistoryAdapter.notifyDataSetChanged();

                                checkRating();
                            } else {
                                // An empty array hides the item list.
                                recyclerView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        progressBarHolder.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Also hides the holder on a network error, so the screen is not left
                        // loading.
                        progressBarHolder.setVisibility(View.GONE);
                        Toast.makeText(OrderDetailActivity.this, "Some error occured, Please try again laterr", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();

                //Adding parameters
                params.put("order_id", order_id);

                //returning parameters
                return params;
            }
        };

        //Adding request to the queue
        MyApp.getInstance().addToRequestQueue(stringRequest);


    }

    /**
     * Sends one asynchronous OkHttp rating lookup for each row in ordersArrayList, keyed by the
     * row id and the stored user id. Each callback adds one row to ratingArrayList on the UI
     * thread. Call this only after ordersArrayList has been filled.
     */
    public void checkRating() {
        final boolean[] isSuccess = {true};
        Log.e("Size", String.valueOf(ordersArrayList.size()));
        if (isSuccess[0]) {
            for (int i = 0; i < ordersArrayList.size(); i++) {
                isSuccess[0] = false;
                Log.e("CAlling", "Yes");
                // The user id comes from LocalStorage under the given key; the server compares it
                // with the product id to find this user's rating.
                RequestBody formBody = new FormBody.Builder()
                        .add("product_id", ordersArrayList.get(i).getId())
                        .add("user_id", LocalStorage.getInstance().getString("androhub.app.user_id"))
                        .build();
                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url("https://backend.example/admin/App/getrating")
                        .post(formBody)
                        .build();
                // Copied because the anonymous callback can capture only an effectively final
                // variable, and the loop counter changes.
                int finalI = i;
                // OkHttp runs these callbacks on a background thread, which is why the list and
                // adapter changes are posted with runOnUiThread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        // The line still shows, not marked rated.
                        Orders orders = ordersArrayList.get(finalI);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ratingArrayList.add(orders);
                                orderHistoryAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        try {
                            // The body can be read only once; its text must be a JSON array, or
                            // the catch below drops the row.
                            JSONArray jsonArray = new JSONArray(response.body().string());

                            Log.e("OrderDetailResponse", jsonArray.toString());
                            isSuccess[0] = true;

                            // A fresh Orders is built from the row, leaving the entry in
                            // ordersArrayList unchanged.
                            Orders orders = new Orders();
                            orders.setId(ordersArrayList.get(finalI).getId());
                            orders.setOrder_name(ordersArrayList.get(finalI).getOrder_name());
                            orders.setOrder_date(DATE);
                            orders.setOrder_id(ordersArrayList.get(finalI).getOrder_id());
                            orders.setOrder_price(ordersArrayList.get(finalI).getOrder_price());
                            orders.setQuantity(ordersArrayList.get(finalI).getQuantity());
                            orders.setOder_image(ordersArrayList.get(finalI).getOder_image());
                            orders.setOrder_status(STATUS);

                            // Any entry means the item is rated. The loop reads getJSONObject(0)
                            // on every pass, so the first entry's rating is used; a non-numeric
                            // rating becomes 0.
                            if (jsonArray.length() > 0) {
                                orders.setIsRated(true);
                                Log.e("isRated", "true");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                                    try {
                                        orders.setRating(Float.parseFloat(jsonObject.getString("rating")));
                                    } catch (Exception e) {
                                        orders.setRating(0);
                                    }
                                }
                            } else if (STATUS.equals("Completed")) {
                                // An empty reply marks the item unrated only when STATUS is
                                // "Completed"; for any other status the flag stays at whatever
                                // Orders starts with.
                                if (jsonArray.length() <= 0) {
                                    orders.setIsRated(false);
                                    Log.e("isRated", "false");
                                }
                            }

                            // Rows are added in the order responses arrive, which can differ from
                            // the order of ordersArrayList, and on the UI thread, where the adapter
                            // reads the list. On malformed JSON the line is never added and does
                            // not show.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ratingArrayList.add(orders);
                                    orderHistoryAdapter.notifyDataSetChanged();
                                }
                            });

                        } catch (JSONException e) {
                        }
                    }
                });
            }

        }
    }

    /**
     * Posts order_id for a service job. Each row fills the price, technician, parts and quote
     * views and then sends a rating lookup for that row's id. Because every row writes the same
     * views and fields, with several rows the last one's values stay on screen.
     */
    public void getServiceDetail(final String order_id) {


        //creating a string request to send request to the url

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apis.getServicehistorydetail,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("getServicehistorydetail", response);
                        // A reload (RELOAD_FRAGMENT) refills the parts instead of appending to them.
                        partsDetailArrayList.clear();

                        // A response that fails to parse reaches the catch below; the parts list
                        // has already been cleared, and the progress holder is hidden afterwards.
                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject o = jsonArray.getJSONObject(i);
                                    PRODUCT_ID = o.getString("id");
                                    // Kept for this row's rating lookup, which is sent after the loop.
                                    final String rowId = PRODUCT_ID;
                                    Log.e("PRODUCT_ID3", PRODUCT_ID);
                                    // A price of "0" leaves the price label and the invoice button
                                    // as they were. Otherwise Params.total is replaced, not added
                                    // to: "1500" gives 1500, and "1500.50" gives 0.
                                    if (!o.getString("price").equals("0")) {
                                        product_price.setText("Total Amount: " + getResources().getString(R.string.Rs) + " " + o.getString("price"));
                                        product_price.setVisibility(View.VISIBLE);

                                        Params.total = convertToInt(o.getString("price"));

                                        action_download_FabButton.setVisibility(View.VISIBLE);
                                    }
                                    tech_id = o.getString("tech_id");
                                    // A tech_id of "0" means no technician is attached, and the
                                    // technician section stays hidden.
                                    if (!tech_id.equals("0")) {
                                        technicianLayout.setVisibility(View.VISIBLE);
                                        String serviceImage = o.getString("thumbnail_image");
                                        Glide.with(OrderDetailActivity.this)
                                                .load("https://backend.example/admin/upload/" + serviceImage)
                                                .into(serviceIcon);

                                        serviceName.setText(o.getString("service_name"));
                                        task_price = o.getString("task_price");
                                        task_detail = o.getString("task_details");
                                        technicianName.setText(o.getString("tech_name"));
                                        String part_details_string = o.getString("part_details");

                                        // Strips brackets and quotes from the JSON-looking text
                                        // and splits on commas: ["Filter","Belt"] becomes Filter
                                        // and Belt.
                                        part_details_string = part_details_string.replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"", "");

                                        String[] part_details = part_details_string.split(",");

                                        part_details_string = o.getString("part_charge");

                                        part_details_string = part_details_string.replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"", "");

                                        // Charges line up with part names by position, so
                                        // ["150","80"] pairs 150 with Filter and 80 with Belt.
                                        String[] part_charges = part_details_string.split(",");
                                        // Splitting an empty string yields one empty element, so
                                        // "[]" produces a single part with an empty name and
                                        // charge.
                                        if (part_details != null && part_details.length > 0) {

                                            for (int i1 = 0; i1 < part_details.length; i1++) {
                                                partsDetailArrayList.add(new PartsDetail(part_details[i1], part_charges[i1]));
                                            }

                                            partDetailAdapter.notifyDataSetChanged();
                                        }
                                        // The quote line joins the task details, the Rs string and
                                        // the task price, for example "Extra wiring", Rs, "250".
                                        serviceUpdateDesc.setText(o.getString("task_details") + " " + getString(R.string.Rs) + " " + o.getString("task_price"));
                                        // getInt converts a numeric string such as "250". A
                                        // non-numeric task_price throws JSONException, which skips
                                        // the remaining rows.
                                        if (o.getInt("task_price") > 0) {
                                            confirm_button.setVisibility(View.VISIBLE);

                                        } else {
                                            confirm_button.setVisibility(View.GONE);
                                        }

                                    } else {
                                        technicianLayout.setVisibility(View.GONE);
                                    }
                                    o.getString("service_id");


                                    // The rating lookup uses rowId, the id of the row that sent
                                    // it, not the shared PRODUCT_ID field.
                                    StringRequest ratingRequest = new StringRequest(Request.Method.POST, "https://backend.example/admin/App/getrating",
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String res) {

                                                    try {
                                                        JSONArray jsonArrayList = new JSONArray(res);

                                                        // Rated: the prompt is hidden and the stars are
                                                        // shown; the loop sets the rating for every entry,
                                                        // so the last entry's value stays. A non-numeric
                                                        // rating gives 0.
                                                        if (jsonArrayList.length() > 0) {

                                                            ratingLayout.setVisibility(View.GONE);
                                                            stars.setVisibility(View.VISIBLE);

                                                            for (int i = 0; i < jsonArrayList.length(); i++) {
                                                                JSONObject jsonObject = jsonArrayList.getJSONObject(i);
                                                                try {
                                                                    stars.setRating(Float.parseFloat(jsonObject.getString("rating")));
                                                                } catch (Exception e) {
                                                                    stars.setRating(0);
                                                                }
                                                            }

                                                        } else if (STATUS.equals("Completed")) {
                                                            // No rating and a completed job: the rating prompt
                                                            // is shown.
                                                            if (jsonArrayList.length() <= 0) {
                                                                ratingLayout.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                }
                                            }) {
                                        @Override
                                        protected Map<String, String> getParams() throws AuthFailureError {
                                            //Creating parameters
                                            Map<String, String> params = new HashMap<String, String>();

                                            //Adding parameters
                                            params.put("product_id", rowId);
                                            params.put("user_id", LocalStorage.getInstance().getString("androhub.app.user_id"));

                                            return params;
                                        }
                                    };

                                    //Adding request to the queue
                                    MyApp.getInstance().addToRequestQueue(ratingRequest);


                                }

                                // Reached only when the array has rows; the line after the catch
                                // hides the holder for an empty or unparsable reply too.
                                progressBarHolder.setVisibility(View.GONE);
                                servicePreviewcard.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        progressBarHolder.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();

                //Adding parameters
                params.put("order_id", order_id);

                //returning parameters
                return params;
            }
        };

        //Adding request to the queue
        MyApp.getInstance().addToRequestQueue(stringRequest);


    }

    /**
     * Service orders copy the number, service name, requirement, date and time into Params
     * first. Other view types rely on what onCreate and getOrdersDetail stored there.
     */
    @OnClick(R.id.action_download)
    void onActionDownloadClick() {
        // Service orders copy what is on screen into Params here, because their number, service
        // name and times come from views, not from getOrdersDetail.
        if (VIEW_TYPE == 4) {
            Params.order_no = ID;
            Params.sname = serviceName.getText().toString();
            Params.sdetail = requierementTextview.getText().toString();
            Params.date = dateTextView.getText().toString();
            Params.time = timeTextView.getText().toString();
        }

        // InvoiceViewActivity starts without extras; the order data reaches it through the static
        // Params fields.
        startActivity(new Intent(OrderDetailActivity.this, InvoiceViewActivity.class));
    }

    /**
     * Posts chat_id and uses the first returned row: PRODUCT_ID, the image preview and the item
     * list from "msg". It then looks up the user's rating for that product.
     */
    public void setProductImagepreview(String chat_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apis.getOrderBychatId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e("Imagepreview---->>", response);
                            JSONArray jsonArray = new JSONArray(response);
                            // An empty array makes getJSONObject(0) throw; the catch skips the
                            // image, list and rating lookup, but the main layout is still shown
                            // and the holder hidden.
                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            // Sets PRODUCT_ID before the rating request below is queued.
                            PRODUCT_ID = jsonObject.getString("id");
                            Log.e("PRODUCT_ID4", PRODUCT_ID);

                            // An empty image name leaves the preview unloaded.
                            if (jsonObject.getString("image") != null && !jsonObject.getString("image").isEmpty()) {
                                Glide.with(OrderDetailActivity.this).load("https://backend.example/backend/product_image/chat_image/" + jsonObject.getString("image")).into(productImagepreview);

                            }
                            if (jsonObject.getString("msg") != null && !jsonObject.getString("msg").isEmpty()) {
                                // Only brackets are removed here, not quotes: "[Rice,Milk]" gives
                                // Rice and Milk. A space after a comma stays, so "[Rice, Milk]"
                                // gives "Rice" and " Milk".
                                String willTrimmed = jsonObject.getString("msg").replaceAll("[\\[\\]]", "");
                                ArrayList<String> list = new ArrayList<String>(Arrays.asList(willTrimmed.split(",")));
                                // A new adapter is built for each response, so a reload replaces
                                // the list instead of adding to it.
                                CheckoutGroceryAdapter checkoutGroceryAdapter = new CheckoutGroceryAdapter(list, OrderDetailActivity.this);
                                grocery_recyclerView.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
                                grocery_recyclerView.setHasFixedSize(true);
                                grocery_recyclerView.setNestedScrollingEnabled(false);
                                grocery_recyclerView.setAdapter(checkoutGroceryAdapter);

                            }

                            StringRequest ratingRequest = new StringRequest(Request.Method.POST, "https://backend.example/admin/App/getrating",
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String res) {

                                            try {
                                                JSONArray jsonArrayList = new JSONArray(res);

                                                // Rated: the prompt is hidden and the stars show the
                                                // last entry's rating, or 0 when it is not a number.
                                                if (jsonArrayList.length() > 0) {

                                                    ratingLayout.setVisibility(View.GONE);
                                                    stars.setVisibility(View.VISIBLE);

                                                    for (int i = 0; i < jsonArrayList.length(); i++) {
                                                        JSONObject c = jsonArrayList.getJSONObject(i);
                                                        try {
                                                            stars.setRating(Float.parseFloat(c.getString("rating")));
                                                        } catch (Exception e) {
                                                            stars.setRating(0);
                                                        }
                                                    }

                                                } else if (STATUS.equals("Completed")) {
                                                    // No rating and a "Completed" status: the rating
                                                    // prompt is shown.
                                                    if (jsonArrayList.length() <= 0) {
                                                        ratingLayout.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                        }
                                    }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    //Creating parameters
                                    Map<String, String> params = new HashMap<String, String>();

                                    //Adding parameters
                                    params.put("product_id", PRODUCT_ID);
                                    params.put("user_id", LocalStorage.getInstance().getString("androhub.app.user_id"));

                                    return params;
                                }
                            };

                            //Adding request to the queue
                            MyApp.getInstance().addToRequestQueue(ratingRequest);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs after the catch as well, so the content is revealed even when the
                        // reply fails to parse.
                        layout_main.setVisibility(View.VISIBLE);
                        progressBarHolder.setVisibility(View.GONE);


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            //adding parameters to send


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("chat_id", chat_id);

                return params;
            }
        };

        MyApp.getInstance().

                addToRequestQueue(stringRequest);
    }

    /**
     * Rates whatever PRODUCT_ID holds now; for view types 1 to 3 it stays null until a response
     * has set it.
     */
    @OnClick(R.id.rateNowButton)
    public void onrateNowButtonClick() {
        new FeedbackDialog().showRateDialog(this, this, PRODUCT_ID);
    }

    @Override
    public void onRated() {

    }

    /**
     * Service jobs use the service cancel endpoint and other orders the general one; both send ID
     * under the key "id".
     */
    @OnClick(R.id.cancelButton)
    void onCancelButtonClick() {
        if (VIEW_TYPE == 4) {
            FeedbackDialog feedbackDialog = new FeedbackDialog(this, this);
            feedbackDialog.cancelOrder(Apis.cancelOrderservice, ID, "id", null);
        } else {
            FeedbackDialog feedbackDialog = new FeedbackDialog(this, this);
            feedbackDialog.cancelOrder("https://backend.example/admin/App/cancelOrder", ID, "id", null);
        }
    }

    /**
     * Registers for RELOAD_FRAGMENT messages; registration must pair with the unregister in
     * onStop, since EventBus rejects a second registration of the same subscriber.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters before stopping, so messages posted while the activity is stopped do not reach
     * it.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the handler can change views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvents event) {
        // Rebuilds from the launch intent's extras, so the status and price shown come from launch
        // time, not from the server.
        final Bundle args = getIntent().getExtras();

        // Other messages are ignored.
        if (event.message.equals(Params.RELOAD_FRAGMENT)) {
            Log.e("Called", "onRated");
            if (args != null) {
                VIEW_TYPE = args.getInt("view_type");
                Log.e("OrderDetail", "onViewCreated: " + VIEW_TYPE);
                CAT_ID = args.getString("cat_id");
                STATUS = args.getString("status");
                PaymentStatus = args.getString("payment_status");
                product_price.setVisibility(View.GONE);
                product_status.setVisibility(View.GONE);
                PRICE = args.getString("total_payable_amount");

                // Unlike onCreate, a "Completed" status does not show the rating prompt here; the
                // rating lookup's response decides that.
                if (VIEW_TYPE == 3) {

                    if (PRICE != null) {
                        if (!PRICE.equals("0")) {
                            product_price.setVisibility(View.VISIBLE);
                            ID = args.getString("id");
                            product_price.setText(getResources().getString(R.string.Rs) + " " + PRICE);
                        }
                    }

                    if (STATUS != null) {
                        if (STATUS.equals("Completed")) {
                            bt_cancelled.setVisibility(View.GONE);
                            cancel_button.setVisibility(View.GONE);
                        }
                    }
                    if (STATUS != null) {
                        if (STATUS.equals("Cancelled By User")) {

                            bt_cancelled.setVisibility(View.VISIBLE);
                            ratingLayout.setVisibility(View.GONE);
                        }
                    }

                    if (STATUS != null) {
                        if (!STATUS.equals("")) {
                            product_status.setVisibility(View.VISIBLE);
                            product_status.setText("Status: " + STATUS);

                        }
                    }


                    ID = args.getString("id");
                    progressBarHolder.setVisibility(View.VISIBLE);
                    CAT_ID = args.getString("chat_id");
                    imagePreReleativelayout.setVisibility(View.VISIBLE);
                    setProductImagepreview(CAT_ID);
                    item_statusLinearlayout.setVisibility(View.VISIBLE);
                    action_download_FabButton.setVisibility(View.GONE);


                } else if (VIEW_TYPE == 1) {
                    Params.TYPE = "grocery";
                    ID = args.getString("id");
                    DATE = args.getString("date");
                    imagePreReleativelayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Replaces the lists and the adapter, so the reloaded rows do not pile up on
                    // top of the old ones.
                    setRecyclerView();
                    layout_main.setVisibility(View.VISIBLE);
                    getOrdersDetail(CAT_ID);

                    item_statusLinearlayout.setVisibility(View.GONE);
                    action_download_FabButton.setVisibility(View.GONE);
                    Params.order_no = ID;
                    Params.date = DATE;

                    if (STATUS != null) {
                        if (STATUS.equals("Completed")) {
                            action_download_FabButton.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (VIEW_TYPE == 2) {
                    if (PRICE != null) {
                        if (!PRICE.equals("0")) {
                            product_price.setVisibility(View.VISIBLE);
                            ID = args.getString("id");
                            product_price.setText(getResources().getString(R.string.Rs) + " " + PRICE);
                        }
                    }

                    if (STATUS != null) {
                        if (STATUS.equals("Completed")) {
                            bt_cancelled.setVisibility(View.GONE);
                            cancel_button.setVisibility(View.GONE);
                        }
                    }
                    if (STATUS != null) {
                        if (STATUS.equals("Cancelled By User")) {
                            bt_cancelled.setVisibility(View.VISIBLE);
                            ratingLayout.setVisibility(View.GONE);
                        }
                    }

                    if (STATUS != null) {
                        if (!STATUS.equals("")) {
                            product_status.setVisibility(View.VISIBLE);
                            product_status.setText("Status: " + STATUS);

                        }
                    }

                    ID = args.getString("id");
                    CAT_ID = args.getString("chat_id");
                    imagePreReleativelayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    grocery_recyclerView.setVisibility(View.VISIBLE);
                    item_statusLinearlayout.setVisibility(View.VISIBLE);
                    setProductImagepreview(CAT_ID);
                    action_download_FabButton.setVisibility(View.GONE);

                } else if (VIEW_TYPE == 4) {

                    // Unlike onCreate, the car-wash section is not refilled here, and the status
                    // label is hidden.
                    if (PRICE != null) {
                        if (!PRICE.equals("0")) {
                            product_price.setVisibility(View.VISIBLE);
                            ID = args.getString("id");
                            product_price.setText(getResources().getString(R.string.Rs) + " " + PRICE);
                        }
                    }

                    if (STATUS != null) {
                        if (STATUS.equals("Completed")) {
                            bt_cancelled.setVisibility(View.GONE);
                            cancel_button.setVisibility(View.GONE);
                        }
                    }
                    if (STATUS != null) {
                        if (STATUS.equals("Cancelled By User")) {

                            bt_cancelled.setVisibility(View.VISIBLE);
                            ratingLayout.setVisibility(View.GONE);
                        }
                    }
                    product_status.setVisibility(View.GONE);
                    Params.TYPE = "service";
                    if (PaymentStatus != null && PaymentStatus.equals("1"))
                        action_download_FabButton.setVisibility(View.VISIBLE);
                    else
                        action_download_FabButton.setVisibility(View.GONE);


                    ID = args.getString("id");
                    imagePreReleativelayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    servicePreviewcard.setVisibility(View.VISIBLE);

                    layout_main.setVisibility(View.VISIBLE);
                    if (args.getString("time") != null) {
                        timeTextView.setText(args.getString("time"));
                    }
                    if (args.getString("describe") != null) {
                        requierementTextview.setText(args.getString("describe"));
                    }
                    if (args.getString("date") != null) {
                        dateTextView.setText(args.getString("date"));
                    }
                    serviceStatus();
                    // Unlike onCreate, PRODUCT_ID is not reset to CAT_ID first; it keeps its last
                    // value until the response sets a row id.
                    getServiceDetail(CAT_ID);
                    Log.e("CAT_ID--->>", CAT_ID);
                }
            }
        }
    }


    /**
     * A reply whose "msg" is "success" dismisses the dialog and swaps the cancel button for the
     * cancelled badge. Any other msg shows an error toast, and a reply that is not JSON is only
     * printed.
     */
    @Override
    public void onOrderCancelListener(String response, RecyclerView.ViewHolder holder) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("msg").equals("success")) {
                progressDialog.dismiss();
                cancel_button.setVisibility(View.GONE);
                bt_cancelled.setVisibility(View.VISIBLE);
                Toast.makeText(OrderDetailActivity.this, "Order cancelled", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(OrderDetailActivity.this, "Some error occured, Please try again laterr", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a whole number and returns 0 for anything Integer.parseInt rejects: "42" gives 42,
     * while "4.5", "", null and values beyond the int range give 0.
     */
    int convertToInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * Shows the job-status card and binds a new timeline adapter built from STATUS; it is called
     * again on each reload.
     */
    private void serviceStatus() {

        jobStatusCard.setVisibility(View.VISIBLE);
        List<ServiceStatus> serviceStatusList = getJobStatusList();

        ServiceStatusAdapter adapter = new ServiceStatusAdapter(serviceStatusList, this);
        serviceStatusView.setLayoutManager(new LinearLayoutManager(this));
        serviceStatusView.setAdapter(adapter);
        serviceStatusView.setNestedScrollingEnabled(false);
        serviceStatusView.setHasFixedSize(true);

    }

    /**
     * Builds the six-step timeline and marks the steps up to the current status as done. STATUS is
     * only lowercased, not stripped of spaces, so "EnRoute" matches enroute but "En Route" matches
     * no step. For an unknown status the list is empty and the card shows no steps.
     */
    private List<ServiceStatus> getJobStatusList() {

        List<ServiceStatus> serviceStatusList = new ArrayList<ServiceStatus>();

        // For status : Pending / Accepted
        if (JobStatus.PENDING.equals(STATUS.toLowerCase()) || JobStatus.ACCEPTED.equals(STATUS.toLowerCase())) {


            // Pending and accepted give the same timeline: only the submitted step is done.
            serviceStatusList.add(new ServiceStatus(JobStatus.ACCEPTED, "Job has been submitted",
                    "We are now matching you with a technician", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.ASSIGNED, "Technician assigned",
                    "Your job has been accepted", false));

            serviceStatusList.add(new ServiceStatus(JobStatus.ENROUTE, "Technician en route",
                    "Technician has been dispatched", false));

            serviceStatusList.add(new ServiceStatus(JobStatus.ONSITE, "Technician on site",
                    "Technician has arrived to Location", false));

            serviceStatusList.add(new ServiceStatus(JobStatus.INPROGRESS, "Job in progress",
                    "Technician is working on your job", false));

            serviceStatusList.add(new ServiceStatus(JobStatus.COMPLETED, "Job Completed",
                    "Complete the job by rating your service provider", false));

        } else if (JobStatus.ASSIGNED.equals(STATUS.toLowerCase())) {

            // For status : Assigned
            serviceStatusList.add(new ServiceStatus(JobStatus.ACCEPTED, "Job has been submitted",
                    "We are now matching you with a technician", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.ASSIGNED, "Technician assigned",
                    "Your job has been accepted", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.ENROUTE, "Technician en route",
                    "Technician has been dispatched", false));

            serviceStatusList.add(new ServiceStatus(JobStatus.ONSITE, "Technician on site",
                    "Technician has arrived to Location", false));

            serviceStatusList.add(new ServiceStatus(JobStatus.INPROGRESS, "Job in progress",
                    "Technician is working on your job", false));

            serviceStatusList.add(new ServiceStatus(JobStatus.COMPLETED, "Job Completed",
                    "Complete the job by rating your service provider", false));
        } else if (JobStatus.ENROUTE.equals(STATUS.toLowerCase())) {

            // For status : Enroute
            serviceStatusList.add(new ServiceStatus(JobStatus.ACCEPTED, "Job has been submitted",
                    "We are now matching you with a technician", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.ASSIGNED, "Technician assigned",
                    "Your job has been accepted", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.ENROUTE, "Technician en route",
                    "Technician has been dispatched", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.ONSITE, "Technician on site",
                    "Technician has arrived to Location", false));

            serviceStatusList.add(new ServiceStatus(JobStatus.INPROGRESS, "Job in progress",
                    "Technician is working on your job", false));

            serviceStatusList.add(new ServiceStatus(JobStatus.COMPLETED, "Job Completed",
                    "Complete the job by rating your service provider", false));
        } else if (JobStatus.ONSITE.equals(STATUS.toLowerCase())) {

            // For status : onsite
            serviceStatusList.add(new ServiceStatus(JobStatus.ACCEPTED, "Job has been submitted",
                    "We are now matching you with a technician", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.ASSIGNED, "Technician assigned",
                    "Your job has been accepted", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.ENROUTE, "Technician en route",
                    "Technician has been dispatched", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.ONSITE, "Technician on site",
                    "Technician has arrived to Location", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.INPROGRESS, "Job in progress",
                    "Technician is working on your job", false));

            serviceStatusList.add(new ServiceStatus(JobStatus.COMPLETED, "Job Completed",
                    "Complete the job by rating your service provider", false));
        } else if (JobStatus.INPROGRESS.equals(STATUS.toLowerCase())) {

            // For status : In Progress
            serviceStatusList.add(new ServiceStatus(JobStatus.ACCEPTED, "Job has been submitted",
                    "We are now matching you with a technician", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.ASSIGNED, "Technician assigned",
                    "Your job has been accepted", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.ENROUTE, "Technician en route",
                    "Technician has been dispatched", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.ONSITE, "Technician on site",
                    "Technician has arrived to Location", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.INPROGRESS, "Job in progress",
                    "Technician is working on your job", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.COMPLETED, "Job Completed",
                    "Complete the job by rating your service provider", false));
        } else if (JobStatus.COMPLETED.equals(STATUS.toLowerCase())) {

            // For status : Completed
            serviceStatusList.add(new ServiceStatus(JobStatus.ACCEPTED, "Job has been submitted",
                    "We are now matching you with a technician", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.ASSIGNED, "Technician assigned",
                    "Your job has been accepted", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.ENROUTE, "Technician en route",
                    "Technician has been dispatched", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.ONSITE, "Technician on site",
                    "Technician has arrived to Location", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.INPROGRESS, "Job in progress",
                    "Technician is working on your job", true));

            serviceStatusList.add(new ServiceStatus(JobStatus.COMPLETED, "Job Completed",
                    "Complete the job by rating your service provider", true));
        } else if (JobStatus.REJECTED.equals(STATUS.toLowerCase()) || JobStatus.CANCELLED.equals(STATUS.toLowerCase())
                || JobStatus.Cancelled_By_User.equals(STATUS.replace(" ", ""))) {
            // Rejected or cancelled jobs get the cancelled banner instead of a timeline and lose
            // the invoice button; the returned list stays empty. "Cancelled By User" matches after
            // its spaces are removed, but "cancelled by user" does not, because this test does not
            // lowercase.
            layout_order_cancelled.setVisibility(View.VISIBLE);
            item_statusLinearlayout.setVisibility(View.GONE);
            // The banner shows CAT_ID as the order number.
            orderCancelText.setText(String.format("OOops... Order(%s) is Cancelled.\nPlease contact support", CAT_ID));
            action_download_FabButton.setVisibility(View.GONE);

        }

        return serviceStatusList;
    }


    /**
     * Confirms the quoted task price for CAT_ID, which for view type 4 is the "cat_id" extra.
     */
    @OnClick(R.id.confirm_button)
    void onConfirmClick() {
        confirmPrice(CAT_ID);
    }

    /**
     * Sends the order id to confirm the quoted price. A "success" msg and a failed request give
     * feedback, and nothing on screen is refreshed.
     */
    private void confirmPrice(String order_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apis.confirmPrice,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("msg").equals("success")) {
                                Toast.makeText(OrderDetailActivity.this, "Confirmed Price", Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(OrderDetailActivity.this, "Some error occured, Please try again laterr", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("order_id", order_id);

                return params;
            }
        };

        MyApp.getInstance().

                addToRequestQueue(stringRequest);
    }


    /**
     * Values are lowercase because they are compared with STATUS.toLowerCase(), except
     * Cancelled_By_User, which is compared with STATUS without its spaces.
     */
    public static class JobStatus {

        public static final String PENDING = "pending";
        public static final String ACCEPTED = "accepted";
        public static final String ASSIGNED = "assigned";
        public static final String ENROUTE = "enroute";
        public static final String COMPLETED = "completed";
        public static final String ONSITE = "onsite";
        public static final String INPROGRESS = "inprogress";
        public static final String CANCELLED = "cancelled";
        public static final String REJECTED = "rejected";
        public static final String Cancelled_By_User = "CancelledByUser";
    }

    /**
     * Opens WebViewActivity with the support title and the Apis.support URL as extras.
     */
    @OnClick(R.id.liveChatButton)
    void onLiveChatClick() {
        final Intent intent = new Intent(this, WebViewActivity.class);
        final Bundle args = new Bundle();
        args.putString("title", getString(R.string.support));
        args.putString("url", Apis.support);
        intent.putExtras(args);
        startActivity(intent);
    }
}
