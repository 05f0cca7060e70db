/*
 * Shows the cart rows stored in the local database table tbl_shopping_cart as a list, with an item
 * count, a total and a delivery charge line, and lets the user change quantities, delete rows or
 * go on to checkout. onCreate binds the views, builds the adapter over productsList and then loads
 * the rows. Later changes from the adapter go through updateCartItems or onItemDeleted, which
 * write to both tbl_shopping_cart and tbl_products and, after a one-second delay, call
 * setRecyclerItems. setRecyclerItems refills the list from the table, switches between the empty
 * and filled layouts and recomputes the total.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldera.app.weldera.Adapters.CartAdapter;
import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.MessageEvents;
import com.weldera.app.weldera.Models.Products;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.Utils.DividerItemDecoration;
import com.weldera.app.weldera.Utils.LocalStorage;
import com.weldera.app.weldera.Utils.LoginDialog;
import com.weldera.app.weldera.database.Database;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the CartAdapter's listener, so quantity changes and deletions made in a row
 * arrive at updateCartItems and onItemDeleted.
 */
public class ShoppingCart extends BaseActivity implements CartAdapter.onCartItemQuantityChangeListener {


    @BindView(R.id.recyclerview)
    RecyclerView cartItemsRecyclerView;
    @BindView(R.id.text_total_amount)
    TextView text_total_amount;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bottomCard)
    CardView bottomCard;

    @BindView(R.id.empty_button)
    Button emptyButton;
    @BindView(R.id.emptyLayout)
    RelativeLayout emptyLayout;
    @BindView(R.id.progress_bar)
    FrameLayout progress_bar;

    @BindView(R.id.cartitemCount)
    TextView cartitemCount;
    @BindView(R.id.cart_detail_layout)
    LinearLayout cart_detail_layout;

    @BindView(R.id.delivery_charge)
    TextView delivery_charge;

    CartAdapter cartAdapter;
    /**
     * Created in setRecyclerview and handed to the adapter there, so setRecyclerview must run
     * before the first setRecyclerItems call, which clears and refills it.
     */
    List<Products> productsList;
    Database db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_cart);

        // Binding has to come before the toolbar and every other bound field is used below.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Review Order");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // db must be assigned before setRecyclerItems, which queries it straight away.
        db = MyApp.getDatabase();
        setRecyclerview();
        setRecyclerItems();

    }

    @OnClick(R.id.empty_button)
    public void OnEmpty_buttonClick() {
        // Opens the category screen while this activity stays on the back stack.
        startActivity(new Intent(ShoppingCart.this, GroceryCategoryActivity.class));
    }


    void setRecyclerview() {
        productsList = new ArrayList<>();
        // The cast holds because the list was created as an ArrayList on the line above.
        cartAdapter = new CartAdapter(this, (ArrayList<Products>) productsList, this);
        cartItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cartItemsRecyclerView.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this);
        cartItemsRecyclerView.addItemDecoration(itemDecoration);
        cartItemsRecyclerView.setAdapter(cartAdapter);
    }

    private void setRecyclerItems() {

        // Clearing first stops each reload from appending a second copy of rows already shown.
        productsList.clear();
        Cursor c = db.get("tbl_shopping_cart");
        // A table with 0 rows hides the bottom card and details and shows the empty layout; any
        // rows give the reverse.
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    Products productModel = new Products();
                    // Every column is read by name and stored as a string, including price,
                    // quantity and weight.
                    productModel.setProduct_name(c.getString(c.getColumnIndex("_product_name")));
                    productModel.setProduct_price(c.getString(c.getColumnIndex("_product_price")));
                    productModel.setOriginal_price(c.getString(c.getColumnIndex("original_price")));
                    productModel.setProductCount(c.getString(c.getColumnIndex("_product_quantity")));
                    productModel.setProduct_id(c.getString(c.getColumnIndex("_product_id")));
                    productModel.setProduct_icon(c.getString(c.getColumnIndex("_product_image")));
                    productModel.setQuantityType(c.getString(c.getColumnIndex("product_quantity_type")));
                    productModel.setProductWeight(c.getString(c.getColumnIndex("product_weight")));

                    productsList.add(productModel);
                } while (c.moveToNext());
            }
            // The cursor is closed on both branches, after the loop when rows exist.
            c.close();
            emptyLayout.setVisibility(View.GONE);
            bottomCard.setVisibility(View.VISIBLE);
            cart_detail_layout.setVisibility(View.VISIBLE);
        } else {
            c.close();
            bottomCard.setVisibility(View.GONE);
            cart_detail_layout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // The adapter is notified even when the table is empty, so rows removed by the clear also
        // leave the screen.
        cartAdapter.notifyDataSetChanged();
        // Runs after the list is rebuilt, so the item count shown equals the rows just loaded.
        setTotalAmount();
    }


    @Override
    public void updateCartItems(String id, String quantity, String price) {
        // The price goes into the cart row's _product_total_amount, and the quantity is written to
        // both tables under the same id, so the product listing and the cart agree.
        ContentValues cv = new ContentValues();
        cv.put("_product_total_amount", price);
        cv.put("_product_quantity", quantity);
        db.update("tbl_shopping_cart", id, cv);

        ContentValues values = new ContentValues();
        values.put("_product_quantity", quantity);
        db.update("tbl_products", id, values);
        // The reload is posted one second later on a Handler created on the calling thread, not
        // run at once.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                setRecyclerItems();
            }
        }, 1000);

    }

    /**
     * The removed row is found by its product id when the delayed task runs, since an earlier
     * deletion may have reloaded the list and moved it from the adapter position that was passed.
     * The product's quantity in tbl_products is reset to 0, and the list is then reloaded from the
     * table.
     */
    @Override
    public void onItemDeleted(int pos, String product_id) {
        // The progress overlay stays visible for the one-second wait and is hidden only after the
        // reload below.
        progress_bar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            public void run() {

                // Linear search by product id; when no row matches, the adapter gets no removal
                // notice, but the database steps below still run.
                int at = 0;
                while (at < productsList.size() && !productsList.get(at).getProduct_id().equals(product_id)) at++;
                if (at < productsList.size()) {
                    productsList.remove(at);
                    cartAdapter.notifyItemRemoved(at);
                    // Rebinds the rows after the removed one so they pick up their shifted positions.
                    cartAdapter.notifyItemRangeChanged(at, productsList.size());
                }
                // The cart row is deleted and the product quantity reset even if the id was not
                // found in the list.
                db.delete("tbl_shopping_cart", product_id);

                ContentValues values = new ContentValues();
                values.put("_product_quantity", 0);
                db.update("tbl_products", product_id, values);

                setRecyclerItems();
                progress_bar.setVisibility(View.GONE);

            }
        }, 1000);

    }

    /**
     * Shows the total to two decimals, so 123.5 becomes "123.50". The delivery charge line shows
     * only while the total is above 0 and below 500: 450 shows it, 500 hides it.
     */
    private void setTotalAmount() {
        text_total_amount.setText(getResources().getString(R.string.Rs) + " " + String.format("%.2f", db.TotalAmount()));
        cartitemCount.setText(productsList.size() + " Items");

        if (db.TotalAmount() != 0 && db.TotalAmount() < 500) {
            delivery_charge.setVisibility(View.VISIBLE);
            // The charge text is a fixed 30, whatever the total below 500 is.
            delivery_charge.setText("Delivery charge " + getString(R.string.Rs) + " 30");
        } else {
            delivery_charge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns this result code to the caller, then posts a REFRESH MessageEvents on EventBus's
        // default bus so subscribers can reload before the activity closes.
        setResult(2508, null);
        EventBus.getDefault().post(new MessageEvents(Params.REFRESH));
        finish();
    }

    @OnClick(R.id.check_out)
    public void onCheckOut() {

        LocalStorage localStorage = LocalStorage.getInstance(ShoppingCart.this);
        // The login flag decides the path: true opens CheckOutActivity with view_type "product",
        // false shows the login dialog, passing this class's full name.
        if (localStorage.getBoolean("andrphub.user.login")) {
            Bundle bundle = new Bundle();
            bundle.putString("view_type", "product");
            Intent intent = new Intent(ShoppingCart.this, CheckOutActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            new LoginDialog().showLogin(ShoppingCart.this, "com.weldera.app.weldera.UI.actiivity.ShoppingCart");
        }


    }


}
