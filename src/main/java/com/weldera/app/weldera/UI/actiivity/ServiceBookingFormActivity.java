package com.weldera.app.weldera.UI.actiivity;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.UI.fragment.BookingFormFragment.BookNowFragment;

/**
 * Hosts the booking form of one service in a view pager. The starter's extras "toolbar_title",
 * "service_id" and "service_icon" become the form's arguments "title", "service_id" and
 * "service_icon".
 */
public class ServiceBookingFormActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress)
    ProgressBar progress;

    // Static so BookNowFragment can move it to the next page; ButterKnife cannot bind a static
    // field, so it is looked up in onCreate.
    public static ViewPager viewpager;

    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_booking_form);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        bundle = new Bundle();
        bundle.putString(Params.PARAM_SERVICE_ID, getIntent().getStringExtra(Params.PARAM_SERVICE_ID));
        bundle.putString("service_icon", getIntent().getStringExtra("service_icon"));
        bundle.putString("title", getIntent().getStringExtra(Params.TOOLBAR_TITLE));
        getSupportActionBar().setTitle(getIntent().getStringExtra(Params.TOOLBAR_TITLE));

        viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new BookingPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * The pages of the booking: the form is the only one.
     */
    class BookingPagerAdapter extends FragmentPagerAdapter {

        BookingPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            BookNowFragment bookNowFragment = new BookNowFragment();
            bookNowFragment.setArguments(bundle);
            return bookNowFragment;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}
