/*
 * Shows a list of past orders in a RecyclerView, one card per Orders entry, with number, service
 * name, date, order id, status, price and status-dependent buttons. onBindViewHolder fills a row
 * from ordersArrayList and attaches three click handlers. The rate button opens a FeedbackDialog,
 * the cancel button sends a cancellation through FeedbackDialog with the adapter's CancelListener,
 * and a tap on the card opens OrderDetailActivity with the order's fields in a Bundle. The list is
 * the caller's own object, assigned rather than copied, so the caller's changes show once the
 * adapter is notified.
 */
package com.weldera.app.weldera.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Models.Orders;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.UI.actiivity.OrderDetailActivity;
import com.weldera.app.weldera.Utils.CancelListener;
import com.weldera.app.weldera.Utils.FeedbackDialog;

import java.util.ArrayList;

public class ServiceOrderHistoryAdapter extends RecyclerView.Adapter<ServiceOrderHistoryAdapter.ItemsHolder> {
    /**
     * Backing list that every bind and the card click handler read; it is the same list object
     * passed to the constructor.
     */
    ArrayList<Orders> ordersArrayList;
    Context context;
    FragmentActivity activity;
    CancelListener cancelListener;
    ProgressDialog progressDialog;

    public ServiceOrderHistoryAdapter(Context context, ArrayList<Orders> orders_items, FragmentActivity activity,CancelListener cancelListener) {
        this.cancelListener=cancelListener;
        this.activity = activity;
        this.context = context;
        ordersArrayList = orders_items;
    }


    @Override
    public int getItemCount() {
        return ordersArrayList.size();
    }


