/*
 * Shows service categories as grid cells with a name and a remote icon, and opens the booking form
 * for the tapped category. onBindViewHolder only fills the title and loads the icon. The click
 * listener is attached once per holder, in its constructor, and reads the category at click time
 * through getAdapterPosition, so a recycled holder acts on the row it currently shows. The tapped
 * category's name, id and icon name go to ServiceBookingFormActivity as intent extras.
 */
package com.weldera.app.weldera.Adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.Models.Category;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.UI.actiivity.ServiceBookingFormActivity;

import java.util.ArrayList;

public class CategoryItemAdapter extends RecyclerView.Adapter<CategoryItemAdapter.CategoryItemHolder> {

    private ArrayList<Category> categoryArrayList;
    private Context context;

    public CategoryItemAdapter(ArrayList<Category> categoryArrayList, Context context) {
        this.categoryArrayList = categoryArrayList;
        this.context = context;
    }

    @Override
    public CategoryItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent without attaching gives the cell the parent's layout
        // params; RecyclerView attaches it later.
        View view = LayoutInflater.from(context).inflate(R.layout.gridview_item,parent,false);
        return new CategoryItemHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryItemHolder holder, int position) {

        final Category category = categoryArrayList.get(position);

        holder.category_title.setText(category.category_name);
        // Logs the full icon address at error level on every bind.
        Log.e("CategoryImage", "https://store.example/admin/upload/"+category.category_icon);

        // Image load failures are swallowed so the cell keeps its title.
        try {
            Glide.with(context).load("https://store.example/admin/upload/" + category.category_icon).into(holder.category_icon);
        }catch (Exception e) {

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

            ButterKnife.bind(this,itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("ServiceId",categoryArrayList.get(getAdapterPosition()).id);
                    // The three extras carry the category name as the toolbar title, the id under
                    // Params.PARAM_SERVICE_ID, and the icon file name.
                    Intent intent = new Intent(context, ServiceBookingFormActivity.class);
                    intent.putExtra("toolbar_title",categoryArrayList.get(getAdapterPosition()).category_name);
                    intent.putExtra(Params.PARAM_SERVICE_ID,categoryArrayList.get(getAdapterPosition()).id);
                    intent.putExtra("service_icon",categoryArrayList.get(getAdapterPosition()).category_icon);
                    context.startActivity(intent);

                }
            });
        }
    }
}
