/*
 * Shows the grocery names at checkout as plain text rows. It reuses the grocery chat row layout,
 * and each bind hides that layout's delete icon and progress bar so the rows offer no actions
 * here. The list passed in is read by position and not changed.
 */
package com.weldera.app.weldera.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldera.app.weldera.Helper.RefreshCallback;
import com.weldera.app.weldera.R;

import java.util.List;

public class CheckoutGroceryAdapter extends RecyclerView.Adapter<CheckoutGroceryAdapter.GroceryItemHolder> {

    Context context;
    List<String> groceryLists;
    String product_id;
    RefreshCallback refreshCallback;

    public CheckoutGroceryAdapter(List<String> groceryLists, Context context) {
        this.context = context;
        this.groceryLists = groceryLists;
    }


    @Override
    public GroceryItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroceryItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_grocery_chat_items,parent,false));
    }

    @Override
    public void onBindViewHolder(GroceryItemHolder holder, int position) {

        holder.grocery_name.setText(groceryLists.get(position));
        // Hiding on every bind, not only at creation, keeps recycled rows consistent whatever
        // state their views were left in.
        holder.delete.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows; the list must not be null, since its size is read here.
        return groceryLists.size();
    }

    public class GroceryItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.grocery_name)
        TextView grocery_name;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.proGress)
        ProgressBar progressBar;

        public GroceryItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
