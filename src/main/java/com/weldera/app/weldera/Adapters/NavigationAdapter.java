/*
 * Feeds a RecyclerView drawer list from one list of NavItems, where position 0 is shown with the
 * header layout and every later position with the item layout. Items get a title and an icon
 * resource. The header reads the login flag and user details from LocalStorage each time it is
 * bound. When the user is not logged in, it shows the sign-up text and makes the header clickable.
 * The context and activity passed in are used for starting screens and for finishing the host.
 */
package com.weldera.app.weldera.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldera.app.weldera.Models.NavItems;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.UI.actiivity.LoginActivity;
import com.weldera.app.weldera.UI.actiivity.YourProfileActivity;
import com.weldera.app.weldera.Utils.LocalStorage;

import java.util.ArrayList;

public class NavigationAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<NavItems> categories;
    Context context;
    FragmentActivity activity;
    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER= 2;

    public NavigationAdapter(Context context, ArrayList<NavItems> categories, FragmentActivity activity){
        this.context=context;
        this.categories=categories;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Only two view types ever come back from here, so onCreateViewHolder never reaches its
        // final null return.
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { // Creating a ViewHolder which inflates the Row Layout
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.nav_header, parent, false);
            return new HeaderHolder(v); // Returning the created Header Holder
        } else if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_nav_items, parent, false);
            return new ItemHolder(v); // Returning Item Holder
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The header also takes a list element. Element 0 is read here but only its slot is used,
        // so a list of five entries shows a header and four items.
        final NavItems item = categories.get(position);
        if (viewHolder instanceof ItemHolder) {
            ItemHolder items = (ItemHolder) viewHolder;
            items.nav_title.setText(item.getName());
            items.nav_image.setImageResource(item.getImage());
        } else if (viewHolder instanceof HeaderHolder) {
            // Setting the user name and email
            if(LocalStorage.getInstance(context).getBoolean("andrphub.user.login")) {
               ((HeaderHolder) viewHolder).nav_username.setText(LocalStorage.getInstance(context).
                       getString("androhub.user.name",context.getResources().getString(R.string.app_name)));
               ((HeaderHolder) viewHolder).txt_email.setText(LocalStorage.getInstance().getString("androhub.user.email"));
               ((HeaderHolder) viewHolder).txt_email.setVisibility(View.VISIBLE);
            }
            else{
                ((HeaderHolder) viewHolder).txt_signup.setVisibility(View.VISIBLE);
                ((HeaderHolder) viewHolder).navheaderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The login flag is read again at click time rather than taken from the
                        // time of binding. A login that happened after binding therefore opens the
                        // profile screen instead of the login screen.
                        if(LocalStorage.getInstance(context).getBoolean("andrphub.user.login")){
                            context.startActivity(new Intent(context, YourProfileActivity.class));
                        }
                        else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                            // After the login screen starts, the hosting activity is finished.
                            activity.finish();
                        }
                    }
                });

            }

        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header slot, so an empty list shows nothing, not even the header.
        return categories.size();
    }

    private boolean isPositionHeader(int position) {
        if (position == 0)
            return true;
        return false;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nav_title)
        TextView nav_title;
        @BindView(R.id.nav_icon)
        ImageView nav_image;

        public ItemHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, and throws if any required id is missing
            // from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nav_username)
        TextView nav_username;
        @BindView(R.id.nav_header_layout)
        LinearLayout navheaderLayout;
        @BindView(R.id.txt_signup)
        TextView txt_signup;
        @BindView(R.id.txt_email)
        TextView txt_email;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
