/*
 * Lists the products being checked out as read-only rows with name, unit price, optional weight,
 * quantity and image. Each bind reads one Products entry by position and writes it into a recycled
 * CheckOutHolder. There are no click handlers, so the rows only display what the list holds.
 */
package com.weldera.app.weldera.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.weldera.app.weldera.Models.Products;
import com.weldera.app.weldera.R;

import java.util.ArrayList;

public class CheckOutAdapter extends RecyclerView.Adapter<CheckOutAdapter.CheckOutHolder> {

    Context context;
    ArrayList<Products> productsArrayList;

    public CheckOutAdapter(Context context, ArrayList<Products> productsArrayList) {
        this.context = context;
        this.productsArrayList = productsArrayList;
    }

    @Override
    public CheckOutHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new CheckOutHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_products_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(CheckOutHolder holder, int position) {

        final Products products = productsArrayList.get(position);
        holder.product_name.setText(products.getProduct_name());
        // Shows the stored product price after the R.string.Rs text, without multiplying it by the
        // quantity.
        holder.product_price.setText(context.getString(R.string.Rs)+" "+products.getProduct_price());
        // Both branches set visibility because holders are recycled: without the GONE case, a row
        // with no weight could keep the previous row's weight. Null and empty weights are both
        // hidden.
        if(products.getProductWeight()!=null&&!products.getProductWeight().equals("")){
            holder.product_weight.setText(products.getProductWeight());
            holder.product_weight.setVisibility(View.VISIBLE);

        }else{
            holder.product_weight.setVisibility(View.GONE);
        }
        // For example, a count of "2" shows as "Qty. 2".
        holder.product_quantity.setText("Qty. "+products.getProductCount());

        // Unlike the cart rows, this image load is not wrapped in a try.
        Glide.with(context).load("https://store.example/backend/product_image/"+products.getProduct_icon()).into(holder.product_icon);

    }

    @Override
    public int getItemCount() {
        return productsArrayList.size();
    }

    public class CheckOutHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.product_name) TextView product_name;
        @BindView(R.id.product_price) TextView product_price;
        @BindView(R.id.product_icon) ImageView product_icon;
        @BindView(R.id.product_quantity)TextView product_quantity;
        @BindView(R.id.product_weight)TextView product_weight;

        public CheckOutHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
