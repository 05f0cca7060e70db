/*
 * Builds a grocery category screen with a two-column grid of categories and an auto-scrolling
 * banner pager. Both are filled by Volley requests queued through MyApp when the view is created.
 * Each list is held in a field that its adapter reads directly, so each response appends to the
 * list and then notifies the adapter. Tapping a grid cell or a banner replaces R.id.container with
 * a SubCategoriesFragment that receives the category id as "_id", and the change is added to the
 * back stack. A banner tap only navigates when its id matches a category that has already loaded.
 */
package com.weldera.app.weldera.UI.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.dgreenhalgh.android.simpleitemdecoration.grid.GridDividerItemDecoration;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weldera.app.weldera.Adapters.GroceryItemAdapter;
import com.weldera.app.weldera.Adapters.SliderViewpagerAdapter;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.CustomViews.BottomNavigationViewBehavior;
import com.weldera.app.weldera.Helper.customclickListener;
import com.weldera.app.weldera.Models.Category;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.UI.actiivity.GroceryCategoryActivity;
import com.weldera.app.weldera.Utils.RecyclerTouchListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements customclickListener so that the slider adapter, which receives this fragment, can
 * report banner taps through onItemClick.
 */
public class GroceryCategoryFragment extends Fragment implements customclickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.viewpager)
    AutoScrollViewPager viewPager;
    SliderViewpagerAdapter sliderViewpagerAdapter;
    @BindView(R.id.progressBarHolder)
    FrameLayout loadingLayout;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScrollView;
    GroceryItemAdapter adapter;
    /**
     * Banner entries reuse Category, storing cat_id as the id, image_title as the name, a full
     * image URL and the description.
     */
    ArrayList<Category> bannersList;

    /**
     * Shared with GroceryItemAdapter, so list positions are grid positions; the click handler and
     * getGroceryName both read it directly.
     */
    ArrayList<Category> groceryItemsArray;
    BottomNavigationView bottomNavigationView;
    CoordinatorLayout.LayoutParams layoutParams;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_grocery_categories, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ButterKnife.bind(this, v);
        // The loading overlay is hidden when the category request answers or fails.
        loadingLayout.setVisibility(View.VISIBLE);

        // The list and adapter must exist before getCategories runs, because its response appends
        // to this same list.
        groceryItemsArray = new ArrayList<>();
        adapter = new GroceryItemAdapter(groceryItemsArray, getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        // Nested scrolling is off so the grid scrolls together with the banner inside the outer
        // NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false);
        bannersList = new ArrayList<>();
        sliderViewpagerAdapter = new SliderViewpagerAdapter(getContext(), bannersList, this);
        viewPager.setClipToPadding(false);
        viewPager.setPageMargin(12);
        viewPager.setAdapter(sliderViewpagerAdapter);
        // Auto-scroll starts with a 10000 ms delay, and setInterval below sets the same 10000 ms
        // page interval; a touch pauses scrolling.
        viewPager.startAutoScroll(10000);
        viewPager.setStopScrollWhenTouch(true);
        viewPager.setInterval(10000);

        if (getActivity() != null) {
            bottomNavigationView = getActivity().findViewById(R.id.bottommenu);
        }
        bottomNavigationView.invalidate();
        GroceryCategoryActivity activity = (GroceryCategoryActivity) getActivity();
        // The hide-on-scroll behavior is attached to the bottom navigation only if the grid
        // already measures as scrollable at this point.
        layoutParams = (CoordinatorLayout.LayoutParams) bottomNavigationView.getLayoutParams();
        if (isRecyclerScrollable(recyclerView)) {
            layoutParams.setBehavior(new BottomNavigationViewBehavior());
        }
        // Both requests are sent without waiting for each other, so the banner and category
        // responses can arrive in either order.
        setBanner();
        getCategories();
        onRecyclerviewItemClick();
    }
    /**
     * True when either scroll range exceeds the matching view size; for example, a vertical range
     * of 1800 against a height of 1200 returns true.
     */
    public boolean isRecyclerScrollable(RecyclerView rv) {
        return (rv.computeHorizontalScrollRange()) > rv.getWidth() || (rv.computeVerticalScrollRange()) > rv.getHeight();
    }
    private void onRecyclerviewItemClick() {
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    // The touched position indexes groceryItemsArray directly, and its id becomes
                    // the sub-category argument.
                    bundle.putString("_id", groceryItemsArray.get(position).getId());
                    SubCategoriesFragment fragment = new SubCategoriesFragment();
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragmentTransaction.replace(R.id.container, fragment);
                    // The back stack entry is named after the tapped category.
                    fragmentTransaction.addToBackStack(groceryItemsArray.get(position).getCategory_name());
                    fragmentTransaction.commit();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getCategories() {
        JsonArrayRequest request = new JsonArrayRequest(Apis.groceryCategory, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // A JSONException on one entry ends the loop and keeps the entries parsed
                    // before it; the code after the catch still hides the overlay and refreshes
                    // the grid.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);
                        Category category = new Category(jsonObject.getString("id"),
                                jsonObject.getString("category_name"),
                                jsonObject.getString("images"));
                        groceryItemsArray.add(category);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loadingLayout.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();

                Drawable horizontalDivider = null;
                Drawable verticalDivider = null;
                // If the fragment is detached, both dividers stay null.
                if(getContext() != null) {
                    horizontalDivider = ContextCompat.getDrawable(getContext(), R.drawable.line_divider);
                    verticalDivider = ContextCompat.getDrawable(getContext(), R.drawable.line_divider);
                }
                // Dividers are only added once there are at least two categories; each successful
                // response adds one more decoration.
                if (groceryItemsArray.size() > 1)
                    recyclerView.addItemDecoration(new GridDividerItemDecoration(horizontalDivider, verticalDivider, 2));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the overlay is still hidden and the content is shown, but the grid
                // stays empty.
                loadingLayout.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Some Error Occured,Try again", Toast.LENGTH_LONG).show();
                }
            }
        });
        MyApp.getInstance().addToRequestQueue(request);
    }

    private void setBanner() {
        StringRequest request = new StringRequest(Request.Method.GET, Apis.grocerybanner, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                    try {
                        Log.e("BAnners",response);
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // The stored image is the fixed slider path followed by image_path.
                            bannersList.add(new Category(jsonObject.getString("cat_id"),jsonObject.getString("image_title"),
                                    "https://grocery.example/backend/product_image/slider/" + jsonObject.getString("image_path"),jsonObject.getString("description")));
                        }
                        sliderViewpagerAdapter.notifyDataSetChanged();
                    } catch(JSONException e){
                        e.printStackTrace();
                    }

            }
        }, new Response.ErrorListener() {
            // Banner failures are ignored, so the pager stays empty.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        MyApp.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onItemClick(int position) {
        // A banner does nothing when its id is "0" or matches no loaded category, which includes
        // the case where categories have not arrived yet.
        if(!bannersList.get(position).getId().equals("0") && getGroceryName(bannersList.get(position).getId()) != null) {
            Bundle bundle = new Bundle();
            bundle.putString("_id", bannersList.get(position).getId());
            SubCategoriesFragment fragment = new SubCategoriesFragment();
            fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.addToBackStack(getGroceryName(bannersList.get(position).getId()));
            fragmentTransaction.commit();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        Log.e("OnPause","True");
    }
    @Override
    public void onStop() {
        super.onStop();
        Log.e("onStop","True");
    }

    /**
     * Scans every category; if several share the id, the last one's name is returned, and null is
     * returned when none match.
     */
    String getGroceryName(String id) {
        String categoryName = null;
        for(Category category:groceryItemsArray) {
            if(category.getId().equals(id)) {
                categoryName = category.getCategory_name();
            }
        }
        return categoryName;
    }
}
