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

import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Helper.RefreshCallback;
import com.weldera.app.weldera.R;

import java.util.List;

/**
 * The lines of one typed grocery list, one per row. The delete icon removes that line from the
 * list's tbl_products row (keyed by product_id); once no line is left the caller is told through
 * refreshData.
 */
public class GroceryItemsChatAdapter extends RecyclerView.Adapter<GroceryItemsChatAdapter.GroceryItemHolder> {

    Context context;
    List<String> groceryLists;
    String product_id;
    RefreshCallback refreshCallback;

    public GroceryItemsChatAdapter(List<String> groceryLists, Context context, String product_id, RefreshCallback refreshCallback) {
        this.context = context;
        this.groceryLists = groceryLists;
        this.product_id = product_id;
        this.refreshCallback = refreshCallback;
    }

    @Override
    public GroceryItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroceryItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_grocery_chat_items, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroceryItemHolder holder, int position) {

        holder.grocery_name.setText(groceryLists.get(position));

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since earlier deletions move the rows up.
                int pos = holder.getAdapterPosition();
                // deleteAnItem drops the first line with this text, and the whole row once the
                // last line is gone.
                MyApp.getDatabase().deleteAnItem(groceryLists.get(pos), product_id);
                groceryLists.remove(pos);
                notifyItemRemoved(pos);
                if (groceryLists.isEmpty()) {
                    refreshCallback.refreshData();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return groceryLists.size();
    }

    public class GroceryItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.grocery_name)
        TextView grocery_name;
        @BindView(R.id.delete)
        ImageView delete;

        public GroceryItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
