package com.weldera.app.weldera.UI.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weldera.app.weldera.Adapters.ProductsAdapter;
import com.weldera.app.weldera.Adapters.SubcategoryAdapter;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.Category;
import com.weldera.app.weldera.Models.MessageEvents;
import com.weldera.app.weldera.Models.Products;
import com.weldera.app.weldera.Presenter.Category.GrocerySubCategoriesInterator;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.Utils.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One grocery category: its sub-categories in a horizontal strip above the category's products.
 * Argument "_id" is the category id. Products start with the whole category (sub_category_id "")
 * and a tapped sub-category reloads them for that sub-category only. Each product carries its cart
 * quantity and weight from tbl_shopping_cart, which ProductsAdapter shows and changes.
 */
public class SubCategoriesFragment extends Fragment implements GrocerySubCategoriesInterator.onStartLoadingSubcategories,
        GrocerySubCategoriesInterator.startLoadingProducts, GrocerySubCategoriesInterator.ProgressCallback,
        GrocerySubCategoriesInterator.SubcategoriesCallback, GrocerySubCategoriesInterator.ProductsCallback {

    @BindView(R.id.subCategoryRecyclerView)
    RecyclerView subCategoryRecyclerView;
    @BindView(R.id.productsRecyclerView)
    RecyclerView productsRecyclerView;
    @BindView(R.id.progressBarHolder)
    FrameLayout loadingLayout;
    SubcategoryAdapter subcategoryAdapter;
    ProductsAdapter productsAdapter;
    ArrayList<Category> subCategoryList;
    ArrayList<Products> productsList;
    String categoryId;
    /**
     * The sub-category whose products are shown; "" asks for the whole category.
     */
    String subCategoryId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub_categories, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ButterKnife.bind(this, v);
        categoryId = getArguments().getString("_id");

        // Both adapters keep these list instances, so responses change them in place and notify.
        subCategoryList = new ArrayList<>();
        subcategoryAdapter = new SubcategoryAdapter(subCategoryList, getContext());
        subCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        subCategoryRecyclerView.setAdapter(subcategoryAdapter);

        productsList = new ArrayList<>();
        productsAdapter = new ProductsAdapter(productsList, getContext());
        productsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        productsRecyclerView.setAdapter(productsAdapter);

        onSubcategoryClick();
        getSubcategories();
        getProducstByCategories();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop: EventBus throws on a second register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void onSubcategoryClick() {
        subCategoryRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), subCategoryRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                subCategoryId = subCategoryList.get(position).getId();
                getProducstByCategories();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public void getSubcategories() {
        showLoading();
        // POST category_id; the answer is an array of {id, category_id, sub_category_name}.
        StringRequest request = new StringRequest(Request.Method.POST, Apis.grocerysubCategory, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("SubCategories", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    subCategoryList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Category category = new Category();
                        category.setId(jsonObject.getString("id"));
                        category.setSubcategoryName(jsonObject.getString("sub_category_name"));
                        subCategoryList.add(category);
                    }
                    onSuccessfullyFinished();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailed();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("category_id", categoryId);
                return map;
            }
        };
        MyApp.getInstance().addToRequestQueue(request);
    }

    @Override
    public void getProducstByCategories() {
        showLoading();
        final String sub_category_id = subCategoryId;
        // POST category_id and sub_category_id; the answer is an array of products whose
        // product_price, type and orginal_price are parallel comma lists.
        StringRequest request = new StringRequest(Request.Method.POST, Apis.productByCategory, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("ProductsByCategory", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    productsList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Products products = new Products();
                        products.setProduct_id(jsonObject.getString("id"));
                        products.setCategoryId(jsonObject.getString("category_id"));
                        products.setSubCategoryId(jsonObject.getString("sub_category_id"));
                        products.setProduct_name(jsonObject.getString("product_name"));
                        products.setProduct_icon(jsonObject.getString("product_image"));
                        products.setProduct_price(jsonObject.getString("product_price"));
                        products.setQuantityType(jsonObject.getString("type"));
                        products.setOriginal_price(jsonObject.getString("orginal_price"));
                        setCartState(products);
                        productsList.add(products);
                    }
                    onProductsSuccessfullyLoad();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailed();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("category_id", categoryId);
                map.put("sub_category_id", sub_category_id);
                return map;
            }
        };
        MyApp.getInstance().addToRequestQueue(request);
    }

    /**
     * Count and weight come from the product's tbl_shopping_cart row: count "0" and no weight when
     * it is not in the cart. A weight is kept only when it is one of the product's types, because
     * ProductsAdapter selects it in the type spinner.
     */
    void setCartState(Products products) {
        products.setProductCount("0");
        products.setProductWeight(null);
        Cursor cursor = MyApp.getDatabase().getItemById("tbl_shopping_cart", "_product_id", products.getProduct_id());
        if (cursor.moveToFirst()) {
            products.setProductCount(cursor.getString(cursor.getColumnIndex("_product_quantity")));
            String weight = cursor.getString(cursor.getColumnIndex("product_weight"));
            if (weight != null && !weight.isEmpty() && products.getQuantityType() != null
                    && Arrays.asList(products.getQuantityType().split(",")).contains(weight)) {
                products.setProductWeight(weight);
            }
        }
        cursor.close();
    }

    /**
     * ProductsAdapter posts UPDATE_CART after each change to the cart. The host shows no cart
     * badge, so the products take their counts and weights from the cart again: the adapter's
     * weight listener reads the count. The rows already show the change, so they are not rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvents event) {
        if (event.message.equals(Params.UPDATE_CART)) {
            for (Products products : productsList) {
                setCartState(products);
            }
        }
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessfullyFinished() {
        hideLoading();
        subcategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onProductsSuccessfullyLoad() {
        hideLoading();
        productsAdapter.notifyDataSetChanged();
    }

    /**
     * Shared by both requests: the lists keep what they showed before.
     */
    @Override
    public void onFailed() {
        hideLoading();
        if (getContext() != null) {
            Toast.makeText(getContext(), "Some Error Occured,Try again", Toast.LENGTH_LONG).show();
        }
    }
}
