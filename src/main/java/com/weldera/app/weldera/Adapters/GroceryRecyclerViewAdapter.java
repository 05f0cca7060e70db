/*
 * Shows grocery entries as rows of one shared layout and keeps each row's quantity, price and cart
 * state in step with two local tables, tbl_shopping_cart and tbl_products. onBindViewHolder picks
 * a row style from the entry's view type. A product row has a price, a quantity spinner and add,
 * plus and minus controls; an image row shows an uploaded picture; a typed shopping list is shown
 * through a nested GroceryItemsChatAdapter with an order button. Click and spinner handlers parse
 * the price strings captured at bind time, write through addtoCart or updateCart, and report
 * changes to the onCartItemListener passed to the constructor.
 */
package com.weldera.app.weldera.Adapters;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Helper.RefreshCallback;
import com.weldera.app.weldera.Models.GroceryList;
import com.weldera.app.weldera.Models.Products;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.UI.actiivity.CheckOutActivity;
import com.weldera.app.weldera.Utils.LocalStorage;
import com.weldera.app.weldera.Utils.LoginDialog;
import com.weldera.app.weldera.database.Database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroceryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
     List<GroceryList> groceryLists = new ArrayList<>();
    /**
     * Entries that drive every row. getItemCount and each bind read this list by position, and
     * addtoCart receives it back to look up the chosen product.
     */
    List<Products> items;
    /**
     * Context for resources, image loading, toasts, login state and starting the checkout screen.
     */
    Context context;
    onCartItemListener onCartItemListener;
    Database db;

    /**
     * Replaced on each bind of a typing row, so after several such rows it holds only the adapter
     * of the last one bound.
     */
    GroceryItemsChatAdapter groceryItemsChatAdapter;


    /**
     * Keeps references to the given lists and listener rather than copies, so later changes to
     * mData show up on the next bind or count.
     */
    public GroceryRecyclerViewAdapter(Context context, List<Products> mData, List<GroceryList> grocerylist, final onCartItemListener onCartItemListener) {
        this.context = context;
        this.items = mData;
        this.onCartItemListener = onCartItemListener;
        this.groceryLists = grocerylist;
        // Database shared through the application class; every cart lookup and write in this
        // adapter goes through it.
        db = MyApp.getDatabase();

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The viewType argument is ignored. Every row inflates the same product layout into an
        // ItemsHolder, and onBindViewHolder then shows or hides its product, image and list cards.
        View productItems = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_grocery_product, viewGroup, false);
        return new GroceryRecyclerViewAdapter.ItemsHolder(productItems);

    }

    @Override
    public int getItemCount() {
        // The row count follows the product list alone, so items must not be null by the time the
        // list is drawn.
        return items.size();
    }



    /**
     * Each call re-registers all click and spinner listeners on the holder. They capture this
     * bind's position, entry and parsed price arrays, so the handlers act on the entry bound most
     * recently to that holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

       final Products products = items.get(position);
        if (holder instanceof GroceryRecyclerViewAdapter.ItemsHolder) {
            // The entry's view type selects the row style. Any value other than product, image or
            // typing, including null, changes no views, so a recycled row keeps what its last bind
            // set.
            if (products.getViewType() != null && products.getViewType().equals("product")) {
                ((ItemsHolder) holder).header_layout.setVisibility(View.GONE);

                ((ItemsHolder) holder).original_price.setPaintFlags(((ItemsHolder) holder).original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // The price fields hold comma-separated values, one per quantity type, so index i
                // of price_list and original_price_list pairs with entry i of the spinner; for
                // example "40,75" with types "500g,1kg" shows 75 for 1kg.
                String[] price_list = products.getProduct_price().replaceAll("\\\\[\\\\]\\\\", "").split(",");
                final String[] original_price_list = products.getOriginal_price().replaceAll("\\\\[\\\\]\\\\", "").split(",");
                // An absent or empty quantity type yields null, which selects the single-price
                // layout below with the spinner hidden.
                final String quantity_type_list[] = products.getQuantityType() == null || products.getQuantityType().isEmpty() ? null : products.getQuantityType().split(",");

                if (quantity_type_list == null || quantity_type_list.length < 1) {
                    try {

                        ((ItemsHolder) holder).quantity_spinner.setVisibility(View.GONE);
                        // With no count or a count of "0" the unit price is shown; otherwise the
                        // first price is multiplied by the count, so price "40" with count "3"
                        // shows 120.00 after the currency label. Any parse failure leaves the
                        // previous text in place.
                        if (products.getProductCount() == null || products.getProductCount().equals("0")) {
                            ((ItemsHolder) holder).product_price.setText(context.getResources().getString(R.string.Rs) + " " + String.format("%.2f", Double.parseDouble(price_list[0])));
                            ((ItemsHolder) holder).original_price.setText(context.getResources().getString(R.string.Rs) + " " + String.format("%.2f", Double.parseDouble(original_price_list[0])));
                        } else {

                            ((ItemsHolder) holder).product_price.setText(context.getResources().getString(R.string.Rs) + " " + String.format("%.2f", (Double.parseDouble(price_list[0]) * Integer.parseInt(products.getProductCount()))));
                            ((ItemsHolder) holder).original_price.setText(context.getResources().getString(R.string.Rs) + " " + String.format("%.2f", (Double.parseDouble(original_price_list[0]))));

                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    // Spinner entries are the quantity types themselves, in the same order as the
                    // price arrays.
                    ArrayAdapter<String> adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, quantity_type_list);
                    ((ItemsHolder) holder).quantity_spinner.setAdapter(adapter);
                    ((ItemsHolder) holder).quantity_spinner.setVisibility(View.VISIBLE);


                    // A stored weight preselects its matching spinner entry and shows that entry's
                    // raw price before the listener is set; ArrayAdapter.getPosition gives -1 for
                    // a weight that is not among the types.
                    if (products.getProductWeight() != null) {
                        ((ItemsHolder) holder).quantity_spinner.setSelection(adapter.getPosition(products.getProductWeight()));
                        ((ItemsHolder) holder).product_price.setText(price_list[((ItemsHolder) holder).quantity_spinner.getSelectedItemPosition()]);
                        ((ItemsHolder) holder).quantity_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                // Without a positive count the selected unit prices are shown
                                // unchanged. With one, the selected price times the count is
                                // shown, e.g. 75 × 2 gives 150.00, while the original price stays
                                // per unit.
                                if (products.getProductCount() == null || Integer.parseInt(products.getProductCount()) <= 0) {
                                    try {
                                        ((ItemsHolder) holder).product_price.setText(context.getResources().getString(R.string.Rs) + " " + price_list[position]);
                                        ((ItemsHolder) holder).original_price.setText(context.getResources().getString(R.string.Rs) + " " + original_price_list[position]);
                                    } catch (Exception ignored) {
                                    }

                                } else {
                                    try {
                                        ((ItemsHolder) holder).product_price.setText(context.getResources().getString(R.string.Rs) + " " + String.format("%.2f", (Double.parseDouble(price_list[position]) * Integer.parseInt(products.getProductCount()))));
                                        ((ItemsHolder) holder).original_price.setText(context.getResources().getString(R.string.Rs) + " " + String.format("%.2f", (Double.parseDouble(original_price_list[position]))));
                                    } catch (Exception ignored) {
                                    }

                                }
                                try {
                                    // After the text is updated the selection is written to the
                                    // cart. updateCart gets 0 as added_to_cart when a cart row
                                    // already exists for this product and 1 when none does, with
                                    // the displayed count as the quantity.
                                    Cursor cart = db.getItemById("tbl_shopping_cart", "_product_id", products.getProduct_id());
                                    if (cart.getCount() > 0) {
                                        updateCart(products.getProduct_id()
                                                , (String) ((ItemsHolder) holder).txtCount.getText()
                                                , price_list[position]
                                                , ((ItemsHolder) holder).quantity_spinner.getSelectedItem().toString()
                                                , 0
                                                , original_price_list[((ItemsHolder) holder).quantity_spinner.getSelectedItemPosition()]);
                                    } else {
                                        updateCart(products.getProduct_id()
                                                , (String) ((ItemsHolder) holder).txtCount.getText()
                                                , price_list[position]
                                                , ((ItemsHolder) holder).quantity_spinner.getSelectedItem().toString()
                                                , 1
                                                , original_price_list[position]);
                                    }
                                    cart.close();
                                } catch (Exception ignored) {
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                    } else {
                        ((ItemsHolder) holder).quantity_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {


                                // Same price and cart handling as the preselected case; only the
                                // starting selection differs, since no stored weight is applied.
                                if (products.getProductCount() == null || Integer.parseInt(products.getProductCount()) <= 0) {
                                    try {
                                        ((ItemsHolder) holder).product_price.setText(context.getResources().getString(R.string.Rs) + " " + price_list[position]);
                                        ((ItemsHolder) holder).original_price.setText(context.getResources().getString(R.string.Rs) + " " + original_price_list[position]);
                                    } catch (Exception ignored) {
                                    }

                                } else {
                                    try {
                                        ((ItemsHolder) holder).product_price.setText(context.getResources().getString(R.string.Rs) + " " + String.format("%.2f", (Double.parseDouble(price_list[position]) * Integer.parseInt(products.getProductCount()))));
                                        ((ItemsHolder) holder).original_price.setText(context.getResources().getString(R.string.Rs) + " " + String.format("%.2f", (Double.parseDouble(original_price_list[position]))));
                                    } catch (Exception ignored) {
                                    }

                                }
                                try {
                                    Cursor cart = db.getItemById("tbl_shopping_cart", "_product_id", products.getProduct_id());
                                    if (cart.getCount() > 0) {
                                        updateCart(products.getProduct_id()
                                                , (String) ((ItemsHolder) holder).txtCount.getText()
                                                , price_list[position]
                                                , ((ItemsHolder) holder).quantity_spinner.getSelectedItem().toString()
                                                , 0
                                                , original_price_list[position]);
                                    } else {
                                        updateCart(products.getProduct_id()
                                                , (String) ((ItemsHolder) holder).txtCount.getText()
                                                , price_list[position]
                                                , ((ItemsHolder) holder).quantity_spinner.getSelectedItem().toString()
                                                , 1
                                                , original_price_list[position]);
                                    }
                                    cart.close();
                                } catch (Exception ignored) {
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });


                    }


                }
                ((ItemsHolder) holder).product_card.setVisibility(View.VISIBLE);
                ((ItemsHolder) holder).card_image.setVisibility(View.GONE);
                ((ItemsHolder) holder).recyclerCard.setVisibility(View.GONE);
                ((ItemsHolder) holder).productName.setText(capitalize(products.getProduct_name()));
                // A null count leaves txtCount showing whatever the recycled row last held.
                if (products.getProductCount() != null) {
                    ((ItemsHolder) holder).txtCount.setText(products.getProductCount());
                }

                // Exceptions thrown while starting the image load are ignored, so the rest of the
                // row still binds.
                try {
                    Glide.with(context).load("https://shop.example/backend/product_image/" + items.get(position).getProduct_icon()).into(((ItemsHolder) holder).product_icon);
                } catch (Exception ignored) {
                }
                // The add and added buttons reflect whether this product has a row in
                // tbl_shopping_cart at bind time.
                Cursor cart = db.getItemById("tbl_shopping_cart", "_product_id", products.getProduct_id());
                if (cart.getCount() > 0) {
                    ((ItemsHolder) holder).addButton.setVisibility(View.GONE);
                    ((ItemsHolder) holder).addedButton.setVisibility(View.VISIBLE);
                } else {
                    ((ItemsHolder) holder).addButton.setVisibility(View.VISIBLE);
                    ((ItemsHolder) holder).addedButton.setVisibility(View.GONE);
                }
                cart.close();


                ((ItemsHolder) holder).addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ItemsHolder) holder).txtCount.setText("1");
                        ((ItemsHolder) holder).addedButton.setVisibility(View.VISIBLE);
                        ((ItemsHolder) holder).addButton.setVisibility(View.GONE);
                        // Adding stores a quantity of 1. With quantity types, the spinner's
                        // current entry picks the price, weight and original price; otherwise the
                        // first price is used and the weight is null. A failed insert is ignored,
                        // but the listener is still told the new count.
                        try {
                            if (price_list.length > 0 && quantity_type_list != null && quantity_type_list.length > 0) {
                                addtoCart(items, position, String.valueOf(((ItemsHolder) holder).txtCount.getText()), price_list[((ItemsHolder) holder).quantity_spinner.getSelectedItemPosition()], ((ItemsHolder) holder).quantity_spinner.getSelectedItem().toString(), 0, original_price_list[((ItemsHolder) holder).quantity_spinner.getSelectedItemPosition()]);
                            } else {
                                addtoCart(items, position, String.valueOf(((ItemsHolder) holder).txtCount.getText()), price_list[0], null, 0, original_price_list[0]);
                            }
                        } catch (Exception ignored) {
                        }

                        onCartItemListener.onAddedtoCart(String.valueOf(((ItemsHolder) holder).txtCount.getText()));
                    }
                });
                ((ItemsHolder) holder).relativeLayout1.setVisibility(View.VISIBLE);

                ((ItemsHolder) holder).minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // At exactly 1 the click does nothing, so minus cannot take an added item
                        // from 1 to 0.
                        if (Integer.parseInt(((ItemsHolder) holder).txtCount.getText().toString()) == 1)
                            return;
                        // Only a count of 0 or less reaches this branch. The cart row is deleted,
                        // the listener gets the count, the add button returns, and updateCart then
                        // writes the same count to the tables.
                        if (Integer.parseInt((String) ((ItemsHolder) holder).txtCount.getText()) <= 0) {
                            db.delete("tbl_shopping_cart", products.getProduct_id());
                            onCartItemListener.onAddedtoCart(String.valueOf(((ItemsHolder) holder).txtCount.getText()));
                            ((ItemsHolder) holder).addButton.setVisibility(View.VISIBLE);
                            ((ItemsHolder) holder).addedButton.setVisibility(View.GONE);
                            try {
                                if (price_list.length > 0 && quantity_type_list != null && quantity_type_list.length > 0) {
                                    updateCart(products.getProduct_id()
                                            , (String) ((ItemsHolder) holder).txtCount.getText()
                                            , price_list[((ItemsHolder) holder).quantity_spinner.getSelectedItemPosition()]
                                            , ((ItemsHolder) holder).quantity_spinner.getSelectedItem().toString()
                                            , 0
                                            , original_price_list[((ItemsHolder) holder).quantity_spinner.getSelectedItemPosition()]);
                                } else {
                                    updateCart(products.getProduct_id(), (String) ((ItemsHolder) holder).txtCount.getText(), price_list[0], null, 0, original_price_list[0]);
                                }
                            } catch (Exception ignored) {
                            }

                        } else {
                            ((ItemsHolder) holder).plus.setEnabled(false);
                            ((ItemsHolder) holder).minus.setEnabled(false);
                            ((ItemsHolder) holder).Progressbar.setVisibility(View.VISIBLE);
                            ((ItemsHolder) holder).Progressbar1.setVisibility(View.VISIBLE);
                            ((ItemsHolder) holder).txtCount.setVisibility(View.INVISIBLE);
                            ((ItemsHolder) holder).product_price.setVisibility(View.INVISIBLE);
                            ((ItemsHolder) holder).addButton.setVisibility(View.GONE);
                            ((ItemsHolder) holder).addedButton.setVisibility(View.VISIBLE);
                            ((ItemsHolder) holder).txtCount.setText(String.valueOf(Integer.parseInt((String) ((ItemsHolder) holder).txtCount.getText()) - 1));
                            // The count has just dropped by one before the write, e.g. 3 becomes 2
                            // and the stored total becomes 2 times the selected price. The buttons
                            // stay disabled and the count hidden until a delayed restore posted by
                            // a bind runs.
                            try {
                                if (price_list.length > 0 && quantity_type_list != null && quantity_type_list.length > 0) {
                                    updateCart(products.getProduct_id()
                                            , (String) ((ItemsHolder) holder).txtCount.getText()
                                            , price_list[((ItemsHolder) holder).quantity_spinner.getSelectedItemPosition()]
                                            , ((ItemsHolder) holder).quantity_spinner.getSelectedItem().toString()
                                            , 0
                                            , original_price_list[((ItemsHolder) holder).quantity_spinner.getSelectedItemPosition()]);
                                } else {
                                    updateCart(products.getProduct_id(), (String) ((ItemsHolder) holder).txtCount.getText(), price_list[0], null, 0, original_price_list[0]);
                                }
                            } catch (Exception ignored) {
                            }

                            // updatePrice receives the row position captured at bind time and the
                            // new count.
                            onCartItemListener.updatePrice(position, Integer.parseInt(((ItemsHolder) holder).txtCount.getText().toString()));
                        }


                    }
                });
                ((ItemsHolder) holder).plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Plus only works for a product already in the cart; otherwise a toast
                        // asks the user to add it first and nothing changes.
                        Cursor cart = db.getItemById("tbl_shopping_cart", "_product_id", products.getProduct_id());
                        if (cart.getCount() > 0) {
                            ((ItemsHolder) holder).plus.setEnabled(false);
                            ((ItemsHolder) holder).minus.setEnabled(false);
                            ((ItemsHolder) holder).Progressbar.setVisibility(View.VISIBLE);
                            ((ItemsHolder) holder).Progressbar1.setVisibility(View.VISIBLE);
                            ((ItemsHolder) holder).txtCount.setVisibility(View.INVISIBLE);
                            ((ItemsHolder) holder).product_price.setVisibility(View.INVISIBLE);
                            ((ItemsHolder) holder).txtCount.setText(String.valueOf(Integer.parseInt((String) ((ItemsHolder) holder).txtCount.getText()) + 1));
                            // The count has just risen by one, e.g. 2 becomes 3 with a stored
                            // total of 3 × price; the listener then gets both the new count and
                            // the row position.
                            try {
                                if (price_list.length > 0 && quantity_type_list != null && quantity_type_list.length > 0) {
                                    updateCart(products.getProduct_id()
                                            , (String) ((ItemsHolder) holder).txtCount.getText()
                                            , price_list[((ItemsHolder) holder).quantity_spinner.getSelectedItemPosition()]
                                            , ((ItemsHolder) holder).quantity_spinner.getSelectedItem().toString()
                                            , 0
                                            , original_price_list[((ItemsHolder) holder).quantity_spinner.getSelectedItemPosition()]);
                                } else {
                                    updateCart(products.getProduct_id(), (String) ((ItemsHolder) holder).txtCount.getText(), price_list[0], null, 0, original_price_list[0]);
                                }
                            } catch (Exception ignored) {
                            }
                            onCartItemListener.onAddedtoCart(String.valueOf(((ItemsHolder) holder).txtCount.getText()));
                            onCartItemListener.updatePrice(position, Integer.parseInt(((ItemsHolder) holder).txtCount.getText().toString()));
                        } else {
                            Toast.makeText(context, "First add the item", Toast.LENGTH_LONG).show();
                        }
                        cart.close();
                    }
                });

                ((ItemsHolder) holder).icon_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position passed is the one captured when this row was bound.
                        onCartItemListener.onItemDeleted(position, products.getProduct_id());
                    }
                });


                /* restore the counter controls after a short delay */
                Handler handler = new Handler();
                // Each bind posts one restore, 500 ms later, on a Handler tied to the binding
                // thread. It undoes the hidden count and price and the disabled buttons that plus
                // and minus clicks set, but only for clicks made before it fires.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ((ItemsHolder) holder).Progressbar.setVisibility(View.GONE);
                        ((ItemsHolder) holder).Progressbar1.setVisibility(View.GONE);
                        ((ItemsHolder) holder).txtCount.setVisibility(View.VISIBLE);
                        ((ItemsHolder) holder).product_price.setVisibility(View.VISIBLE);
                        ((ItemsHolder) holder).plus.setEnabled(true);
                        ((ItemsHolder) holder).minus.setEnabled(true);
                    }
                }, 500);

            } else if (products.getViewType() != null && products.getViewType().equals("image")) {
                ((ItemsHolder) holder).product_card.setVisibility(View.GONE);
                ((ItemsHolder) holder).card_image.setVisibility(View.VISIBLE);
                ((ItemsHolder) holder).recyclerCard.setVisibility(View.GONE);
                try {
                    // Image rows load product_icon directly as the image source, not as a file
                    // name under a base path as product rows do.
                    Glide.with(context).load(products.getProduct_icon()).into(((ItemsHolder) holder).uploadImage);
                } catch (Exception e) {

                }
                ((ItemsHolder) holder).action_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCartItemListener.onItemDeleted(position, products.getProduct_id());
                    }
                });
                ((ItemsHolder) holder).uploadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener handles the upload; the adapter only passes the row
                        // position.
                        onCartItemListener.onUploadButtonClick(position);
                    }
                });
            } else if (products.getViewType() != null && products.getViewType().equals("typing")) {

                String productid = products.getProduct_id();

                products.getProduct_name().split("#");
                // Typing rows keep the whole list in the product name, one entry per "#"-separated
                // piece: "rice 2kg#oil 1L" gives two nested rows.
                List < String > items = new ArrayList < > (Arrays.asList(products.getProduct_name().split("#")));
                (( ItemsHolder ) holder).product_card.setVisibility(View.GONE);
                (( ItemsHolder ) holder).card_image.setVisibility(View.GONE);
                // The nested adapter gets the product id, and its refresh callback hides this
                // row's order button.
                groceryItemsChatAdapter = new GroceryItemsChatAdapter(items,context,productid, new RefreshCallback() {
                    @Override
                    public void refreshData() {
                        (( ItemsHolder ) holder).productOrderButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void finishrefreshing() {

                    }
                });

                (( ItemsHolder ) holder).productRecyclerView.setHasFixedSize(true);
                (( ItemsHolder ) holder).productRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                (( ItemsHolder ) holder).productRecyclerView.setAdapter(groceryItemsChatAdapter);
                (( ItemsHolder ) holder).recyclerCard.setVisibility(View.VISIBLE);

                (( ItemsHolder ) holder).productOrderButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ordering requires the stored user login flag. A logged-in user goes to
                        // CheckOutActivity with view type typing and this product id; anyone else
                        // gets the login dialog, which is given GroceryActivity's class name.
                        if(LocalStorage.getInstance(context).getBoolean("andrphub.user.login")){
                            Bundle bundle = new Bundle();
                            bundle.putString("view_type", "typing");
                            bundle.putString("_product_id", products.getProduct_id());
                            Intent intent = new Intent(context, CheckOutActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }else {
                            LoginDialog loginDialog = new LoginDialog();
                            loginDialog.showLogin(context,"com.weldera.app.weldera.UI.actiivity.GroceryActivity");
                        }
                    }
                });
            }

        } else if (holder instanceof GroceryRecyclerViewAdapter.HeaderHolder) {
            products.getViewType().equals("HEADER");

        }
    }
    /**
     * Inserts the chosen product into tbl_shopping_cart and updates its tbl_products row with the
     * same quantity, weight and flag. The cart row stores the selected price and original price,
     * while the products row keeps the product's full price string. Both totals are the quantity
     * times the selected price, e.g. "2" and "45.5" give 91.0. A non-integer quantity or a
     * non-numeric price throws NumberFormatException before any write.
     */
    private void addtoCart(List<Products> items, int position, String quantity, String price, String quantityType, int added_to_cart,String original_price) {

        ContentValues contentValues1 = new ContentValues();
        contentValues1.put("_product_id", items.get(position).getProduct_id());
        contentValues1.put("_product_name", items.get(position).getProduct_name());
        contentValues1.put("_product_price", items.get(position).getProduct_price());
        contentValues1.put("_product_image", items.get(position).getProduct_icon());
        contentValues1.put("_product_total_amount", Integer.parseInt(quantity) * Double.parseDouble(price));
        contentValues1.put("product_weight", quantityType);
        contentValues1.put("product_quantity_type", items.get(position).getQuantityType());
        contentValues1.put("added_to_cart", added_to_cart);
        contentValues1.put("_product_quantity", quantity);


        ContentValues contentValues = new ContentValues();
        contentValues.put("_product_id", items.get(position).getProduct_id());
        contentValues.put("_product_name", items.get(position).getProduct_name());
        contentValues.put("_product_price", price);
        contentValues.put("_product_image", items.get(position).getProduct_icon());
        contentValues.put("_product_total_amount", Integer.parseInt(quantity) * Double.parseDouble(price));
        contentValues.put("product_weight", quantityType);
        contentValues.put("product_quantity_type", items.get(position).getQuantityType());
        contentValues.put("added_to_cart", added_to_cart);
        contentValues.put("_product_quantity", quantity);
        contentValues.put("original_price", original_price);


        db.insert("tbl_shopping_cart", contentValues);
        db.update("tbl_products", items.get(position).getProduct_id(), contentValues1);

    }

    /**
     * Rewrites the cart row and product row for one product id with the new quantity, weight, flag
     * and total. The total is the quantity times the price: "3" and "20" give 60.0. Only the cart
     * row also takes the price and original price. Parsing happens before either write, so bad
     * numbers leave both tables unchanged.
     */
    private void updateCart(String productId, String quantity, String price, String quantityType, int added_to_cart,String original_price) {

        ContentValues contentValues1 = new ContentValues();
        contentValues1.put("_product_quantity", quantity);
        contentValues1.put("_product_total_amount", Integer.parseInt(quantity) * Double.parseDouble(price));
        contentValues1.put("product_weight", quantityType);
        contentValues1.put("added_to_cart", added_to_cart);




        ContentValues contentValues = new ContentValues();
        contentValues.put("_product_quantity", quantity);
        contentValues.put("_product_total_amount", Integer.parseInt(quantity) * Double.parseDouble(price));
        contentValues.put("product_weight", quantityType);
        contentValues.put("original_price", original_price);
        contentValues.put("_product_price", price);
        contentValues.put("added_to_cart", added_to_cart);


        db.update("tbl_shopping_cart", productId, contentValues);
        db.update("tbl_products", productId, contentValues1);

    }

    /**
     * Callbacks through which the hosting screen learns of row actions. The adapter passes the
     * displayed count or the position captured at bind time and never changes the item list
     * itself.
     */
    public interface onCartItemListener {
        /**
         * Gets the displayed count as text after an add, a plus, or a minus that reaches the
         * delete branch.
         */
        public void onAddedtoCart(String quantity);

        /**
         * Gets the row position and the new count after a plus, or a minus that lowers the count.
         */
        public void updatePrice(int position, int quantity);

        /**
         * Called by the delete icon of product rows and the delete action of image rows, with that
         * row's product id.
         */
        public void  onItemDeleted(int position,String product_id);

        /**
         * Called by the upload button on image rows.
         */
        void onUploadButtonClick(int position);
    }

    /**
     * Holds every view that any row style uses, since all rows inflate the same layout. The fields
     * are filled in the constructor, and each bind toggles which cards are visible.
     */
    public class ItemsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewAlltext2)
        TextView viewAlltext;

        @BindView(R.id.header_layout)
        LinearLayout header_layout;
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.cart_button)
        ImageView cart_button;
        @BindView(R.id.txtCount)
        TextView txtCount;
        @BindView(R.id.plus)
        Button plus;
        @BindView(R.id.minus)
        Button minus;
        @BindView(R.id.addButton)
        Button addButton;
        @BindView(R.id.addedButton)
        Button addedButton;
        @BindView(R.id.product_icon)
        ImageView product_icon;
        @BindView(R.id.product_price)
        TextView product_price;
        @BindView(R.id.rl1)
        RelativeLayout relativeLayout;
        @BindView(R.id.rl)
        RelativeLayout relativeLayout1;
        @BindView(R.id.icon_delete)
        ImageView icon_delete;
        @BindView(R.id.image)
        ImageView uploadImage;
        @BindView(R.id.card_image)
        CardView card_image;
        @BindView(R.id.product_card)
        CardView product_card;
        @BindView(R.id.action_delete)
        ImageView action_delete;
        /**
         * Progressbar and Progressbar1 are both shown by plus and minus clicks and hidden by the
         * delayed restore.
         */
        @BindView(R.id.Progressbar)
        ProgressBar Progressbar;
        @BindView(R.id.recyclerCard)
        CardView recyclerCard;
        @BindView(R.id.recyclerview)
        RecyclerView productRecyclerView;
        @BindView(R.id.Orderbutton)
        Button productOrderButton;
        @BindView(R.id.quantity_spinner)
        Spinner quantity_spinner;
        @BindView(R.id.uploadButton)
        Button uploadButton;
        @BindView(R.id.Progressbar1)
        ProgressBar Progressbar1;
        @BindView(R.id.original_price)
        TextView original_price;

        public ItemsHolder(View itemView) {
            super(itemView);
            // Binding happens here, so every annotated view must exist in the inflated layout or
            // construction fails.
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Binds only the header text view and the header layout.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewAlltext2)
        TextView viewAlltext;
        @BindView(R.id.header_layout)
        LinearLayout header_layout;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Title-cases each run of ASCII letters: the first letter is upper-cased and the rest
     * lower-cased, so "fresh MILK" becomes "Fresh Milk" and "2kg rice" becomes "2Kg Rice". Other
     * characters are copied unchanged through appendTail, and a null name throws from the matcher.
     */
    private String capitalize(String capString){
        StringBuffer capBuffer = new StringBuffer();
        java.util.regex.Matcher capMatcher = java.util.regex.Pattern.compile("([a-z])([a-z]*)", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()){
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }

        return capMatcher.appendTail(capBuffer).toString();
    }

}
