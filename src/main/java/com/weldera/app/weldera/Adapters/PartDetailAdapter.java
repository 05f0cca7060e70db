/*
 * Lists PartsDetail entries as RecyclerView rows built from parts_detail_item. Each row shows the
 * part's task and its price, prefixed by the Rs string resource. The list is kept by reference and
 * read at bind time and count time, so changes to it appear once the adapter is notified.
 */
package com.weldera.app.weldera.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldera.app.weldera.Models.PartsDetail;
import com.weldera.app.weldera.R;

import java.util.ArrayList;

public class PartDetailAdapter extends RecyclerView.Adapter<PartDetailAdapter.CategoryItemHolder> {
    private ArrayList<PartsDetail> categoryArrayList;
    private Context context;

    public PartDetailAdapter(ArrayList<PartsDetail> categoryArrayList, Context context) {
        this.categoryArrayList = categoryArrayList;
        this.context = context;
    }

    @Override
    public CategoryItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the stored context rather than the parent's. attachToRoot is
        // false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.parts_detail_item, parent, false);
        return new CategoryItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CategoryItemHolder holder, int position) {
        final PartsDetail partsDetail = categoryArrayList.get(position);
        holder.partDetailText.setText("Part Task: "+partsDetail.getPartTask());
        // The price is shown as given, not parsed. A part price of "120" shows as "Part Price: ",
        // then the Rs string, a space and "120".
        holder.partPrice.setText("Part Price: "+ context.getString(R.string.Rs)+" "+partsDetail.getPartPrice());
    }


    @Override
    public int getItemCount() {
        // The row count is read from the list each time, so an empty list gives no rows.
        return categoryArrayList.size();
    }


    public class CategoryItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.partDetailText)
        TextView partDetailText;
        @BindView(R.id.partPrice)
        TextView partPrice;
        public CategoryItemHolder(View itemView) {
            super(itemView);
            // The two @BindView fields are null until bind runs against this row.
            ButterKnife.bind(this, itemView);
        }
    }
}