    @NonNull
    @Override
    public ServiceOrderHistoryAdapter.ItemsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.service_order_layout, viewGroup, false);
        return new ServiceOrderHistoryAdapter.ItemsHolder(view);
    }




    public void onBindViewHolder(final ServiceOrderHistoryAdapter.ItemsHolder holder, final int position) {
        final Orders orders = ordersArrayList.get(position);
        // Rows are numbered from 1, so position 0 shows "1.".
        holder.count.setText((position+1)+".");
        holder.service_name.setText(orders.getServiceName());
        // A null date clears the view's text.
        if (orders.getOrder_date() != null) {
            holder.order_date.setText(orders.getOrder_date());
        } else {
            holder.order_date.setText("");
        }
        holder.order_id.setText(orders.getOrder_id());
        // Pending and accepted orders, in any letter case, are both shown as Booked, and any other
        // status is shown as stored. The status must be non-null here because toLowerCase is
        // called on it.
        if (orders.getOrder_status().toLowerCase().equals("pending")||orders.getOrder_status().toLowerCase().equals("accepted")){
            holder.order_status.setText("Booked");
        }else {
            holder.order_status.setText(orders.getOrder_status());
        }
        // One of three button layouts is chosen. Only "Completed" or "completed" shows Rate Now
        // alone, so "COMPLETED" falls to the last branch. Cancelled shows the disabled cancelled
        // button with both dividers, and every other status shows the Cancel button. Each branch
        // sets every toggled view because holders are reused across rows.
        if (orders.getOrder_status().equals("Completed") || orders.getOrder_status().equals("completed")) {
            holder.div.setVisibility(View.GONE);
            holder.rateNowButton.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.btcancelled.setVisibility(View.GONE);
        } else if (orders.getOrder_status().toLowerCase().equals("cancelled") || orders.getOrder_status().equals("Cancelled By User")) {
            holder.div.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.rateNowButton.setVisibility(View.GONE);
            holder.btcancelled.setVisibility(View.VISIBLE);
            holder.btcancelled.setEnabled(false);
        } else {
            holder.div.setVisibility(View.VISIBLE);
            holder.rateNowButton.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.btcancelled.setVisibility(View.GONE);
        }
        // The price is hidden when it is null or exactly "0"; otherwise it is shown after the
        // R.string.Rs text and a space.
        if (orders.getOrder_price() != null && !orders.getOrder_price().equals("0")) {
            holder.order_price.setVisibility(View.VISIBLE);
            holder.order_price.setText(this.context.getResources().getString(R.string.Rs) + " " + orders.getOrder_price());
        } else {
            holder.order_price.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind, so a reused holder never keeps the previous order's
        // handlers.
        holder.rateNowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FeedbackDialog feedbackDialog = new FeedbackDialog();
                // The rating is keyed by the order's getId value, not by order_id.
                feedbackDialog.showRateDialog(context, activity, orders.getId());
            }
        });
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Type "4" is sent to Apis.cancelOrderservice, and every other type goes to the
                // fixed cancel endpoint. Both calls pass the order id under the parameter name
                // "id" together with this holder, and getType must be non-null.
                if (!orders.getType().equals("4")) {
                    Log.e("Grocery click",""+orders.getType());
                    FeedbackDialog feedbackDialog=new FeedbackDialog(cancelListener,context);
                    feedbackDialog.cancelOrder("https://shop.example/admin/App/cancelOrder", orders.getId(), "id",holder);
                } else {
                    Log.e("Service click",""+orders.getType());
                    FeedbackDialog feedbackDialog=new FeedbackDialog(cancelListener,context);
                    feedbackDialog.cancelOrder(Apis.cancelOrderservice,orders.getId(), "id",holder);
                }
               }
        });
        // Extras are read from ordersArrayList at the position captured when this row was bound,
        // and optional extras are added only when their source value is present.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", ordersArrayList.get(position).getId());
                if (ordersArrayList.get(position).getType()!=null){
                    // view_type is parsed as an int, so a non-null type must hold a decimal number
                    // or parseInt throws.
                    bundle.putInt("view_type", Integer.parseInt(ordersArrayList.get(position).getType()));
                }
                if (ordersArrayList.get(position).getChat_id()!=null){
                    bundle.putString("chat_id", ordersArrayList.get(position).getChat_id());
                }
                // The cat_id extra carries the order_id value.
                bundle.putString("cat_id", ordersArrayList.get(position).getOrder_id());
                bundle.putString("total_payable_amount",  ordersArrayList.get(position).getOrder_price());
                bundle.putString("status",  ordersArrayList.get(position).getOrder_status());
                bundle.putString("payment_status",  ordersArrayList.get(position).getPayment_status());
                bundle.putString("date",  ordersArrayList.get(position).getOrder_date());
                // car_name is skipped when it is null or empty, and car_wash_price below follows
                // the same rule.
                if (ordersArrayList.get(position).getCar_name()!=null && !ordersArrayList.get(position).getCar_name().equals("")){
                    bundle.putString("car_name",  orders.getCar_name());
                }
                if (orders.getPayment_amount()!=null && !orders.getPayment_amount().equals("")){
                    bundle.putString("car_wash_price",  orders.getPayment_amount());
                }
                if (orders.getDescribe()!=null && !orders.getDescribe().equals("")){
                    // The description is stored under both the describe key and the requirement
                    // key.
                    bundle.putString("describe",  orders.getDescribe());
                    bundle.putString("requirement",  orders.getDescribe());
                }

                if (orders.getTech_id()!=null){
                    bundle.putString("tech_id",  orders.getTech_id());
                }

                if (orders.getTask_details()!=null){
                    bundle.putString("task_details",  orders.getTask_details());
                }
                if (orders.getTask_price()!=null){
                    bundle.putString("task_price",  orders.getTask_price());
                }
                if (orders.getDate()!=null){
                    // A non-null getDate replaces the date extra set from getOrder_date above,
                    // because a Bundle keeps only the last value for each key.
                    bundle.putString("date",  orders.getDate());
                }
                if (orders.getTime()!=null){
                    bundle.putString("time",  orders.getTime());
                }
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    public class ItemsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btcancelled)
        Button btcancelled;
        @BindView(R.id.cancelButton)
        Button cancelButton;
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.div)
        View div;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.linearlayout)
        LinearLayout linearlayout;
        @BindView(R.id.order_date)
        TextView order_date;
        @BindView(R.id.order_number)
        TextView order_id;
        @BindView(R.id.order_price)
        TextView order_price;
        @BindView(R.id.order_status)
        TextView order_status;
        @BindView(R.id.productLayout)
        LinearLayout productLayout;
        @BindView(R.id.rateNowButton)
        Button rateNowButton;
        @BindView(R.id.service_name)
        TextView service_name;


        public ItemsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
