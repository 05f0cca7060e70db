/*
 * onViewCreated gives each adapter a list that is kept as a field, then starts two loads. One is
 * the banner request; the other reads the service grid from the local table or from
 * LocationListenerImpl, whose callbacks are the three onDataLoadListener methods at the end. Both
 * service paths finish in openNotifiedService. Banner taps arrive through onItemClick and, like
 * notified ids, resolve through openService, which reads the row again from tbl_services. The
 * lists must exist before either load starts, because the responses only append to them.
 */
package com.weldera.app.weldera.UI.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weldera.app.weldera.Adapters.CategoryItemAdapter;
import com.weldera.app.weldera.Adapters.SliderViewpagerAdapter;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Helper.customclickListener;
import com.weldera.app.weldera.Models.Category;
import com.weldera.app.weldera.Presenter.Category.CategoryInteractor;
import com.weldera.app.weldera.Presenter.LocationListenerImpl;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.UI.actiivity.ServiceBookingFormActivity;
import com.weldera.app.weldera.Utils.LocalStorage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen: a banner slider above a three-column grid of the saved location's services. The
 * services come from tbl_services, or from the server when that table is empty. An optional
 * "cat_id" argument (a service id from a notification) opens that service once they are loaded.
 */
public class HomeFragment extends Fragment implements customclickListener, CategoryInteractor.onDataLoadListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.viewpager)
    AutoScrollViewPager viewPager;
    @BindView(R.id.progressBarHolder)
    FrameLayout loadingLayout;
    SliderViewpagerAdapter sliderViewpagerAdapter;
    CategoryItemAdapter adapter;
    /**
     * Both lists are the same objects the adapters were built with. Responses add to them in place
     * and then notify, so swapping in a new list would leave an adapter showing the old one.
     */
    ArrayList<Category> bannersList;
    ArrayList<Category> categoryArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ButterKnife.bind(this, v);

        // Lists and adapters are set up before setBanner and getServices run below, because those
        // callbacks append to these lists.
        categoryArrayList = new ArrayList<>();
        adapter = new CategoryItemAdapter(categoryArrayList, getContext());
        // Three columns: seven services fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        // The grid takes no part in nested scrolling, which leaves scrolling to the surrounding
        // layout.
        recyclerView.setNestedScrollingEnabled(false);

        bannersList = new ArrayList<>();
        sliderViewpagerAdapter = new SliderViewpagerAdapter(getContext(), bannersList, this);
        viewPager.setClipToPadding(false);
        viewPager.setPageMargin(12);
        viewPager.setAdapter(sliderViewpagerAdapter);
        // Pages advance every 10000 ms, that is 10 s. setInterval below sets the same delay again,
        // and a touch on the pager stops the auto-scroll.
        viewPager.startAutoScroll(10000);
        viewPager.setStopScrollWhenTouch(true);
        viewPager.setInterval(10000);

        setBanner();
        getServices();
    }

    private void getServices() {
        // A non-empty tbl_services is shown directly and no network request is made.
        Cursor cursor = MyApp.getDatabase().get("tbl_services");
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                categoryArrayList.add(new Category(cursor.getString(cursor.getColumnIndex(Params.PARAM_SERVICE_ID)),
                        cursor.getString(cursor.getColumnIndex(Params.PARAM_NAME)),
                        cursor.getString(cursor.getColumnIndex("service_icon"))));
                cursor.moveToNext();
            }
            // The cursor is closed on both branches before anything else happens.
            cursor.close();
            adapter.notifyDataSetChanged();
            // The grid now holds the cached services, so a pending notified service can be looked
            // up and opened.
            openNotifiedService();
        } else {
            cursor.close();
            // Nothing cached: load the saved location's services, which LocationListenerImpl
            // also writes to tbl_services.
            String locationId = LocalStorage.getInstance(getContext()).getString("androhub.app.location");
            // With no saved location (null or "") nothing is requested, the grid stays empty and
            // the loading overlay never appears.
            if (locationId != null && !locationId.equals("")) {
                // This fragment is passed as the listener, so the result comes back through
                // onStartDataLoading, onCategoryDataFinished and onErrorListener below.
                new LocationListenerImpl(this).onChooseLocationListener(getContext(), Apis.getservicesCategorybyLocation + locationId, Request.Method.GET);
            }
        }
    }

    private void setBanner() {
        // Each banner object needs cat_id, image_title, image_path and description. A cat_id is a
        // service id, "0" for a banner that opens nothing.
        StringRequest request = new StringRequest(Request.Method.GET, Apis.getBannerList, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("Banners", response);
                    // A body that is not a JSON array, or an entry that lacks a key, throws
                    // JSONException. The exception is only logged, and parsing stops at that
                    // entry.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        bannersList.add(new Category(jsonObject.getString("cat_id"), jsonObject.getString("image_title"),
                                Params.advtUrl + jsonObject.getString("image_path"), jsonObject.getString("description")));
                    }
                    sliderViewpagerAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A failed banner request changes nothing on screen, so the slider stays as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The request goes on the app-wide Volley queue, and Volley delivers the response to the
        // listener on the main thread.
        MyApp.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onItemClick(int position) {
        // The slider adapter reports the tapped page as a position in bannersList, the same list
        // it was given.
        if (!bannersList.get(position).getId().equals("0")) {
            openService(bannersList.get(position).getId());
        }
    }

    /**
     * Opens the service named by the "cat_id" argument when it is one of the loaded services, then
     * drops the argument so that a later view of this fragment does not open it again.
     */
    private void openNotifiedService() {
        if (getArguments() != null && getArguments().getString("cat_id") != null) {
            String catId = getArguments().getString("cat_id");
            getArguments().remove("cat_id");
            openService(catId);
        }
    }

    /**
     * Starts the booking form for the tbl_services row with this id, with the same extras
     * CategoryItemAdapter puts; does nothing when no row has the id.
     */
    private void openService(String id) {
        // The lookup uses tbl_services rather than the grid list. A banner's cat_id therefore
        // opens only when that id has a row in the table.
        Cursor cursor = MyApp.getDatabase().getItemById("tbl_services", Params.PARAM_SERVICE_ID, id);
        if (cursor.moveToFirst()) {
            Intent intent = new Intent(getContext(), ServiceBookingFormActivity.class);
            intent.putExtra("toolbar_title", cursor.getString(cursor.getColumnIndex(Params.PARAM_NAME)));
            intent.putExtra(Params.PARAM_SERVICE_ID, id);
            intent.putExtra("service_icon", cursor.getString(cursor.getColumnIndex("service_icon")));
            startActivity(intent);
        }
        // The cursor is closed whether or not a row was found.
        cursor.close();
    }

    @Override
    public void onStartDataLoading() {
        // The overlay is shown while the location's services load, and it is hidden again on both
        // finish and error.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCategoryDataFinished(ArrayList<Category> categories) {
        loadingLayout.setVisibility(View.GONE);
        // Appended rather than replaced: this path runs only when tbl_services was empty, so the
        // list is still empty from onViewCreated.
        categoryArrayList.addAll(categories);
        adapter.notifyDataSetChanged();
        openNotifiedService();
    }

    @Override
    public void onErrorListener() {
        loadingLayout.setVisibility(View.GONE);
        // getContext returns null once the fragment is detached, for example when the response
        // arrives after the user left. The toast is skipped in that case.
        if (getContext() != null)
            Toast.makeText(getContext(), "Some Error occured", Toast.LENGTH_LONG).show();
    }
}
