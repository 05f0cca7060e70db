/*
 * Runs a grocery screen where the user builds a list in a RecyclerView backed by the tbl_products
 * table of the app's SQLite Database. Typed text is sent as a Volley suggestion query, and
 * ParserTask parses the response off the main thread into a dropdown; picking a suggestion inserts
 * a row and reloads the list. Typed messages, camera photos and gallery picks are also written to
 * tbl_products, told apart by their view_type column. The adapter calls back through
 * onCartItemListener to re-read prices, delete rows and refresh the cart badge counted from
 * tbl_shopping_cart. productsList is rebuilt in onResume, changed in place, and followed by
 * adapter notify calls, while last_count holds its size after each full reload.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.weldera.app.weldera.Adapters.GroceryRecyclerViewAdapter;
import com.weldera.app.weldera.Adapters.ProductSuggestionAdapter;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.GroceryList;
import com.weldera.app.weldera.Models.Products;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.Utils.LocalStorage;
import com.weldera.app.weldera.Utils.LoginDialog;
import com.weldera.app.weldera.database.Database;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Acts as the adapter's callback listener, so row actions in the list come back here as
 * onAddedtoCart, updatePrice, onItemDeleted and onUploadButtonClick.
 */
public class GroceryActivity extends BaseActivity implements GroceryRecyclerViewAdapter.onCartItemListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.grocery_recyclerview)
    RecyclerView grocery_recyclerview;

    ProgressDialog progressDialog;

    AlertDialog alertDialog;

    @BindView(R.id.sendMessage)
    FloatingActionButton sendMessage;

    /**
     * Rows in display order, built from tbl_products by getProducstsList; the adapter positions
     * passed to the callbacks index into this list.
     */
    List<Products> productsList;


    @BindView(R.id.edit_message)
    EditText edit_message;
    GroceryRecyclerViewAdapter adapter;
    ProductSuggestionAdapter productSuggestionAdapter;
    /**
     * Replaced as a whole by ParserTask.onPostExecute, and the suggestion click handler indexes
     * into whichever list was set last.
     */
    List<Products> productSuggestionList;

    /**
     * Shown while a row is being inserted or deleted, and hidden again by getProducstsList,
     * updateProducts or the delayed delete.
     */
    @BindView(R.id.progress_bar)
    FrameLayout progress_bar;

    @BindView(R.id.mainView)
    FrameLayout mainView;

    @BindView(R.id.grocery_header2)
    FrameLayout frameLayout;

    @BindView(R.id.viewAlltext2)
    TextView viewAlltext2;


    @BindView(R.id.shopCart)
    ImageView shopCart;
    @BindView(R.id.txtCount)
    TextView txtitemCount;

    private String TAG = GroceryActivity.class.getSimpleName();

    WifiManager wm;

    Database database;

    List<GroceryList> groceryLists;


    Intent intent;

    private boolean isUserScrolling = false;
    private boolean isListGoingUp = true;

    @BindView(R.id.autocompleteList)
    ListView autocompleteList;

    @BindView(R.id.clear_button)
    ImageView clear_button;


    @BindView(R.id.autocompleteProgressbar)
    ProgressBar autoCompleteProgressbar;

    @BindView(R.id.cart_layout)
    RelativeLayout cart_layout;

    @BindView(R.id.opencamera)
    FloatingActionButton opencamera;

    @BindView(R.id.checkout)
    TextView checkout;

    @BindView(R.id.uploadimage)
    FloatingActionButton uploadImage;

    Bitmap bitmap;
    /**
     * Set by createImageFile before the camera is launched; onActivityResult stores it as the
     * photo row's image path.
     */
    String mCurrentPhotoPath;
    boolean check = true;
    /**
     * Request codes for startActivityForResult; onActivityResult tells a camera result (7) from a
     * gallery pick (1) by them.
     */
    private int REQUEST_CAMERA = 7, SELECT_FILE = 1;

    @BindView(R.id.user_text)
    TextView user_text;
    @BindView(R.id.autoCompletecardView)
    CardView autoCompletecardView;

    /**
     * Sequence id given to MaterialShowcaseSequence, which the library uses to remember that this
     * tour was already shown.
     */
    private static final String SHOWCASE_ID = "one_time_view";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grocery);
        ButterKnife.bind(this);

        // The app-wide Database instance; every read and write on this screen goes through it.
        database = MyApp.getDatabase();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.grocery));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        productSuggestionList = new ArrayList<>();
        groceryLists = new ArrayList<>();

        // The four tour steps run in the order they are added, with a 200 ms delay set through the
        // shared config.
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(200);

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, SHOWCASE_ID);
        sequence.setConfig(config);

        sequence.addSequenceItem(edit_message,
                "Type your requirement here", "Got it");

        sequence.addSequenceItem(
                uploadImage, "Tap to upload list of your requirement", "Got it");


        sequence.addSequenceItem(opencamera,
                "Tap to send picture of your list", "Got it");


        sequence.addSequenceItem(
                cart_layout, "Tap here to go to Shopping cart", "Got it");

        sequence.start();


        productsList = new ArrayList<>();


        // When the stored boolean under this key is true, the greeting uses the stored name;
        // otherwise it falls back to a generic greeting.
        if (LocalStorage.getInstance(GroceryActivity.this).getBoolean("andrphub.user.login")) {
            user_text.setText("Hi, " + LocalStorage.getInstance().getString("androhub.user.name") + ".");

        } else {
            user_text.setText("Hi, User.");

        }


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Filling from the end keeps the newest rows at the bottom next to the input field, and a
        // short list sits at the bottom too.
        mLayoutManager.setStackFromEnd(true);
        grocery_recyclerview.setLayoutManager(mLayoutManager);


        edit_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    // Cancels any suggestion request still queued under REQ_TAG, so Volley
                    // delivers no response for an earlier, shorter query once a new one is sent.
                    MyApp.getInstance().cancelPendingRequests(REQ_TAG);
                    getProductSuggestion(String.valueOf(charSequence));
                    clear_button.setVisibility(View.GONE);
                } else {
                    clear_button.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Any touch on the list hides the suggestion card; returning false leaves the event
        // unconsumed, so scrolling and row clicks still work.
        grocery_recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoCompletecardView.setVisibility(View.GONE);
                return false;
            }
        });

    }

    @OnClick(R.id.viewAlltext2)
    void onviewAlltext2Click() {
        startActivity(new Intent(GroceryActivity.this, GroceryCategoryActivity.class));
    }

    @OnClick(R.id.clear_button)
    void onclear_buttonClick() {
        edit_message.setText("");
    }

    @OnClick(R.id.sendMessage)
    void onSendMessageClick() {
        // An empty field only shows a toast; nothing is written to the database.
        if (edit_message.getText().length() > 0) {

            hideAutoComplete(getCurrentFocus());
            sendMessage(edit_message.getText().toString());


        } else {
            Toast.makeText(GroceryActivity.this, "Field can't be empty", Toast.LENGTH_LONG).show();

        }
    }


    /**
     * Stores the typed text as a "typing" row, then reads it back half a second later and shows
     * it. The row id is the fixed prefix followed by last_count, so it stays the same until the
     * next full reload changes last_count.
     */
    private void sendMessage(String data) {
        // Adding the message to SQLite
        MyApp.getDatabase().insertOrUpdate(
                "2508" + String.valueOf(last_count),
                data,
                "typing");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Read the typed message back from sqlite and show it in the list
                Cursor c = MyApp.getDatabase().getItemById(
                        "tbl_products",
                        "_product_id",
                        "2508" + String.valueOf(last_count));

                // Decides between append and replace. Example: after a reload with 3 rows,
                // last_count is 3 and the id ends in 3. The list size 3 equals last_count, so the
                // row is appended and the size becomes 4. A second send before any reload reuses
                // the same id, and because the size 4 no longer equals 3, the last item is
                // replaced.
                if (c.moveToFirst()) {
                    do {
                        Products products = new Products();
                        products.setProduct_name((c.getString(c.getColumnIndex("_product_name"))));
                        products.setViewType(c.getString(c.getColumnIndex("view_type")));
                        products.setProduct_id(c.getString(c.getColumnIndex("_product_id")));

                        // The size before the change tells whether a row was added
                        // (notifyItemInserted) or swapped (notifyItemChanged).
                        int shown = productsList.size();
                        if (productsList.size() <= 0)
                            productsList.add(products);
                        else {
                            if (last_count == productsList.size())
                                productsList.add(products);
                            else
                                productsList.set(productsList.size() - 1, products);
                        }
                        if (productsList.size() > shown)
                            adapter.notifyItemInserted(productsList.size() - 1);
                        else
                            adapter.notifyItemChanged(productsList.size() - 1);
                        // After an append, index last_count is the new row, for example index 3 in
                        // a list of 4.
                        grocery_recyclerview.scrollToPosition(last_count);
                    } while (c.moveToNext());
                }
                c.close();
            }
        }, 500);

        // Clearing the field fires the TextWatcher with empty text, which starts no suggestion
        // query.
        edit_message.setText("");
        clear_button.setVisibility(View.GONE);
    }

    /**
     * Runs after onCreate and again after returning from the cart, checkout, camera or gallery, so
     * rows those screens added or changed appear after a full reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateCart();
        if (productsList != null) {
            productsList.clear();
            getProducstsList();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Rebuilds productsList from every tbl_products row and attaches a fresh adapter on each call,
     * so earlier adapter notifications are replaced by a full rebind.
     */
    private void getProducstsList() {
        if (productsList.size() > 0)
            productsList.clear();
        Cursor c = database.get("tbl_products");
        if (c.moveToFirst()) {
            do {
                Products products = new Products();
                products.setProduct_name((c.getString(c.getColumnIndex("_product_name"))));
                products.setProduct_id((c.getString(c.getColumnIndex("_product_id"))));
                products.setProduct_price((c.getString(c.getColumnIndex("_product_price"))));
                products.setOriginal_price((c.getString(c.getColumnIndex("original_price"))));
                products.setProduct_icon((c.getString(c.getColumnIndex("_product_image"))));
                products.setProductCount((c.getString(c.getColumnIndex("_product_quantity"))));
                products.setViewType(c.getString(c.getColumnIndex("view_type")));
                products.setQuantityType(c.getString(c.getColumnIndex("product_quantity_type")));
                products.setProductWeight(c.getString(c.getColumnIndex("product_weight")));

                productsList.add(products);
            } while (c.moveToNext());
        }
        c.close();
        // With an empty table this scrolls to -1.
        grocery_recyclerview.scrollToPosition(productsList.size() - 1);


        grocery_recyclerview.setNestedScrollingEnabled(false);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself on inserts and removals.
        grocery_recyclerview.setHasFixedSize(true);
        adapter = new GroceryRecyclerViewAdapter(this, productsList, groceryLists, this);
        grocery_recyclerview.setAdapter(adapter);
        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
        progress_bar.setVisibility(View.GONE);

        // Keeps last_count equal to the list size after each full reload; sendMessage relies on
        // this to choose between append and replace.
        last_count = productsList.size();


    }

    int last_count;

    /**
     * One second later, appends the row with the given id if the table has it and scrolls to it.
     * The progress bar is hidden whether or not the row was found.
     */
    void updateProducts(final String id) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Cursor c = database.getItemById("tbl_products", "_product_id", id);
                // On a fresh cursor, moveToNext moves to the first row, so only the first match is
                // used.
                if (c.moveToNext()) {
                    Products products = new Products();
                    products.setProduct_name((c.getString(c.getColumnIndex("_product_name"))));
                    products.setProduct_id((c.getString(c.getColumnIndex("_product_id"))));
                    products.setProduct_price((c.getString(c.getColumnIndex("_product_price"))));
                    products.setOriginal_price((c.getString(c.getColumnIndex("original_price"))));
                    products.setProduct_icon((c.getString(c.getColumnIndex("_product_image"))));
                    products.setViewType(c.getString(c.getColumnIndex("view_type")));
                    products.setQuantityType(c.getString(c.getColumnIndex("product_quantity_type")));
                    products.setProductWeight(c.getString(c.getColumnIndex("product_weight")));

                    productsList.add(products);
                    last_count = productsList.size();
                    adapter.notifyItemInserted(productsList.size() - 1);
                    grocery_recyclerview.scrollToPosition(productsList.size() - 1);
                }
                c.close();
                progress_bar.setVisibility(View.GONE);
            }
        }, 1000);
    }


    /**
     * The same tag is used when queueing and when cancelling, so only suggestion requests are
     * cancelled.
     */
    private String REQ_TAG = "product_suggestion";

    /**
     * Posts the query as the form field "search" and shows the small spinner. A parsed reply hides
     * it in ParserTask, and a network error or a non-object body hides it here.
     */
    public void getProductSuggestion(final String query) {

        autoCompleteProgressbar.setVisibility(View.VISIBLE);

        StringRequest suggestionRequest = new StringRequest(Request.Method.POST, Apis.productSuggestion,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // Building the JSONObject checks that the body is a JSON object; if
                            // not, the exception skips ParserTask and hides the spinner.
                            JSONObject jResponse = new JSONObject(response);
                            Log.e("Response<<<---->>>", response);
                            // The thread-pool executor lets parsing tasks run in parallel instead
                            // of queueing them one after another on AsyncTask's default serial
                            // executor.
                            new ParserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);

                        } catch (Exception e) {
                            e.printStackTrace();
                            autoCompleteProgressbar.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Error", "" + error.toString());

                        autoCompleteProgressbar.setVisibility(View.GONE);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("search", query);
                return params;
            }
        };

        // add it to the RequestQueue
        MyApp.getInstance().addToRequestQueue(suggestionRequest, REQ_TAG);

    }

    @Override
    public void onAddedtoCart(String productId) {
        // The cart badge is recounted from tbl_shopping_cart after a 500 ms delay instead of right
        // away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateCart();
            }
        }, 500);
    }

    @Override
    public void updatePrice(final int position, int quantity) {
        // After 500 ms, re-reads the row at this position by its product id and puts a new
        // Products object at that index. If the id is gone, the old entry stays but the row is
        // still re-bound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The position is captured when the callback fires; the list is read at that index
                // only when the delayed task runs.
                Cursor c = database.getItemById("tbl_products", "_product_id", productsList.get(position).getProduct_id());
                if (c.moveToFirst()) {

                    Products products = new Products();
                    products.setProduct_name((c.getString(c.getColumnIndex("_product_name"))));
                    products.setProduct_id((c.getString(c.getColumnIndex("_product_id"))));
                    products.setProductCount((c.getString(c.getColumnIndex("_product_quantity"))));
                    double price = c.getDouble(c.getColumnIndex("_product_price"));
                    int count = c.getInt(c.getColumnIndex("_product_quantity"));
                    products.setProduct_price((c.getString(c.getColumnIndex("_product_price"))));
                    products.setOriginal_price((c.getString(c.getColumnIndex("original_price"))));
                    products.setProduct_icon((c.getString(c.getColumnIndex("_product_image"))));
                    products.setQuantityType((c.getString(c.getColumnIndex("product_quantity_type"))));
                    products.setProductWeight((c.getString(c.getColumnIndex("product_weight"))));
                    products.setViewType(c.getString(c.getColumnIndex("view_type")));
                    productsList.set(position, products);
                }
                c.close();
                // The list is passed as a change payload, and change animations are turned off so
                // the re-bound row updates without a cross-fade.
                adapter.notifyItemChanged(position, productsList);
                ((SimpleItemAnimator) grocery_recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }, 500);
    }

    /**
     * Shows the progress bar, then one second later removes the row from the list and deletes the
     * id from both the cart and product tables. It then recounts the cart and rebuilds the whole
     * list, which replaces the adapter.
     */
    @Override
    public void onItemDeleted(final int position, final String product_id) {
        progress_bar.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                productsList.remove(position);
                adapter.notifyItemRemoved(position);
                database.delete("tbl_shopping_cart", product_id);
                database.delete("tbl_products", product_id);
                progress_bar.setVisibility(View.GONE);
                updateCart();
                getProducstsList();
            }
        }, 1000);
    }

    /**
     * Returns early if the badge view is not bound. Otherwise it sets the badge to the row count
     * of tbl_shopping_cart; a count of zero hides both the badge and the checkout link.
     */
    void updateCart() {
        if (txtitemCount == null)
            return;
        Cursor c = database.get("tbl_shopping_cart");
        int itemCount = c.getCount();
        c.close();

        if (itemCount <= 0) {
            txtitemCount.setVisibility(View.GONE);
            checkout.setVisibility(View.GONE);
        } else {
            txtitemCount.setVisibility(View.VISIBLE);
            doBounceAnimation(txtitemCount);
            txtitemCount.setText(String.valueOf(itemCount));
            checkout.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.cart_layout)
    void onCartClick() {
        startActivity(new Intent(this, ShoppingCart.class));
    }

    /**
     * Shakes the view sideways by 25 pixels and back over 1.5 s with elastic easing, which draws
     * attention to a changed cart count.
     */
    private void doBounceAnimation(View targetView) {
        ObjectAnimator bounceAnimator = ObjectAnimator.ofFloat(targetView, "translationX", 0, 25, 0);
        bounceAnimator.setInterpolator(new EasingInterpolator(Ease.ELASTIC_IN_OUT));
        bounceAnimator.setDuration(1500);
        bounceAnimator.start();
    }


    /**
     * When the stored login flag is true, opens CheckOutActivity with view_type "image" and the id
     * of the clicked row. Otherwise it shows the login dialog, passing this activity's class name.
     */
    @Override
    public void onUploadButtonClick(int position) {
        if (LocalStorage.getInstance(this).getBoolean("andrphub.user.login")) {
            Bundle bundle = new Bundle();
            bundle.putString("view_type", "image");
            bundle.putString("_product_id", productsList.get(position).getProduct_id());
            Intent intent = new Intent(this, CheckOutActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            LoginDialog loginDialog = new LoginDialog();
            loginDialog.showLogin(this, "com.weldera.app.weldera.UI.actiivity.GroceryActivity");
        }
    }

    /**
     * Returns the index of the last row whose name equals the given name, or 0 when no row
     * matches.
     */
    private int getPosition(String name) {
        int position = 0;
        for (int i = 0; i < productsList.size(); i++) {
            if (productsList.get(i).getProduct_name().equals(name))
                position = i;
        }
        return position;
    }

    /**
     * Parses the suggestions into a new list in the background; onPostExecute makes it the
     * productSuggestionList field on the main thread. On a JSONException the rows parsed before
     * the bad entry stay in the list.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<Products>> {

        @Override
        protected List<Products> doInBackground(String... strings) {

            List<Products> suggestions = new ArrayList<>();

            JSONObject jResponse = null;
            try {
                // Expects an object with a "data" array. Each element must have all eight keys
                // read below, since getString throws JSONException for a missing key and ends the
                // loop.
                jResponse = new JSONObject(strings[0]);
                JSONArray recordsData = jResponse.getJSONArray("data");
                for (int i = 0; i < recordsData.length(); i++) {

                    Products products = new Products();
                    JSONObject jsonObject = recordsData.getJSONObject(i);

                    String id = jsonObject.getString("id");
                    String category_id = jsonObject.getString("category_id");
                    String sub_category_id = jsonObject.getString("sub_category_id");
                    String product_name = jsonObject.getString("product_name");
                    String product_image = jsonObject.getString("product_image");
                    String product_price = jsonObject.getString("product_price");
                    String product_type = jsonObject.getString("type");
                    // The key is read with this exact spelling, "orginal_price".
                    String original_price = jsonObject.getString("orginal_price");


                    products.setProduct_id(id);
                    products.setCategoryId(category_id);
                    products.setSubCategoryId(sub_category_id);
                    products.setProduct_name(product_name);
                    products.setProduct_icon(product_image);
                    products.setProduct_price(product_price);
                    // The server's "type" field is stored as the product's quantity type.
                    products.setQuantityType(product_type);
                    products.setOriginal_price(original_price);

                    suggestions.add(products);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return suggestions;
        }


        @Override
        protected void onPostExecute(List<Products> products) {
            // A new adapter is made for each parsed result, and the card, spinner and clear button
            // are switched to their result state.
            productSuggestionList = products;
            productSuggestionAdapter = new ProductSuggestionAdapter(GroceryActivity.this, productSuggestionList);
            autocompleteList.setAdapter(productSuggestionAdapter);
            autoCompletecardView.setVisibility(View.VISIBLE);
            autoCompleteProgressbar.setVisibility(View.GONE);
            clear_button.setVisibility(View.VISIBLE);

            // The listener is set again on each result; the click looks up productSuggestionList
            // when it happens, so it always uses the latest suggestions.
            autocompleteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {

                    hideAutoComplete(view);
                    edit_message.setText("");

                    // If the product id is already in tbl_products, the list only scrolls to the
                    // row with that name.
                    Cursor cursor = database.getItemById("tbl_products", "_product_id", productSuggestionList.get(position).getProduct_id());
                    if (cursor.getCount() > 0) {
                        int pos = getPosition(productSuggestionList.get(position).getProduct_name());
                        if (pos > -1)
                            grocery_recyclerview.scrollToPosition(pos);

                    } else {
                        // The new row gets view_type "product". The reload that follows shows it
                        // and hides the progress bar that was just made visible.
                        ContentValues values = new ContentValues();
                        values.put("_product_name", productSuggestionList.get(position).getProduct_name());
                        values.put("_product_image", productSuggestionList.get(position).getProduct_icon());
                        values.put("_product_id", productSuggestionList.get(position).getProduct_id());
                        values.put("_product_price", productSuggestionList.get(position).getProduct_price());
                        values.put("product_quantity_type", productSuggestionList.get(position).getQuantityType());
                        values.put("original_price", productSuggestionList.get(position).getOriginal_price());
                        values.put("view_type", "product");

                        database.insert("tbl_products", values);
                        progress_bar.setVisibility(View.VISIBLE);
                        getProducstsList();
                    }
                }
            });

        }
    }

    /**
     * Hides the suggestion card, then closes the soft keyboard through whichever view currently
     * has focus. With no focused view, only the card is hidden.
     */
    void hideAutoComplete(View view) {
        autoCompletecardView.setVisibility(View.GONE);
        View v = this.getCurrentFocus();
        if (v == null)
            return;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @OnClick(R.id.mainView)
    public void onMainViewClick() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Like onUploadButtonClick, but sends view_type "product" and no product id, so checkout
     * covers the product rows and not one image.
     */
    @OnClick(R.id.checkout)
    public void onCheckoutClick() {
        if (LocalStorage.getInstance(this).getBoolean("andrphub.user.login")) {
            Bundle bundle = new Bundle();
            bundle.putString("view_type", "product");
            Intent intent = new Intent(this, CheckOutActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            LoginDialog loginDialog = new LoginDialog();
            loginDialog.showLogin(this, "com.weldera.app.weldera.UI.actiivity.GroceryActivity");
        }
    }


    /**
     * Asks for the permissions or opens the camera first, then hides the suggestion card and the
     * keyboard.
     */
    @OnClick(R.id.opencamera)
    public void onOpenCameraClick() {

        checkPermission();

        hideAutoComplete(getCurrentFocus());

    }

    @OnClick(R.id.uploadimage)
    void onUploadImageClick() {

        checkStoragePermission();

        hideAutoComplete(getCurrentFocus());

    }


    /**
     * RequestPermissionCode has the same value as SELECT_FILE, but they do not clash: one is
     * matched in onRequestPermissionsResult and the other in onActivityResult.
     */
    public static final int RequestPermissionCode = 1, RequestStoragePermission = 100;

    /**
     * Opens the camera only when both CAMERA and READ_EXTERNAL_STORAGE are granted; otherwise it
     * asks for both in one request.
     */
    void checkPermission() {

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            dispatchTakePictureIntent();


        } else {

            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE}, RequestPermissionCode);

        }

    }

    /**
     * Opens the gallery picker if READ_EXTERNAL_STORAGE is granted; otherwise it asks for it under
     * RequestStoragePermission.
     */
    void checkStoragePermission() {

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            galleryIntent();

        } else {

            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE}, RequestStoragePermission);

        }

    }

    /**
     * In each case only the first result decides, which for the camera request is the CAMERA
     * grant. A denial shows a dialog that leads to the app's settings page.
     */
    @Override
    public void onRequestPermissionsResult(int RC, String per[], int[] PResult) {

        switch (RC) {

            case RequestPermissionCode:

                if (PResult.length > 0 && PResult[0] == PackageManager.PERMISSION_GRANTED) {


                    dispatchTakePictureIntent();

                } else {


                    showAlert("This app required Camera Permission");

                }

                break;


            case RequestStoragePermission:

                if (PResult.length > 0 && PResult[0] == PackageManager.PERMISSION_GRANTED) {


                    galleryIntent();

                } else {


                    showAlert("This app required Storage Permission");

                }
        }
    }

    /**
     * The OK button opens the system details page for this app's own package through a "package:"
     * URI, where the user can grant permissions by hand.
     */
    public void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permission Required");
        builder.setMessage(message);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only stores the photo row: the id is the current time in milliseconds and the image is
        // the file path saved before the camera started. Android calls onResume after
        // onActivityResult, and onResume reloads the list, so the new row appears there.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA) {

            ContentValues values = new ContentValues();
            values.put("_product_name", "");
            values.put("_product_image", mCurrentPhotoPath);
            values.put("_product_id", String.valueOf(System.currentTimeMillis()));
            values.put("_product_price", "");
            values.put("original_price", "");
            values.put("view_type", "image");

            database.insert("tbl_products", values);
            last_count = productsList.size();

        }

        // Only a successful gallery pick reaches onSelectFromGalleryResult; a cancelled pick adds
        // nothing.
        if (resultCode == RESULT_OK) {

            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            }
        }
    }

    /**
     * Creates an empty file with a "JPEG_<timestamp>_" prefix in the app's external Pictures
     * folder. createTempFile adds random characters, so two calls in the same second still get
     * different names. The absolute path is saved for onActivityResult.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Does nothing if no app can handle ACTION_IMAGE_CAPTURE. If the file cannot be created, it
     * shows a toast and does not launch the camera.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(GroceryActivity.this, "Can't create the image file", Toast.LENGTH_LONG).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority is the package name plus ".provider" and must match a FileProvider
                // declared in the manifest. With EXTRA_OUTPUT set, the camera writes the full
                // image to that file instead of returning it in the result intent.
                Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    /**
     * Reads the MediaStore DATA column for the URI. If the query returns no cursor, it falls back
     * to the URI's own path.
     */
    private String getRealPathFromURI(Uri uri) {
        String path = null;

        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        // Get the cursor
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        // Move to first row
        if (cursor == null) {
            path = uri.getPath();
        } else {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        }
        return path;
    }

    /**
     * Opens a picker over external images; if no app handles ACTION_PICK, nothing happens.
     */
    private void galleryIntent() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        if (pickPhoto.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(pickPhoto, SELECT_FILE);
        }
    }

    /**
     * Turns the picked URI into a file path through the MediaStore DATA column and stores it as an
     * "image" row with a time-based id. The bitmap is loaded into the field separately. A null
     * result intent adds nothing.
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {

            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();


            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
            ContentValues values = new ContentValues();
            values.put("_product_name", "");
            values.put("_product_image", picturePath);
            values.put("_product_id", String.valueOf(System.currentTimeMillis()));
            values.put("_product_price", "");
            values.put("original_price", "");
            values.put("view_type", "image");

            database.insert("tbl_products", values);
            // As with the camera, the visible list is refreshed by the onResume that follows this
            // result.
            last_count = productsList.size();

        }

    }


}
