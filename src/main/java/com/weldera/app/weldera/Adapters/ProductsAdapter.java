/*
 * Shows products in a RecyclerView, one row each with a name, a price for the chosen quantity
 * type, a struck-through original price, add/added buttons and a minus/plus counter. Price,
 * original price and quantity type arrive as comma-separated lists that run in parallel, indexed
 * by the spinner position. Every cart change is written to the local tbl_shopping_cart and
 * tbl_products tables, and then an UPDATE_CART event is posted on the default EventBus. The
 * counter's text in txtCount is the quantity that the button listeners read and write. The
 * existence of a cart row decides whether the added button shows and whether plus does anything.
 */
package com.weldera.app.weldera.Adapters;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.MessageEvents;
import com.weldera.app.weldera.Models.Products;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.database.Database;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductsHolder> {

    /**
     * The caller's list is kept, not copied: getItemCount, each bind and addtoCart read products
     * from it by position.
     */
    ArrayList<Products> productsArrayList;
    Context context;
    /**
     * Shared database taken from the application in the constructor; every cart read and write in
     * this adapter goes through it.
     */
    Database db;

    public ProductsAdapter(ArrayList<Products> mProductsArrayList, Context context) {
        this.context = context;
        this.productsArrayList = mProductsArrayList;
        db = MyApp.getDatabase();
    }

    @Override
    public ProductsAdapter.ProductsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product, parent, false);
        return new ProductsHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductsAdapter.ProductsHolder holder, final int i) {
        // The spinner reports a selection once when it is set up; that first callback is skipped.
        final boolean[] isClicked = {false};
        // Each bind rebuilds the whole row from this product, because recycled holders still carry
        // the text, visibility and listeners of the product they showed before.
        final Products products = productsArrayList.get(i);
        holder.product_name.setText(capitalize(products.getProduct_name()));
        // The strike-through flag is OR-ed in, so other paint flags are kept and repeating it on
        // rebind changes nothing.
        holder.original_price.setPaintFlags(holder.original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Index k of priceList, oriPrice and quantityType describe the same variant. For example,
        // prices "50,90", originals "60,100" and types "500g,1kg": picking 1kg (position 1) shows
        // Rs 90 and Rs 100.
        final String[] priceList = products.getProduct_price().split(",");
        final String[] oriPrice = products.getOriginal_price().split(",");
        String[] quantityType=null;

        // quantityType stays null when the product has no types, which sends the row down the
        // hidden-spinner path below.
        if(products.getQuantityType()!=null && !products.getQuantityType().isEmpty()) {
            quantityType = products.getQuantityType().split(",");
        }
        // First variant's prices as a default; the branches below may overwrite them.
        holder.product_price.setText(context.getResources().getString(R.string.Rs) + " " + priceList[0]);
        holder.original_price.setText(context.getResources().getString(R.string.Rs) + " " + oriPrice[0]);

        // The length check matters because split can return an empty array, for example for a
        // string made only of commas.
        if (quantityType != null && quantityType.length >= 1) {
            ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, quantityType);
            holder.quantity_spinner.setAdapter(stringArrayAdapter);
            holder.quantity_spinner.setVisibility(View.VISIBLE);
            holder.quantity_spinner.setSelected(false);
            if(products.getProductWeight()!=null) {
                // Preselects the stored weight, then reads the spinner's position back so that the
                // displayed prices come from the same index.
                holder.quantity_spinner.setSelection(stringArrayAdapter.getPosition(products.getProductWeight()));
                holder.product_price.setText(context.getResources().getString(R.string.Rs) + " " + priceList[holder.quantity_spinner.getSelectedItemPosition()]);
                holder.original_price.setText(context.getResources().getString(R.string.Rs) + " " + oriPrice[holder.quantity_spinner.getSelectedItemPosition()]);
                holder.quantity_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Any later selection both reprices the row and writes it through
                        // addtoCart, so choosing a type puts the item in both tables even if add
                        // was never pressed.
                        if (!isClicked[0]) {
                            isClicked[0] = true;
                            return;
                        }
                        if (products.getProductCount() != null && Integer.parseInt(products.getProductCount()) > 0) {
                            // With a stored count the price shown is unit price times count, to
                            // two decimals, e.g. 45 × 3 gives "135.00"; the original price stays
                            // per unit.
                            holder.product_price.setText(context.getResources().getString(R.string.Rs) + " " + String.format("%.2f", Double.parseDouble(priceList[position]) * Integer.parseInt(products.getProductCount())));
                            holder.original_price.setText(context.getResources().getString(R.string.Rs) + " " + String.format("%.2f", Double.parseDouble(oriPrice[position])));

                        } else {
                            holder.product_price.setText(context.getResources().getString(R.string.Rs) + " " + priceList[position]);
                            holder.original_price.setText(context.getResources().getString(R.string.Rs) + " " + oriPrice[position]);
                        }
                        // The cart row takes the current counter text with the chosen variant's
                        // prices and its type label as the weight.
                        addtoCart(productsArrayList, i, holder.txtCount.getText().toString(), priceList[position], oriPrice[position], holder.quantity_spinner.getSelectedItem().toString());
                        updateCartItemsbraodcast();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
            else
            {
                // Same handling as above, for products with no stored weight; the spinner then
                // starts at its default position.
                holder.quantity_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (!isClicked[0]) {
                            isClicked[0] = true;
                            return;
                        }
                        if (products.getProductCount() != null && Integer.parseInt(products.getProductCount()) > 0) {
                            holder.product_price.setText(context.getResources().getString(R.string.Rs) + " " + String.format("%.2f", Double.parseDouble(priceList[position]) * Integer.parseInt(products.getProductCount())));
                            holder.original_price.setText(context.getResources().getString(R.string.Rs) + " " + String.format("%.2f", Double.parseDouble(oriPrice[position])));

                        } else {
                            holder.product_price.setText(context.getResources().getString(R.string.Rs) + " " + priceList[position]);
                            holder.original_price.setText(context.getResources().getString(R.string.Rs) + " " + oriPrice[position]);
                        }
                        addtoCart(productsArrayList, i, holder.txtCount.getText().toString(), priceList[position], oriPrice[position], holder.quantity_spinner.getSelectedItem().toString());
                        updateCartItemsbraodcast();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
        else
        {
            // With no types the spinner is hidden and every price comes from index 0.
            holder.quantity_spinner.setVisibility(View.GONE);
            // The count is tested against the text "0" here, while the other checks parse it and
            // test for > 0.
            if(products.getProductCount()!=null && !products.getProductCount().equals("0")) {
                holder.product_price.setText(context.getResources().getString(R.string.Rs) + " " + String.format("%.2f", Double.parseDouble(priceList[0]) * Integer.parseInt(products.getProductCount())));
                holder.original_price.setText(context.getResources().getString(R.string.Rs) + " " +String.format("%.2f", Double.parseDouble(oriPrice[0])));
            } else {
                holder.product_price.setText(context.getResources().getString(R.string.Rs) + " " + String.format("%.2f", Double.parseDouble(priceList[0])));
                holder.original_price.setText(context.getResources().getString(R.string.Rs) + " " + String.format("%.2f", Double.parseDouble(oriPrice[0])));
            }
        }

        // The counter shows the stored count, otherwise "1", which is what an add writes.
        if (products.getProductCount() != null && Integer.parseInt(products.getProductCount()) > 0) {
            holder.relativeLayout.setVisibility(View.VISIBLE);
            holder.txtCount.setText(products.getProductCount());
        } else {
            holder.txtCount.setText("1");
        }

        // A cart row for this product id means it is already added, so the added button replaces
        // add.
        if (db.getItemById("tbl_shopping_cart", "_product_id", products.getProduct_id()).getCount() > 0) {

            holder.addedButton.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.GONE);
        } else {
            holder.addedButton.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
        }

        // Effectively final copy so the click listeners below can read the type list.
        final String[] finalQuantityType = quantityType;
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An add always puts one in the cart, also after minus has left the count at 0.
                holder.txtCount.setText("1");
                holder.addButton.setVisibility(View.GONE);
                holder.addedButton.setVisibility(View.VISIBLE);
                if(finalQuantityType !=null && finalQuantityType.length>=1) {
                    addtoCart(productsArrayList, i, holder.txtCount.getText().toString(),priceList[holder.quantity_spinner.getSelectedItemPosition()] , oriPrice[holder.quantity_spinner.getSelectedItemPosition()],holder.quantity_spinner.getSelectedItem().toString());}
                else
                    addtoCart(productsArrayList, i, holder.txtCount.getText().toString(),priceList[0] , oriPrice[0],holder.quantity_spinner.getSelectedItem() != null ? holder.quantity_spinner.getSelectedItem().toString() : "");

                updateCartItemsbraodcast();
            }
        });

        // The counter area is shown for every row, whatever the stored count.
        holder.relativeLayout.setVisibility(View.VISIBLE);

        holder.minus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // At 0 nothing happens. At 1 the count drops to 0 and the cart row is deleted.
                // Above 1 the count is lowered and the total is recomputed, e.g. 3 at price 40
                // becomes 2 with total 80.0.
                if (Integer.parseInt(holder.txtCount.getText().toString()) == 0) {
                    return;
                }
                if (Integer.parseInt(holder.txtCount.getText().toString()) <= 1) {

                    holder.txtCount.setText(String.valueOf(Integer.parseInt(holder.txtCount.getText().toString()) - 1));
                    // Animates the swap of the add/added buttons as a slide from the left.
                    TransitionManager.beginDelayedTransition(holder.relativeLayout, new Slide(Gravity.LEFT));
                    holder.addButton.setVisibility(View.VISIBLE);
                    holder.addedButton.setVisibility(View.GONE);
                    // Only the cart row is deleted; the tbl_products row stays with its last
                    // quantity.
                    db.delete("tbl_shopping_cart", products.getProduct_id());
                    updateCartItemsbraodcast();

                } else {

                    holder.txtCount.setText(String.valueOf(Integer.parseInt(holder.txtCount.getText().toString()) - 1));
                    if(finalQuantityType !=null && finalQuantityType.length>=1) {
                        updateCart(products.getProduct_id(), holder.txtCount.getText().toString(), priceList[holder.quantity_spinner.getSelectedItemPosition()]);}
                    else
                        updateCart(products.getProduct_id(), holder.txtCount.getText().toString(),priceList[0]);
                    updateCartItemsbraodcast();
                }
            }
        });

        holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Plus only counts up for an item already in the cart; otherwise it shows a toast.
                // The update event is posted in both cases.
                if (db.getItemById("tbl_shopping_cart", "_product_id", products.getProduct_id()).getCount() > 0) {
                    holder.txtCount.setText(String.valueOf(Integer.parseInt(holder.txtCount.getText().toString()) + 1));
                    if(finalQuantityType !=null && finalQuantityType.length>=1) {
                        updateCart(products.getProduct_id(), holder.txtCount.getText().toString(),priceList[holder.quantity_spinner.getSelectedItemPosition()]);
                    }
                    else {
                        updateCart(products.getProduct_id(), holder.txtCount.getText().toString(), priceList[0]);
                    }
                } else {
                    Toast.makeText(context, "First add the item", Toast.LENGTH_LONG).show();
                }
                updateCartItemsbraodcast();

            }
        });

        // Handler created on the binding thread. About 500 ms after binding it hides the progress
        // bar, shows the counter and enables plus and minus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                holder.Progressbar.setVisibility(View.GONE);
                holder.txtCount.setVisibility(View.VISIBLE);
                holder.plus.setEnabled(true);
                holder.minus.setEnabled(true);
            }
        }, 500);

        // The image URL is the fixed image path followed by the product's icon value.
        Glide.with(context).load("https://shop.example/backend/product_image/" + products.getProduct_icon()).into(holder.product_icon);

    }


    @Override
    public int getItemCount() {
        return productsArrayList.size();
    }

    /**
     * Sets quantity and total (count × unit price) on the product's row in both tables, leaving
     * other columns alone, e.g. count "2" at "45.5" stores 91.0. count must parse as an int and
     * price as a double, or it throws.
     */
    private void updateCart(String product_id, String count, String price) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("_product_quantity", count);
        contentValues.put("_product_total_amount", Integer.parseInt(count) * Double.parseDouble(price));
        db.update("tbl_shopping_cart", product_id, contentValues);
        db.update("tbl_products", product_id, contentValues);
    }

    /**
     * Upserts the product at pos into both tables: each is updated when a row with its id exists,
     * otherwise inserted. The cart row gets the chosen single price, original price and weight.
     */
    private void addtoCart(List<Products> product, int pos, String count, String price, String originalPrice, String product_weight) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("_product_id", product.get(pos).getProduct_id());
        contentValues.put("_product_name", product.get(pos).getProduct_name());
        contentValues.put("_product_price", price);
        contentValues.put("_product_image", product.get(pos).getProduct_icon());
        contentValues.put("_product_total_amount", Integer.parseInt(count) * Double.parseDouble(price));
        contentValues.put("_product_quantity", count);
        contentValues.put("original_price", originalPrice);
        contentValues.put("product_weight",product_weight);

        if (db.getItemById("tbl_shopping_cart", "_product_id", product.get(pos).getProduct_id()).getCount() > 0) {
            db.update("tbl_shopping_cart", product.get(pos).getProduct_id(), contentValues);
        } else {
            db.insert("tbl_shopping_cart", contentValues);
        }

        ContentValues contentValues1 = new ContentValues();
        contentValues1.put("_product_id", product.get(pos).getProduct_id());
        contentValues1.put("_product_name", product.get(pos).getProduct_name());
        contentValues1.put("_product_price", product.get(pos).getProduct_price());
        contentValues1.put("_product_image", product.get(pos).getProduct_icon());
        // The total uses the chosen single price even though this row's price column holds the
        // whole list.
        contentValues1.put("_product_total_amount", Integer.parseInt(count) * Double.parseDouble(price));
        contentValues1.put("_product_quantity", count);
        // As for a picked suggestion, the product row keeps the whole comma-separated price and
        // original-price lists, not the single chosen price.
        contentValues1.put("original_price", product.get(pos).getOriginal_price());

        if (db.getItemById("tbl_products", "_product_id", product.get(pos).getProduct_id()).getCount() > 0) {
            db.update("tbl_products", product.get(pos).getProduct_id(), contentValues1);
        } else {
            db.insert("tbl_products", contentValues1);
        }
    }



    /**
     * Any EventBus subscriber for MessageEvents receives UPDATE_CART after each cart change.
     */
    private void updateCartItemsbraodcast() {

        EventBus.getDefault().post(new MessageEvents(Params.UPDATE_CART));
    }

    /**
     * View fields for one product row, package-visible so that the generated binding class can set
     * and clear them.
     */
    public class ProductsHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.product_icon)
        ImageView product_icon;

        @BindView(R.id.product_name)
        TextView product_name;

        @BindView(R.id.product_price)
        TextView product_price;

        @BindView(R.id.addButton)
        Button addButton;

        @BindView(R.id.rl1)
        RelativeLayout relativeLayoutad;


        @BindView(R.id.rl)
        RelativeLayout relativeLayout;

        @BindView(R.id.minus)
        Button minus;

        @BindView(R.id.txtCount)
        TextView txtCount;

        @BindView(R.id.plus)
        Button plus;


        @BindView(R.id.Progressbar)
        ProgressBar Progressbar;

        @BindView(R.id.quantity_spinner)
        Spinner quantity_spinner;

        @BindView(R.id.addedButton)
        Button addedButton;

        @BindView(R.id.original_price)
        TextView original_price;

        public ProductsHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; every later use of a field relies on this
            // having run.
            ButterKnife.bind(this, itemView);

        }
    }


    /**
     * Capitalizes each run of ASCII letters: the first letter is upper-cased, the rest
     * lower-cased, and other characters are copied through. For example "fresh MILK-2l" becomes
     * "Fresh Milk-2L". A null input throws.
     */
    private String capitalize(String capString) {
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()) {
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }
        return capMatcher.appendTail(capBuffer).toString();
    }
}
