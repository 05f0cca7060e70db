/*
 * Shows a list of Category entries as RecyclerView rows with a thumbnail and a title, and opens
 * the YoutubePlayer screen when a row is tapped. onCreateViewHolder inflates a row, and its holder
 * binds its views through ButterKnife and sets its click listener once. onBindViewHolder then
 * fills the row from the list item at that position. The category_icon value serves two roles: it
 * is the path appended to the thumbnail base URL, and it is the videoId extra.
 */
package com.weldera.app.weldera.Adapters;

import android.content.Context;
import android.content.Intent;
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
import com.weldera.app.weldera.UI.fragment.YoutubePlayer;

import java.util.ArrayList;

public class YoutubeAdapter extends RecyclerView.Adapter<YoutubeAdapter.CategoryItemHolder>{

    private ArrayList<Category> categoryArrayList;

    private Context context;

    public YoutubeAdapter(ArrayList<Category> categoryArrayList , Context context){
        this.categoryArrayList = categoryArrayList;
        this.context = context;
    }

    @Override
    public CategoryItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.media_reports_item, parent, false);
        return new CategoryItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CategoryItemHolder holder, int position) {

        Category category =  categoryArrayList.get(position);

        holder.category_title.setText(category.category_name);
        try {
            // Glide loads the image asynchronously. Any exception thrown while starting the
            // request is caught and ignored, so the row still keeps its title.
            Glide.with(context)
                    .load(Apis.thumbnail+category.category_icon).into(holder.category_icon);
        } catch (Exception e){}

    }

    @Override
    public int getItemCount() {
        return categoryArrayList.size();
    }

    /*
   View Holder class for the RecyclerView of category
    */

    public class CategoryItemHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.video1)
        ImageView category_icon;

        @BindView(R.id.textView)
        TextView category_title;


        public CategoryItemHolder(View itemView) {
            super(itemView);

            //initialise butterknife
            ButterKnife.bind(this,itemView);


            // The listener is set once per holder, not on each bind. The position is read at click
            // time, so a recycled holder opens the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, YoutubePlayer.class);
                    intent.putExtra("videoId", categoryArrayList.get(getAdapterPosition()).category_icon);
                    context.startActivity(intent);

                }
            });

        }
    }
}
