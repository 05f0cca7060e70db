/*
 * Sets up RecyclerView rows for a list of Products, using the gridview_item layout. Each row holds
 * an icon and a title view. Rows are created with the stored context, and each holder's views are
 * found by ButterKnife when the holder is built.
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

import com.weldera.app.weldera.Models.Products;
import com.weldera.app.weldera.R;

import java.util.ArrayList;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.CategoryItemHolder> {
    private ArrayList<Products> productArrayList;
    private Context context;

    public ProductListAdapter(ArrayList<Products> productArrayList, Context context) {
        this.productArrayList = productArrayList;
        this.context = context;
    }

    @Override
    public CategoryItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the stored context. attachToRoot is false because RecyclerView
        // attaches each row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
        return new CategoryItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CategoryItemHolder holder, int position) {
        // The product is taken at the adapter position, which must lie within the list's bounds.
        final Products products = productArrayList.get(position);
    }


    @Override
    public int getItemCount() {
        // The row count comes from the list's current size, so an empty list yields no rows.
        return productArrayList.size();
    }


    public class CategoryItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_icon)
        ImageView category_icon;
        @BindView(R.id.category_title)
        TextView category_title;
        public CategoryItemHolder(View itemView) {
            super(itemView);
            // bind must run before the holder's fields are used, and both ids must be present in
            // gridview_item.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
