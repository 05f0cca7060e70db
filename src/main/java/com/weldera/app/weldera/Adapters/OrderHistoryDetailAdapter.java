/*
 * Shows a list of orders as RecyclerView rows, one order_detail_layout row per Orders entry.
 * onBindViewHolder fills a row's text and image, then picks which rating controls to show from the
 * order's status and rated flag. It also wires a button that opens a FeedbackDialog for that
 * order's id. The constructor stores the list by reference, so later changes to it appear only
 * after the adapter is notified.
 */
package com.weldera.app.weldera.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.weldera.app.weldera.Models.Orders;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.Utils.CancelListener;
import com.weldera.app.weldera.Utils.FeedbackDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class OrderHistoryDetailAdapter extends RecyclerView.Adapter<OrderHistoryDetailAdapter.ItemsHolder> {
    ArrayList<Orders> ordersArrayList;
    /**
     * This context supplies resources and Glide loads, and it is also cast to CancelListener when
     * the rate button is clicked.
     */
    Context context;
    FragmentActivity activity;
    ProgressDialog progressDialog;
    public OrderHistoryDetailAdapter(Context context,  ArrayList<Orders> ordersArrayList, FragmentActivity activity) {
        this.activity=activity;
        this.context=context;
        this.ordersArrayList=ordersArrayList;
        progressDialog=new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
    }

    @Override
    public ItemsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the row's layout params. attachToRoot is false
        // because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_detail_layout, parent, false);

        return new ItemsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemsHolder holder, int position) {
        final Orders orders = ordersArrayList.get(position);
        holder.order_date.setText(orders.getOrder_date());
        holder.order_name.setText(orders.getOrder_name());
        holder.order_id.setText(orders.getOrder_id());
        holder.order_status.setText(orders.getOrder_status());
        // The price shown is unit price times quantity, both parsed as doubles. For example, price
        // "250" and quantity "2" give the Rs string, a space and "500.0". Text that fails to parse
        // counts as 0.0.
        holder.order_price.setText(context.getResources().getString(R.string.Rs)+" "+convertToDouble(orders.getOrder_price())*convertToDouble(orders.getQuantity()));
        // The quantity string is appended unparsed, so quantity "2" shows as "Qty.2".
        holder.qty.setText("Qty."+orders.getQuantity());
        Glide.with(context).load("https://shop-backend.example/backend/product_image/"+orders.getOder_image()).into(holder.order_image);
        Log.e("isRatedInAdapter",""+orders.getIsRated());
        // The status match is exact and case-sensitive, so only "Completed" gets rating controls.
        // Unrated completed orders show the button and divider; rated ones show stars; all other
        // statuses hide all three. A null status throws NullPointerException here.
        if (orders.getOrder_status().equals("Completed")&&!orders.getIsRated()){
            holder.rateNowButton.setVisibility(View.VISIBLE);
            holder.div.setVisibility(View.VISIBLE);
            holder.ratingBar.setVisibility(View.GONE);
        }else if (orders.getOrder_status().equals("Completed")&&orders.getIsRated()){
            holder.rateNowButton.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.VISIBLE);
            // If setRating throws, the stars are hidden and the row shows no rating.
            try{
                holder.ratingBar.setRating(orders.getRating());
            }catch (Exception e){
                holder.ratingBar.setVisibility(View.GONE);
            }
        }else{
            holder.div.setVisibility(View.GONE);
            holder.rateNowButton.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.GONE);
        }

        // Only the exact text "0" hides the price. "0.0" or "00" fail this test and still show a
        // computed total of 0.0.
        if (!orders.getOrder_price().equals("0")){
            holder.order_price.setVisibility(View.VISIBLE);
            holder.order_price.setText(context.getResources().getString(R.string.Rs)+" "+convertToDouble(orders.getOrder_price())*convertToDouble(orders.getQuantity()));
        }else {
            holder.order_price.setVisibility(View.GONE);
        }
        holder.rateNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException on click unless the adapter's context
                // implements CancelListener. orders is captured as final, so the dialog receives
                // the id of the order bound when this listener was set.
                FeedbackDialog feedbackDialog = new FeedbackDialog((CancelListener) context, context);
                feedbackDialog.showRateDialog(context,activity,orders.getId());
            }
        });

    }
    /**
     * Parses to a double. Text that is not a number gives 0.0, but null
     * still throws NullPointerException.
     */
    public Double convertToDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
    @Override
    public int getItemCount() {
        // The row count follows the list's current size.
        return ordersArrayList.size();
    }


    public class ItemsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_date)
        TextView order_date;
        @BindView(R.id.order_image)
        CircleImageView order_image;
        @BindView(R.id.order_name)
        TextView order_name;
        @BindView(R.id.order_number)
        TextView order_id;
        @BindView(R.id.order_price)
        TextView order_price;
        @BindView(R.id.order_status)
        TextView order_status;
        @BindView(R.id.qty)
        TextView qty;
        @BindView(R.id.div)
        View div;
        @BindView(R.id.rateNowButton)
        Button rateNowButton;
        @BindView(R.id.stars)
        AppCompatRatingBar ratingBar;
        public ItemsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
