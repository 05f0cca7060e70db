/*
 * Shows a list of Orders in a RecyclerView with one row layout and one holder type. Binding sets
 * the row number, date, id and status, then picks which action buttons and separators are shown
 * from the status string, and shows the price only when it is set and not "0". Rate opens a
 * feedback dialog. Cancel sends the order id to one of two endpoints, chosen by the order type,
 * and passes the CancelListener and the holder along. A card tap copies the order's fields into a
 * Bundle and opens OrderDetailActivity.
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

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.ItemsHolder> {

    ArrayList<Orders> ordersArrayList;
    Context context;
    FragmentActivity activity;
    CancelListener cancelListener;
    ProgressDialog progressDialog;

    public OrderHistoryAdapter(Context context, ArrayList<Orders> ordersArrayList, FragmentActivity activity, CancelListener cancelListener) {
        this.cancelListener=cancelListener;
        this.activity = activity;
        this.context = context;
        this.ordersArrayList = ordersArrayList;
    }

    @Override
    public ItemsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_layout, parent, false);
        return new ItemsHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final OrderHistoryAdapter.ItemsHolder holder, final int position) {
        final Orders orders = ordersArrayList.get(position);
        // The number shown starts at one. Position 0 shows as "1." and position 9 as "10.".
        holder.count.setText((position+1)+".");
        // A null date is shown as an empty string, so a recycled row never keeps the date of an
        // earlier order.
        if(orders.getOrder_date() != null)
        holder.order_date.setText(orders.getOrder_date());
        else
        holder.order_date.setText("");
        holder.order_id.setText(orders.getOrder_id());
        holder.order_status.setText(orders.getOrder_status());
        // The status is matched exactly, with only two spellings of completed accepted. A
        // completed order hides both separators and all three buttons. Any status that is neither
        // completed nor "Cancelled By User" falls to the final branch.
        if (orders.getOrder_status().equals("Completed")||orders.getOrder_status().equals("completed")){
            holder.div.setVisibility(View.GONE);
            holder.rateNowButton.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.btcancelled.setVisibility(View.GONE);
        }else if (orders.getOrder_status().equals("Cancelled By User")) {
            holder.div.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.rateNowButton.setVisibility(View.GONE);
            holder.btcancelled.setVisibility(View.VISIBLE);
            holder.btcancelled.setEnabled(false);

        }
        else {
            // Orders that are open in any other way offer the cancel button, show only the div
            // separator, and hide the rate button.
            holder.div.setVisibility(View.VISIBLE);
            holder.rateNowButton.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.btcancelled.setVisibility(View.GONE);
        }
        // A price of "250" is shown as the Rs string, a space, then 250. A null price or exactly
        // "0" hides the field, but "0.00" would still be shown.
        if (orders.getOrder_price() != null && !orders.getOrder_price().equals("0") ) {
            holder.order_price.setVisibility(View.VISIBLE);
            holder.order_price.setText(context.getResources().getString(R.string.Rs) + " " + orders.getOrder_price());
        } else {
            holder.order_price.setVisibility(View.GONE);
        }
        holder.rateNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order_id is the value sent to the rating dialog, not the internal id.
                new FeedbackDialog().showRateDialog(context, activity, orders.getOrder_id());
            }
        });

        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type "4" sends the cancel through Apis.cancelOrderservice. Every other type,
                // including a missing match, uses the fixed grocery endpoint. Both send the
                // internal id under the key "id" and hand over the holder, so the dialog can act
                // on this row.
                if(!orders.getType().equals("4")) {
                    Log.e("Grocery click",""+orders.getType());
                    new FeedbackDialog(cancelListener, context).cancelOrder("https://shop.example/admin/App/cancelOrder", orders.getId(), "id", holder);
                }
                else {
                    Log.e("Service click",""+orders.getType());
                    new FeedbackDialog(cancelListener, context).cancelOrder(Apis.cancelOrderservice, orders.getId(), "id", holder);
                }
            }
        });

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The values here come from the list entry at the position captured at binding
                // time, read at click time. The fields further down come from the orders object
                // captured at binding.
                bundle.putString("id", ordersArrayList.get(position).getId());
                if (ordersArrayList.get(position).getType() != null){
                    // Type is parsed as an int only when it is present, and it must be numeric
                    // text here. For example, "4" gives a view_type of 4.
                    bundle.putInt("view_type", Integer.parseInt(ordersArrayList.get(position).getType()));
                }
                if (ordersArrayList.get(position).getChat_id() != null)
                    bundle.putString("chat_id", ordersArrayList.get(position).getChat_id());
                bundle.putString("cat_id", ordersArrayList.get(position).getOrder_id());
                bundle.putString("total_payable_amount", ordersArrayList.get(position).getOrder_price());
                bundle.putString("status", ordersArrayList.get(position).getOrder_status());
                bundle.putString("payment_status", ordersArrayList.get(position).getPayment_status());
                bundle.putString("date", ordersArrayList.get(position).getOrder_date());
                if(ordersArrayList.get(position).getCar_name() != null && !ordersArrayList.get(position).getCar_name().equals("")){
                    bundle.putString("car_name",orders.getCar_name());
                }
                if(orders.getPayment_amount() != null && !orders.getPayment_amount().equals("")){
                    bundle.putString("car_wash_price",orders.getPayment_amount());
                }
                if(orders.getDescribe() != null && !orders.getDescribe().equals("")){
                    bundle.putString("describe",orders.getDescribe());
                }
                if(orders.getTech_id() != null){
                    bundle.putString("tech_id",orders.getTech_id());
                }

                if(orders.getTask_details() != null){
                    bundle.putString("task_details",orders.getTask_details());
                }
                if(orders.getTask_price() != null){
                    bundle.putString("task_price",orders.getTask_price());
                }
                // The "date" key was first filled from the order date. A later putString with the
                // same key replaces it, so getDate wins whenever it is not null.
                if(orders.getDate() != null){
                    bundle.putString("date",orders.getDate());
                }
                if(orders.getTime() != null){
                    bundle.putString("time",orders.getTime());
                }


                // The Bundle travels as intent extras, so OrderDetailActivity reads each of these
                // keys from its own extras.
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in. A change to that list shows only once the
        // adapter is notified.
        return ordersArrayList.size();
    }

    public class ItemsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_date)
        TextView order_date;
        @BindView(R.id.order_number)
        TextView order_id;
        @BindView(R.id.order_price)
        TextView order_price;
        @BindView(R.id.order_status)
        TextView order_status;
        @BindView(R.id.rateNowButton)
        Button rateNowButton;
        @BindView(R.id.productLayout)
        LinearLayout productLayout;
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.cancelButton)
        Button cancelButton;
        @BindView(R.id.btcancelled)
        Button btcancelled;
        @BindView(R.id.linearlayout)
        LinearLayout linearlayout;

        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.div)
        View div;


        public ItemsHolder(View itemView) {
            super(itemView);
            // Fills the thirteen annotated fields from itemView, and throws if the order layout
            // lacks any of their ids.
            ButterKnife.bind(this, itemView);
        }
    }

}
