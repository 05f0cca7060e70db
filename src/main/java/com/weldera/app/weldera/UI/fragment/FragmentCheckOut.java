/*
 * Checkout screen fragment that shows what is about to be ordered, along with the user's stored
 * name, address and phone, and submits the order when the place-order button is pressed. The
 * "view_type" argument selects both the preview and the submit path. "image" uploads a product
 * image and then posts an order header of type 3. "typing" posts the typed list and then a header
 * of type 2. "product" posts a header of type 1 and then sends each cart row one at a time through
 * insertOrderDetail and orderInsertTask. "service" posts a single service booking. Every request
 * carries the orderId generated when the view is created, and the inserted and success flags and
 * the alertDialog field are shared across the asynchronous callbacks.
 */
package com.weldera.app.weldera.UI.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.weldera.app.weldera.Adapters.CheckOutAdapter;
import com.weldera.app.weldera.Adapters.CheckoutGroceryAdapter;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Helper.UploadCallback;
import com.weldera.app.weldera.Models.Products;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.UI.actiivity.AddupdateAddressFragment;
import com.weldera.app.weldera.UI.actiivity.ThankYouActivity;
import com.weldera.app.weldera.Utils.LocalStorage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCheckOut extends Fragment {

    @BindView(R.id.productImagepreview)
    ImageView productImagepreview;
    @BindView(R.id.servicePreview)
    CardView servicePreview;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.requirement)
    TextView requirement;
    @BindView(R.id.dateText)
    TextView dateText;
    @BindView(R.id.carWashLayout)
    LinearLayout carWashLayout;
    @BindView(R.id.othersLayout)
    LinearLayout othersLayout;
    @BindView(R.id.packageText)
    TextView packageText;
    @BindView(R.id.priceText)
    TextView priceText;
    @BindView(R.id.requirementText)
    TextView requirementText;
    @BindView(R.id.descriptionText)
    TextView descriptionText;
    @BindView(R.id.addressInfoLayout)
    LinearLayout addressInfoLayout;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_address)
    TextView user_address;
    @BindView(R.id.user_mobile)
    TextView user_mobile;
    @BindView(R.id.delivery_charge)
    TextView delivery_charge;

    Bundle bundle;
    /**
     * Filled from the arguments only in the service branch of onPlaceOrder, and passed on to
     * orderService.
     */
    String describe, paymment_amount, car_name;
    @BindView(R.id.total_pricetext)
    TextView total_pricetext;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.changeOrderButton)
    Button changeOrderButton;
    @BindView(R.id.delivery_layout)
    LinearLayout delivery_layout;
    @BindView(R.id.imagePreviewLayout)
    RelativeLayout imagePreviewLayout;
    /**
     * Selects the preview and the submit path; onPlaceOrder acts only on "image", "product",
     * "typing" and "service". The "product" default is replaced whenever arguments are present.
     */
    String VIEWTYPE = "product";
    /**
     * Set to true after an item detail is accepted. insertOrderDetail reads it once the cart is
     * empty to choose between the thank-you screen and an error toast.
     */
    boolean success = false;
    /**
     * Taken from the app singleton in onViewCreated and used by orderInsertTask and
     * uploadImageFile.
     */
    private OkHttpClient client;
    /**
     * Maintained by setAddressInfo; while true, onPlaceOrder only shows a toast and sends nothing.
     */
    boolean incompleteInfo = false;
    @BindView(R.id.place_order)
    Button place_order;
    @BindView(R.id.amount_layout)
    LinearLayout amount_layout;
    /**
     * Entries of the typed list, built by setGroceryList. It stays null if no matching product row
     * is found.
     */
    List<String> myList;
    /**
     * Key for the tbl_products lookups in setPreview and setGroceryList.
     */
    String productId;
    /**
     * Read from the _product_image column. It serves as the Glide source and as the file path that
     * uploadImage decodes.
     */
    String mImageUri;
    /**
     * True means no item request is in flight. insertOrderDetail sends a row only while it is true
     * and clears it just before sending. Both callbacks of orderInsertTask set it back, and its
     * initial true lets the first call send.
     */
    boolean inserted = true;
    /**
     * Stays "0" unless setTotalAmount finds a cart total below 500, in which case it becomes "30".
     * It is sent as delivery_charge by updateGroceryOrder.
     */
    String delivery_charges = "0";
    /**
     * Holds the most recently shown loading dialog. Each showLoadingDialog call replaces the
     * reference, so hideLoadingDialog can only dismiss the latest one.
     */
    AlertDialog alertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it; the fragment machinery adds it to the
        // container.
        return inflater.inflate(R.layout.activity_check_out, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before any of the view setup below touches the bound fields.
        ButterKnife.bind(this, view);
        client = MyApp.getInstance().getOkHttpClient();
        // Leniency only affects parsing, so it does not change the formatted text. The pattern
        // yields two-digit year, month and day separated by dashes.
        DateFormat df = new SimpleDateFormat("yy-MM-dd");
        df.setLenient(false);
        Date date = new Date();
        String dateString = df.format(date);
        Log.e("date", dateString);
        // The order id is "HV-", then the six date digits with dashes removed, then nextInt(999),
        // which is a value from 0 to 998 with no padding. For example, a random value of 7 adds a
        // single "7", while 512 adds three digits.
        orderId = "HV-" + (dateString.replaceAll("-", "")) + (new Random().nextInt(999));
        // The id is also persisted under this LocalStorage key. Within this class it is only ever
        // read back from the field.
        LocalStorage.getInstance().put("androhub.app.order_id", orderId);
        // Without arguments nothing is previewed. onPlaceOrder also requires arguments, so such a
        // screen cannot submit.
        if (getArguments() != null) {
            VIEWTYPE = getArguments().getString("view_type");
            productId = getArguments().getString("_product_id");
            // A single string is compared, so at most one of these four branches runs.
            if (VIEWTYPE.equals("image")) {
                setPreview();
                mRecyclerView.setVisibility(View.GONE);
            } else if (VIEWTYPE.equals("product")) {
                setProducstPrevieww();
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            if (VIEWTYPE.equals("typing")) {
                mRecyclerView.setVisibility(View.VISIBLE);
                setGroceryList();
            }
            if (VIEWTYPE.equals("service")) {
                servicePreview.setVisibility(View.VISIBLE);
                setServicePreview();
                mRecyclerView.setVisibility(View.GONE);
            }
        }
        // Runs whether or not there are arguments, and onResume repeats it.
        setAddressInfo();
    }

    /**
     * Time, date and requirement are set only when supplied, leaving the layout's own text
     * otherwise. The service id argument is dereferenced directly, so service views must pass it.
     */
    public void setServicePreview() {
        if (getArguments() != null) {
            if (getArguments().getString("time") != null) {
                timeText.setText(getArguments().getString("time"));
            }
            if (getArguments().getString("date") != null) {
                dateText.setText(getArguments().getString("date"));
            }
            if (getArguments().getString("requirement") != null) {
                requirement.setText(getArguments().getString("requirement"));
            }
            // Service "40" is the car wash, which shows package and price instead of the generic layout
            if (getArguments().getString(Params.PARAM_SERVICE_ID).equals("40")) {
                carWashLayout.setVisibility(View.VISIBLE);
                othersLayout.setVisibility(View.GONE);
                packageText.setText(getArguments().getString("car_name"));
                priceText.setText(getArguments().getString("car_wash_price"));
                requirementText.setText(getArguments().getString("describe"));
                descriptionText.setText(getArguments().getString("requirement"));
            }
        }
    }

    /**
     * Reads the image of the product row matching productId. When no row matches, mImageUri keeps
     * its earlier value, which is null on first use.
     */
    public void setPreview() {
        Cursor cursor = MyApp.getDatabase().getItemById("tbl_products", "_product_id", productId);
        if (cursor.moveToFirst()) {
            mImageUri = cursor.getString(cursor.getColumnIndex("_product_image"));
        }
        // The cursor is closed before image loading, because only the one string was needed from
        // it.
        cursor.close();
        // Any exception from Glide is ignored, so the preview layout is still made visible without
        // an image.
        try {
            Glide.with(getContext()).load(mImageUri).into(productImagepreview);
        } catch (Exception e) {
        }
        imagePreviewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the cart preview. The adapter is attached over a list that is still empty, the cart
     * rows are then appended, and notifyDataSetChanged asks it to redraw.
     */
    public void setProducstPrevieww() {
        ArrayList<Products> arrayList = new ArrayList<>();
        CheckOutAdapter adapter = new CheckOutAdapter(getContext(), arrayList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        Cursor cursor = MyApp.getDatabase().get("tbl_shopping_cart");

        // With an empty cart no rows are added, no total is shown and delivery_charges stays "0".
        if (cursor.getCount() > 0) {

            if (cursor.moveToFirst()) {

                do {
                    Products product = new Products();
                    product.setProduct_name(cursor.getString(cursor.getColumnIndex("_product_name")));
                    // The preview shows the line total column, while insertOrderDetail sends the
                    // _product_price column.
                    product.setProduct_price(cursor.getString(cursor.getColumnIndex("_product_total_amount")));
                    product.setProductCount(cursor.getString(cursor.getColumnIndex("_product_quantity")));
                    product.setProduct_id(cursor.getString(cursor.getColumnIndex("_product_id")));
                    product.setProduct_icon(cursor.getString(cursor.getColumnIndex("_product_image")));
                    product.setProductWeight(cursor.getString(cursor.getColumnIndex("product_weight")));
                    arrayList.add(product);
                } while (cursor.moveToNext());
            }
            adapter.notifyDataSetChanged();
            // The total and delivery charge are computed only when the cart has at least one row.
            setTotalAmount();
        }
        cursor.close();
    }

    /**
     * The product name column holds the typed entries joined by "#", so "rice#oil#salt" becomes a
     * three-element list shown by CheckoutGroceryAdapter.
     */
    public void setGroceryList() {
        Cursor cursor = MyApp.getDatabase().getItemById("tbl_products", "_product_id", productId);
        if (cursor.getCount() > 0) {

            if (cursor.moveToFirst()) {

                do {
                    // Each row replaces myList rather than extending it, so only the last matching
                    // row's entries are kept.
                    myList = new ArrayList<String>(Arrays.asList(cursor.getString(cursor.getColumnIndex("_product_name")).split("#")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        CheckoutGroceryAdapter adapter = new CheckoutGroceryAdapter(myList, getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Dispatches on VIEWTYPE. The product and service paths show their loading dialog here, while
     * the image and typing paths show it inside uploadImage and sendGroceryList.
     */
    @OnClick(R.id.place_order)
    public void onPlaceOrder() {
        if (incompleteInfo) {
            Toast.makeText(getContext(), "Please complete your Address", Toast.LENGTH_LONG).show();
        } else {
            if (getArguments() != null) {
                if (VIEWTYPE != null && VIEWTYPE.equals("image")) {
                    uploadImage();
                } else if (VIEWTYPE != null && VIEWTYPE.equals("product")) {
                    // This dialog is closed on a header failure, or by insertOrderDetail once the
                    // item loop ends.
                    showLoadingDialog(getString(R.string.loadding_text));
                    // The cart header goes out with an empty chat_id and type 1; the items follow
                    // one by one after "Data Inserted".
                    updateGroceryOrder("", 1, delivery_charges);
                } else if (VIEWTYPE != null && VIEWTYPE.equals("typing")) {
                    sendGroceryList(myList);
                } else if (VIEWTYPE != null && VIEWTYPE.equals("service")) {
                    showLoadingDialog("Please wait...");
                    // These values are kept in fields and also passed straight into orderService.
                    describe = getArguments().getString("describe");
                    paymment_amount = getArguments().getString("car_wash_price");
                    car_name = getArguments().getString("car_name");
                    orderService(getArguments().getString("requirement"), getArguments().getString("date"),
                            getArguments().getString("time"), getArguments().getString(Params.PARAM_SERVICE_ID),
                            describe, paymment_amount, car_name);
                }
            }
        }
    }

    @OnClick(R.id.changeOrderButton)
    public void onChangeaddressButtonClick() {
        // Opens the address editor. On return, onResume re-reads the stored details and recomputes
        // incompleteInfo.
        startActivity(new Intent(getContext(), AddupdateAddressFragment.class));
    }

    /**
     * Posts the order header through Volley. On "Data Inserted" it either opens the thank-you
     * screen (image and typing) or starts the item loop (product). Any other msg shows a toast and
     * closes the dialog. A network error only closes the dialog.
     */
    void updateOrder(final String chat_id, final int type) {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, Apis.insertOrder, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("msg").equals("Data Inserted")) {

                        // Callers pass type 3 from uploadImage and type 2 from sendGroceryList,
                        // both from inside OkHttp callbacks.
                        if (VIEWTYPE.equals("image") || VIEWTYPE.equals("typing")) {

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                }
                            });
                            startActivity(new Intent(getContext(), ThankYouActivity.class));

                        } else if (VIEWTYPE.equals("product")) {
                            insertOrderDetail();
                        }
                    } else {
                        Toast.makeText(getContext(), "Some Error Occured,Try again", Toast.LENGTH_LONG).show();
                        hideLoadingDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoadingDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", LocalStorage.getInstance().getString("androhub.app.user_id"));
                params.put("name", LocalStorage.getInstance().getString("androhub.user.name"));
                params.put("email", LocalStorage.getInstance().getString("androhub.user.email"));
                params.put("phone", LocalStorage.getInstance().getString("androhub.user.phone"));
                params.put("address", LocalStorage.getInstance().getString("androhub.app.address"));
                // Shared with the item rows sent by orderInsertTask, which links the header and
                // the details on the server side.
                params.put("order_id", orderId);
                params.put("chat_id", chat_id);
                params.put("type", String.valueOf(type));
                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Same header request as updateOrder plus a delivery_charge field. In this class it is only
     * called from the product branch, so success leads into insertOrderDetail.
     */
    void updateGroceryOrder(final String chat_id, final int type, final String delivery_charge) {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, Apis.insertOrder, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("msg").equals("Data Inserted")) {
                        if (VIEWTYPE.equals("image") || VIEWTYPE.equals("typing")) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                }
                            });
                            startActivity(new Intent(getContext(), ThankYouActivity.class));
                        } else if (VIEWTYPE.equals("product")) {
                            insertOrderDetail();
                        }
                    } else {
                        Toast.makeText(getContext(), "Some Error Occured,Try again", Toast.LENGTH_LONG).show();
                        hideLoadingDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoadingDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", LocalStorage.getInstance().getString("androhub.app.user_id"));
                params.put("name", LocalStorage.getInstance().getString("androhub.user.name"));
                params.put("email", LocalStorage.getInstance().getString("androhub.user.email"));
                params.put("phone", LocalStorage.getInstance().getString("androhub.user.phone"));
                params.put("address", LocalStorage.getInstance().getString("androhub.app.address"));
                params.put("order_id", orderId);
                params.put("chat_id", chat_id);
                params.put("type", String.valueOf(type));
                // Either "0" or "30", as decided by setTotalAmount.
                params.put("delivery_charge", delivery_charge);
                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Assigned once per view creation in onViewCreated and reused by every request from this
     * screen.
     */
    String orderId;

    // Sends one cart item at a time; a successful response removes it from the cart and calls back here for the next one
    public void insertOrderDetail() {
        // The cart is re-queried on every call. Accepted items are deleted from it, so the first
        // row is always the next unsent item.
        Cursor cursor = MyApp.getDatabase().get("tbl_shopping_cart");
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    // At most one row is sent per call, because inserted becomes false after the
                    // first send and the next iteration breaks. With three rows, three calls each
                    // send one row, and a fourth call finds the cart empty and finishes.
                    if (inserted) {
                        String product_id = cursor.getString(cursor.getColumnIndex("_product_id"));
                        String product_qty = cursor.getString(cursor.getColumnIndex("_product_quantity"));
                        String product_price = cursor.getString(cursor.getColumnIndex("_product_price"));
                        String productName = cursor.getString(cursor.getColumnIndex("_product_name"));
                        String product_type = cursor.getString(cursor.getColumnIndex("product_weight"));
                        if (product_type == null) {
                            product_type = "";
                        }
                        success = false;
                        inserted = false;
                        orderInsertTask(product_id, productName, orderId, product_price, product_qty, product_type);
                    } else {
                        break;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            cursor.close();
            hideLoadingDialog();
            // When reached through orderInsertTask's callback, this block runs on OkHttp's
            // callback thread rather than the main thread.
            if (success) {
                startActivity(new Intent(getContext(), ThankYouActivity.class));
                // Finishing the host activity means the user does not come back to this checkout
                // after the thank-you screen opens.
                getActivity().finish();
            } else {
                Toast.makeText(getContext(), "Some error occured", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Posts one cart item as a form to insertOrderDetails; a msg of "1" means accepted. OkHttp
     * form fields need non-null values, which is why the caller turns a null product_weight into
     * "".
     */
    void orderInsertTask(final String product_id, final String productName, final String orderId, final String price, final String quantity, final String type) {
        RequestBody formBody = new FormBody.Builder()
                .add("product_id", product_id)
                .add("order_id", orderId)
                .add("price", price)
                .add("product_name", productName)
                .add("quantity", quantity)
                .add("type", type)
                .build();
        Request request = new Request.Builder()
                .url(Apis.insertOrderDetails).post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Call.enqueue callbacks happen off the main thread.
                success = false;
                // Resetting inserted lets a later insertOrderDetail call send again. The remaining
                // rows stay in the cart.
                inserted = true;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        Toast.makeText(getContext(), "Some error occured", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    // The body can be read only once, so it is parsed straight away.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String result = jsonObject.getString("msg");
                    if (result.equals("1")) {
                        ContentValues cv = new ContentValues();
                        cv.put("_product_quantity", "0");
                        cv.put("_product_total_amount", "0");
                        cv.put("view_type", "product");
                        // The product's quantity and total are reset in tbl_products and the item
                        // is removed from the cart before recursing, so the next call picks up the
                        // following row.
                        MyApp.getDatabase().update("tbl_products", product_id, cv);
                        MyApp.getDatabase().delete("tbl_shopping_cart", product_id);
                        success = true;
                        inserted = true;
                        // The recursion happens inside the response callback, so each item is sent
                        // only after the previous one has been answered.
                        insertOrderDetail();
                    } else {
                        // Any msg other than "1" is handled exactly like a network failure: the
                        // loop stops and the dialog closes with a toast.
                        onFailure(call, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, null);
                }
                success = true;
            }
        });

    }

    /**
     * Decodes mImageUri as a local file path and uploads it. If mImageUri is null, nothing happens
     * at all: no dialog and no message.
     */
    public void uploadImage() {
        if (mImageUri != null) {
            Uri.parse(mImageUri);
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Asks the decoder for full 32-bit colour. A failed decode leaves bitmap null, which
            // uploadImageFile reports as a failed upload.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            try {
                bitmap = BitmapFactory.decodeFile(mImageUri, options);
            } catch (Exception e) {
            }

            showLoadingDialog("Placing Order");
            // The callback runs on OkHttp's thread, or synchronously on this thread when the
            // bitmap is null.
            uploadImageFile(bitmap, new UploadCallback() {
                @Override
                public void OnUploadComplete(String response, Exception error) {
                    try {
                        if (response != null) {
                            JSONObject jsonObject = new JSONObject(response);
                            // The upload's last_id becomes the chat_id of the type 3 order header.
                            // A missing last_id throws JSONException just like a malformed body.
                            updateOrder(jsonObject.getString("last_id"), 3);
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    Toast.makeText(getContext(), "Upload Failed, Try after sometime", Toast.LENGTH_LONG).show();
                                }
                            });

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure is routed back as a null response so the user sees the
                        // upload-failed toast.
                        OnUploadComplete(null, e);
                    }

                }
            });

        }
    }

    /**
     * Joins the entries with commas and no trailing separator, so ["rice","oil","salt"] gives
     * "rice,oil,salt" and an empty list gives "".
     */
    public String getToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i < list.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Sends the typed list as a multipart form with no file. chat_image is sent as an empty text
     * part and msg holds the list in brackets, for example "[rice,oil]". A msg of "1" leads to
     * updateOrder with last_id and type 2.
     */
    private void sendGroceryList(final List<String> grocerylist) {
        showLoadingDialog("Placing Order..");
        // This local client shadows the field but comes from the same MyApp getter.
        OkHttpClient client = MyApp.getInstance().getOkHttpClient();
        String attachmentFileName = "";
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("chat_image", attachmentFileName)
                .addFormDataPart("msg", "[" + getToString(grocerylist) + "]")
                .addFormDataPart("user_id", LocalStorage.getInstance().getString("androhub.app.user_id"))
                .addFormDataPart("user_ip", "203.0.113.1")
                .build();

        Request request = new Request.Builder()
                .url("http://shop.example/backend/App/insertImage")
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        Toast.makeText(getContext(), "Some Error Occured,Try again", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String msg = jsonObject.getString("msg");
                    if (msg.equals("1")) {
                        updateOrder(jsonObject.getString("last_id"), 2);
                    } else {
                        // A msg other than "1" gets the same dialog-dismiss and toast as a network
                        // failure.
                        onFailure(call, null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, null);
                }

            }
        });


    }

    /**
     * Uploads the bitmap as a JPEG multipart part and hands the raw body, or the IOException, to
     * uploadCallback. A null bitmap reports (null, null) at once without any request.
     */
    public void uploadImageFile(Bitmap bitmap, final UploadCallback uploadCallback) {
        if (bitmap == null) {
            uploadCallback.OnUploadComplete(null, null);
            return;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 50 on the 0 to 100 JPEG scale keeps the upload small at some cost in image
        // quality.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // The first eight characters of a UUID string come before its first dash, so replaceAll
        // finds nothing to remove; a name looks like "3f2a9c1b.jpg".
        String attachmentFileName = String.format("%s.jpg", UUID.randomUUID().toString().substring(0, 8).replaceAll("-", ""));
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("chat_image", attachmentFileName, RequestBody.create(MediaType.parse("image/*"), byteArray))
                .addFormDataPart("msg", "")
                .addFormDataPart("user_id", LocalStorage.getInstance().getString("androhub.app.user_id"))
                .addFormDataPart("user_ip", "203.0.113.1")
                .build();

        Request request = new Request.Builder()
                .url(Apis.uploadImage)
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                uploadCallback.OnUploadComplete(null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {

                // Every HTTP status that reaches onResponse is passed on as body text, and the
                // caller decides success by parsing it.
                uploadCallback.OnUploadComplete(response.body().string(), null);
            }
        });
    }

    /**
     * The dialog cannot be cancelled by the user, so only hideLoadingDialog closes it. Each call
     * creates a new dialog.
     */
    public void showLoadingDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.loading_alert_layout, null);
        TextView loading_text = view.findViewById(R.id.loading_text);
        loading_text.setText(message);
        builder.setView(view);
        builder.setCancelable(false);

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Safe to call repeatedly or before any dialog exists, because it checks for null and for
     * visibility.
     */
    public void hideLoadingDialog() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog when the screen leaves the foreground; requests already in flight keep
        // running.
        hideLoadingDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up details saved in the address editor and recomputes incompleteInfo.
        setAddressInfo();
    }

    /**
     * Shows the cart total to two decimals, so a total of 480.5 appears as "480.50".
     */
    private void setTotalAmount() {
        amount_layout.setVisibility(View.VISIBLE);
        total_pricetext.setText(getResources().getString(R.string.Rs) + " " + String.format("%.2f", MyApp.getDatabase().TotalAmount()));
        // A total below 500 shows the delivery row with 30 and sets delivery_charges to "30"; at
        // 500 or above the charge stays "0".
        if(MyApp.getDatabase().TotalAmount()<500.0){
            delivery_layout.setVisibility(View.VISIBLE);
            delivery_charge.setText(getResources().getString(R.string.Rs)+" 30");
            delivery_charges="30";
        }
    }

    public void setAddressInfo() {
        // Each missing phone, address or name shows a placeholder in black and marks the info
        // incomplete.
        if (LocalStorage.getInstance(getContext()).getString("androhub.user.phone") != null) {
            user_mobile.setText(LocalStorage.getInstance().getString("androhub.user.phone"));
        } else {
            user_mobile.setText("Add Mobile");
            user_mobile.setTextColor(getResources().getColor(R.color.md_black_1000));
            incompleteInfo = true;
        }
        if (LocalStorage.getInstance().getString("androhub.app.address") != null) {
            // The zip defaults to "", which leaves just a trailing space after the address when no
            // zip is stored.
            user_address.setText(LocalStorage.getInstance().getString("androhub.app.address") + " " + LocalStorage.getInstance().getString("androhub.app.zip", ""));
        } else {
            user_address.setText("Add Address");
            user_address.setTextColor(getResources().getColor(R.color.md_black_1000));
            incompleteInfo = true;
        }
        if (LocalStorage.getInstance().getString("androhub.user.name") != null) {
            user_name.setText(LocalStorage.getInstance().getString("androhub.user.name"));
        } else {
            user_name.setText("Add Your name");
            user_name.setTextColor(getResources().getColor(R.color.md_black_1000));
            incompleteInfo = true;
        }
        // Clearing the flag here is what re-enables ordering after an earlier call had set it, for
        // example on onResume after the user adds details.
        if (LocalStorage.getInstance().getString("androhub.user.name") != null && LocalStorage.getInstance().getString("androhub.app.address") != null && LocalStorage.getInstance().getString("androhub.user.phone") != null && LocalStorage.getInstance().getString("androhub.user.name") != null) {
            incompleteInfo = false;
        }
    }

    /**
     * Posts a service booking to insertService with the stored user fields and the shared orderId.
     * "Data Inserted" closes the dialog and opens the thank-you screen, any other msg shows a
     * toast, and a network error only closes the dialog.
     */
    public void orderService(String requirement_type, String date, String order_time, String serviceID, String describe, String price, String car_name) {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, Apis.insertService, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("serviceResponse", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("msg").equals("Data Inserted")) {
                        hideLoadingDialog();
                        startActivity(new Intent(getContext(), ThankYouActivity.class));
                    } else {
                        Toast.makeText(getContext(), "Some Error Occured,Try again", Toast.LENGTH_LONG).show();
                        hideLoadingDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoadingDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", LocalStorage.getInstance().getString("androhub.app.user_id"));
                params.put("name", LocalStorage.getInstance().getString("androhub.user.name"));
                params.put("email", LocalStorage.getInstance().getString("androhub.user.email"));
                params.put("phone", LocalStorage.getInstance().getString("androhub.user.phone"));
                params.put("address", LocalStorage.getInstance().getString("androhub.app.address"));
                params.put("order_id", orderId);
                params.put("order_date", date);
                params.put("order_time", order_time);
                params.put("service_id", serviceID);
                // The requirement text wins when present; if it is null, the describe argument is
                // sent instead.
                params.put("describe", requirement_type == null ? describe : requirement_type);
                // Null price and car name are sent as empty strings rather than being left out.
                params.put("payment_amount", price == null ? "" : price);
                params.put("car_name", car_name == null ? "" : car_name);
                params.put("location", LocalStorage.getInstance().getString("androhub.app.location_name"));
                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }

}
