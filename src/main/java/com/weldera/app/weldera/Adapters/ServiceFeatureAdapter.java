/*
 * Shows categories as service-feature rows in a RecyclerView. Each row shows the category name,
 * and an icon loaded with Glide from a fixed image path plus the category's icon value. Holders
 * get their views through ButterKnife when they are created, and each bind reads the list by
 * position.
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
import com.weldera.app.weldera.Models.Category;
import com.weldera.app.weldera.R;

import java.util.ArrayList;

public class ServiceFeatureAdapter  extends RecyclerView.Adapter<ServiceFeatureAdapter.CategoryItemHolder>  {
    public ServiceFeatureAdapter(ArrayList<Category> categoryArrayList, Context context) {
        this.categoryArrayList = categoryArrayList;
        this.context = context;
    }

    /**
     * The caller's list is kept as given; its size is the item count.
     */
    private ArrayList<Category> categoryArrayList;
    private Context context;

    public class CategoryItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.featureImage)
        ImageView category_icon;
        @BindView(R.id.featureText)
        TextView category_title;


        public CategoryItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public CategoryItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context, not the parent's; attachToRoot is false
        // because RecyclerView attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.service_feature_item,parent,false);
        return new CategoryItemHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryItemHolder holder, int position) {

        Category category = categoryArrayList.get(position);
        holder.category_title.setText(category.category_name);

        // Any exception thrown while starting the image load is caught and ignored, so the title
        // set above stays and the bind completes.
        try {
            Glide.with(context).load("https://shop.example/admin/images/feature/" + category.category_icon).into(holder.category_icon);
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return categoryArrayList.size();
    }


}
