/*
 * Feeds a RecyclerView grid from a list of Category items. Each cell is a gridview_item whose two
 * views CategoryItemHolder binds. onBindViewHolder writes the name and starts a Glide load of an
 * image URL built from Apis.categoryimagebaseUrl. The adapter keeps the list it is given, so the
 * item count follows that list's size.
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
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Models.Category;
import com.weldera.app.weldera.R;

import java.util.ArrayList;

/**
 * Shows grocery categories in a grid: name and image. Taps are handled by the fragment that holds
 * the grid.
 */
public class GroceryItemAdapter extends RecyclerView.Adapter<GroceryItemAdapter.CategoryItemHolder> {

    private ArrayList<Category> categoryArrayList;
    private Context context;

    public GroceryItemAdapter(ArrayList<Category> categoryArrayList, Context context) {
        this.categoryArrayList = categoryArrayList;
        this.context = context;
    }

    @Override
    public CategoryItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
        return new CategoryItemHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryItemHolder holder, int position) {

        final Category category = categoryArrayList.get(position);

        // The name is set on every bind, so a recycled cell never keeps another category's title.
        // A null name leaves the TextView empty.
        holder.category_title.setText(category.category_name);

        // The stored file name is appended straight to Apis.categoryimagebaseUrl with no separator
        // added, e.g. a name "veg.png" becomes the base followed by "veg.png". Any exception while
        // starting the load is dropped.
        try {
            // category_icon holds the image file name from the category's "images" value.
            Glide.with(context).load(Apis.categoryimagebaseUrl + category.category_icon).into(holder.category_icon);
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return categoryArrayList.size();
    }

    public class CategoryItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_icon) ImageView category_icon;
        @BindView(R.id.category_title) TextView category_title;

        public CategoryItemHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
