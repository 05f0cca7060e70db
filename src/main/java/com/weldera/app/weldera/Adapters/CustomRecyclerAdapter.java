/*
 * Feeds a RecyclerView from a list of Category items. Each row is inflated from
 * custom_recycler_item, and CustomHolder binds its two views through ButterKnife. onBindViewHolder
 * then shows or hides the title and passes the image URL to Glide. The item count is the list's
 * size at the time of the call.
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

import java.util.List;

/**
 * Shows a list of images (rate charts, offers). category_icon holds each image's full URL; an item
 * with a name (an offer's title) shows it under the image.
 */
public class CustomRecyclerAdapter extends RecyclerView.Adapter<CustomRecyclerAdapter.CustomHolder> {

    private Context context;
    private List<Category> categoryList;

    /**
     * The title argument is not stored; only the context and the list are kept. The list reference
     * is held as given, so later changes to it appear once the adapter is notified.
     */
    public CustomRecyclerAdapter(Context context, List<Category> categoryList, String title) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_recycler_item, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {

        Category category = categoryList.get(position);

        // GONE hides a null name and removes its space. Rows are recycled, so VISIBLE is set again
        // whenever a name is present; otherwise a row that was hidden earlier would stay hidden.
        if (category.category_name != null) {
            holder.custom_title.setText(category.category_name);
            holder.custom_title.setVisibility(View.VISIBLE);
        } else {
            holder.custom_title.setVisibility(View.GONE);
        }

        // Any exception thrown while starting the Glide load is dropped, and binding carries on.
        try {
            Glide.with(context).load(category.category_icon).into(holder.custom_image);
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class CustomHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.custom_image) ImageView custom_image;
        @BindView(R.id.custom_title) TextView custom_title;

        public CustomHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
