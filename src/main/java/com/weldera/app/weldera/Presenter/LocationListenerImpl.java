/*
 * Loads services from a URL and turns each element of the JSON array response into a Category. It
 * also stores the same three fields as a row of tbl_services, then hands the list to the load
 * listener. A request starts in onChooseLocationListener, which passes the URL and request code to
 * a NetworkTaskImpl built with this object as its listener. That task's start, finish and error
 * callbacks are relayed to the onDataLoadListener given at construction.
 */
package com.weldera.app.weldera.Presenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.Category;
import com.weldera.app.weldera.Presenter.Category.CategoryInteractor;
import com.weldera.app.weldera.Presenter.NetworkTask.NetworkTaskImpl;
import com.weldera.app.weldera.Presenter.NetworkTask.NetworkTaskListener;
import com.weldera.app.weldera.database.Database;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationListenerImpl implements CategoryInteractor.locationListener, NetworkTaskListener.OnNetworkTaskListener {

    CategoryInteractor.onDataLoadListener caOnDataLoadListener;
    /**
     * Created during field initialisation, so this instance receives network callbacks from the
     * first request on.
     */
    NetworkTaskImpl networkTask = new NetworkTaskImpl(this);
    Database database;

    /**
     * The tbl_services row count, read once at construction; later inserts do not change it.
     */
    int count;

    public LocationListenerImpl(CategoryInteractor.onDataLoadListener caOnDataLoadListener) {
        this.caOnDataLoadListener = caOnDataLoadListener;

        database = MyApp.getDatabase();

        Cursor cursor = database.get("tbl_services");

        count =  cursor.getCount();
        // The cursor is closed as soon as it has been counted; only the number is kept.
        cursor.close();

    }

    @Override
    public void onChooseLocationListener(Context context, String url, int requestCode) {

        Log.e("url",url);

            // The context argument is not passed on; only the URL and request code reach the GET
            // request.
            networkTask.OngetRequest(url, requestCode);


    }

    @Override
    public void onNetworkTaskStarted() {
        caOnDataLoadListener.onStartDataLoading();
    }

    @Override
    public void onNetworkTaskFinished(String response) {


        Log.e("Response", response);

        ArrayList<Category> categoryArrayList = new ArrayList<>();

        try {

            // The response must be a top-level JSON array; an object, or any element without id,
            // service_name or thumbnail_image, throws JSONException and ends in onErrorListener.
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // For [{"id":"4","service_name":"Weld","thumbnail_image":"a.png"}], the list gets
                // one Category and tbl_services gets one row whose service_icon is "a.png".
                categoryArrayList.add(new Category(jsonObject.getString("id"), jsonObject.getString("service_name"), jsonObject.getString("thumbnail_image")));

                ContentValues values = new ContentValues();
                values.put(Params.PARAM_SERVICE_ID, jsonObject.getString("id"));
                values.put(Params.PARAM_NAME, jsonObject.getString("service_name"));
                values.put("service_icon", jsonObject.getString("thumbnail_image"));

                // Rows are written as each element is parsed. A failure at a later element
                // therefore leaves the earlier rows inserted, while the listener gets
                // onErrorListener instead of a list.
                database.insert("tbl_services",values);


            }

            // An empty array still counts as success and delivers an empty list.
            caOnDataLoadListener.onCategoryDataFinished(categoryArrayList);


        } catch (JSONException e) {
            caOnDataLoadListener.onErrorListener();
        }

    }

    @Override
    public void onSomeErrorOccured(Object errorMessage) {
        // Network errors take the same failure path as parse errors, and the error object is not
        // inspected.
        caOnDataLoadListener.onErrorListener();
    }
}
