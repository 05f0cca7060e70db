/*
 * Pages a banner carousel in a ViewPager, one page per Category, showing the category icon loaded
 * by Glide, its name and its description. instantiateItem inflates a page, adds it to the
 * container and returns the page view itself as the key object. isViewFromObject and destroyItem
 * then treat that key as a FrameLayout. A tap on a page reports its position to the
 * customclickListener.
 */
package com.weldera.app.weldera.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.weldera.app.weldera.Helper.customclickListener;
import com.weldera.app.weldera.Models.Category;
import com.weldera.app.weldera.R;

import java.util.ArrayList;

public class SliderViewpagerAdapter extends PagerAdapter {
    private ArrayList<Category> bannerlist;
    private Context context;
    LayoutInflater mLayoutInflater;
    customclickListener customclickListener;

    public SliderViewpagerAdapter(Context context, ArrayList<Category> bannerlist,customclickListener clickListener) {
        this.bannerlist = bannerlist;
        this.context = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.customclickListener=clickListener;
    }


    @Override
    public int getCount() {
        return bannerlist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the page view returned by instantiateItem, so a page matches only
        // itself, and the cast requires the slider_layout root to be a FrameLayout.
        return view == ((FrameLayout) object);
    }


    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without attaching, so the addView call below is the one place the page enters
        // the container.
        View itemView = mLayoutInflater.inflate(R.layout.slider_layout, container, false);
        ImageView bannerImage = itemView.findViewById(R.id.banner_image);
       final Category banner = bannerlist.get(position);

        Glide.with(context)
                .load(banner.category_icon)
                .into(bannerImage);
        Log.e("BannerImage",banner.category_icon);
        TextView textView = itemView.findViewById(R.id.banner_title);
        TextView description = itemView.findViewById(R.id.banner_description);
        description.setText(banner.category_description);

        textView.setText(banner.category_name);
        // The page is added to the container here, because PagerAdapter expects instantiateItem to
        // add its view.
        container.addView(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the page index rather than the Category, so the listener must index the
                // same list.
                customclickListener.onItemClick(position);
            }
        });
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page that instantiateItem added; object is that page view.
        container.removeView((FrameLayout) object);
    }
}
