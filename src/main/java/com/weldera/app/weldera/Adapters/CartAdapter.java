/*
 * Shows the cart's products as rows with name, weight, struck-through original price, line total,
 * quantity and image, and turns row clicks into callbacks. onBindViewHolder fills a recycled
 * CartItemHolder from productsList and installs plus, minus and delete listeners. These listeners
 * never change the list themselves; they report the new quantity or the deletion through
 * onCartItemQuantityChangeListener. A click disables both buttons and swaps the count for a
 * spinner, and the one-second runnable posted on each bind restores them. After a click, the
 * controls therefore come back when the row is bound again, or when a runnable from a bind less
 * than a second earlier fires.
 */
package com.weldera.app.weldera.Adapters;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.weldera.app.weldera.Models.Products;
import com.weldera.app.weldera.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartItemHolder> {

    Context context;
    List<Products> productsList;
    int position;
    /**
     * Receives every quantity change and deletion; apart from the list it was given, the adapter
     * keeps no cart state of its own.
     */
    onCartItemQuantityChangeListener cartItemQuantityChangeListener;


    public CartAdapter(Context context, List<Products> productsList,onCartItemQuantityChangeListener cartItemQuantityChangeListener) {
        this.context = context;
        this.productsList = productsList;
        this.cartItemQuantityChangeListener = cartItemQuantityChangeListener;
    }

    /**
     * Callbacks the hosting screen implements: updateCartItems gets the product id, the new count
     * and the new line total as strings, and onItemDeleted gets the row's current adapter position
     * and the product id.
     */
    public interface onCartItemQuantityChangeListener{
        void updateCartItems(String product_id, String item_count, String count_price);
        void onItemDeleted(int position,String product_id);
    }

    @Override
    public CartItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart,parent,false));
    }

    @Override
    public void onBindViewHolder(final CartItemHolder holder, final int position) {
        // This field keeps the position of the most recently bound row. The delete callbacks do
        // not read it: they report their own row's position when clicked.
        this.position = position;
        final Products products = productsList.get(position);

        holder.original_price.setText(context.getResources().getString(R.string.Rs)+" "+products.getOriginal_price());
        // OR-ing in the strike-through flag keeps the view's other paint flags.
        holder.original_price.setPaintFlags(holder.original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.item_qty.setText(products.getProductWeight());

        // The line total is the unit price times the count, with two decimals. For example, price
        // "12.5" and count "3" give "37.50" after the R.string.Rs text. Both strings must parse as
        // numbers, or binding throws.
        holder.item_price.setText(context.getResources().getString(R.string.Rs)+" "+String.format("%.2f",Double.parseDouble(products.getProduct_price())*Integer.parseInt(products.getProductCount())));
        holder.cart_item_name.setText(Capitalize(products.getProduct_name()));
        holder.itemCount.setText(products.getProductCount());
        // A failed image load is ignored so the rest of the row still shows.
        try {
            Glide.with(context).load("https://store.example/backend/product_image/" + products.getProduct_icon()).into(holder.cartitem_icon);
        } catch (Exception e) {
        }

        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count is read back from the TextView, so the displayed text, not the
                // Products object, is the source of the current quantity.
                if(Integer.parseInt((String)holder.itemCount.getText())>=0) {
                    holder.plusButton.setEnabled(false);
                    holder.minusButton.setEnabled(false);
                    holder.progressbar.setVisibility(View.VISIBLE);
                    holder.itemCount.setVisibility(View.INVISIBLE);

                    // For example, "2" becomes "3", and updateCartItems then gets "3" and 3 × 12.5
                    // as "37.5", the unformatted double from String.valueOf.
                    holder.itemCount.setText(String.valueOf(Integer.parseInt((String) holder.itemCount.getText()) + 1));
                    cartItemQuantityChangeListener.updateCartItems(products.getProduct_id(), (String) holder.itemCount.getText(), String.valueOf(Integer.parseInt(((String) holder.itemCount.getText()).trim()) * Double.parseDouble(products.getProduct_price())));
                }

            }
        });

        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At a count of one or less, minus removes the item through onItemDeleted instead
                // of going to zero, and the displayed count is left unchanged.
                if (Integer.parseInt(String.valueOf(holder.itemCount.getText())) <= 1) {
                    cartItemQuantityChangeListener.onItemDeleted(holder.getAdapterPosition(), products.getProduct_id());
                } else {

                    holder.plusButton.setEnabled(false);
                    holder.minusButton.setEnabled(false);
                    holder.progressbar.setVisibility(View.VISIBLE);
                    holder.itemCount.setVisibility(View.INVISIBLE);

                    holder.itemCount.setText(String.valueOf(Integer.parseInt((String) holder.itemCount.getText()) - 1));

                    //If weight of product is not null
                    if(products.getProductWeight()!=null) {
                        cartItemQuantityChangeListener.updateCartItems(products.getProduct_id(), (String) holder.itemCount.getText(), String.valueOf(Integer.parseInt(((String) holder.itemCount.getText()).trim()) * Double.parseDouble(products.getProduct_price())));
                    }

                    //If weight of product is null
                    else{
                        cartItemQuantityChangeListener.updateCartItems(products.getProduct_id(), (String) holder.itemCount.getText(), String.valueOf(Integer.parseInt(((String) holder.itemCount.getText()).trim()) * Double.parseDouble(products.getProduct_price())));
                    }
                }
            }
        });

        // Runs once per bind, one second later, re-enabling the buttons and hiding the spinner
        // that a click in this row sets up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                holder.progressbar.setVisibility(View.GONE);
                holder.itemCount.setVisibility(View.VISIBLE);
                holder.plusButton.setEnabled(true);
                holder.minusButton.setEnabled(true);

            }
        }, 1000L);

        holder.icon_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the reported position follows the
                // row's current place even if earlier rows were removed after the bind.
                cartItemQuantityChangeListener.onItemDeleted(holder.getAdapterPosition(), products.getProduct_id());
            }
        });

    }

    @Override
    public int getItemCount() {
        return productsList.size();
    }

    /**
     * Holds one row's views; ButterKnife.bind in the constructor fills the fields, and they are
     * null before it runs.
     */
    public class CartItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cart_item_name) TextView cart_item_name;
        @BindView(R.id.item_price) TextView item_price;
        @BindView(R.id.itemCount) TextView itemCount;
        @BindView(R.id.plus_button)
        Button plusButton;
        @BindView(R.id.minus_button)
        Button minusButton;
        @BindView(R.id.icon_delete) ImageView icon_delete;
        @BindView(R.id.Progressbar)
        ProgressBar progressbar;
        @BindView(R.id.cartitem_icon) ImageView cartitem_icon;
        @BindView(R.id.item_qty) TextView item_qty;
        @BindView(R.id.original_price) TextView original_price;



        public CartItemHolder (View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }

    //Function for Capitalize first charcter of word.
    private String Capitalize(String name) {
        // Each run of ASCII letters gets an upper-case first letter and a lower-case rest, while
        // digits, spaces and other characters pass through unchanged between matches. For example,
        // "fresh MILK 1kg" becomes "Fresh Milk 1Kg".
        StringBuffer sb = new StringBuffer();
        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(name);
        while (matcher.find())
            matcher.appendReplacement(sb, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());

        return (matcher.appendTail(sb).toString());
    }
}
