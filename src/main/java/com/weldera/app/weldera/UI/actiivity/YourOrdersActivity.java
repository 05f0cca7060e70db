/*
 * Shows the signed-in user's order history as a two-tab pager, with the grocery list on the left
 * and service bookings on the right. onCreate binds the views, sets up the toolbar with an up
 * arrow, then fills the ViewPager through the inner adapter and links the TabLayout to it. The
 * adapter keeps fragments and titles in two parallel lists, so addFragment calls fix both the page
 * order and the tab labels.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.UI.fragment.GroceryOrderHistory;
import com.weldera.app.weldera.UI.fragment.ServiceOrderHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders in two tabs: grocery orders and service bookings. Opened from the drawer's
 * "My Orders", from the thank-you screen and from an order notification.
 */
public class YourOrdersActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_orders);
        ButterKnife.bind(this);

        // setSupportActionBar must come first, because getSupportActionBar returns this toolbar
        // only after it has been installed.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_your_orders));

        // The adapter has to be set before setupWithViewPager, since the TabLayout builds one tab
        // per page and takes each label from getPageTitle.
        setupViewPager(viewpager);
        tabLayout.setupWithViewPager(viewpager);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of these calls sets the positions: 0 is "Grocery" and 1 is "Services", for
        // both the page and its tab title.
        adapter.addFragment(new GroceryOrderHistory(), "Grocery");
        adapter.addFragment(new ServiceOrderHistory(), "Services");
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // The super result is still returned after finish(), so the framework's default handling
        // runs for every item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the tab fragments and their titles in the order they were added.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Index i of this list and index i of the titles list describe the same page; only
         * addFragment writes to them, and it keeps both in step.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            // With this behaviour only the tab on screen is resumed, and the other page's fragment
            // stays merely started.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
