/*
 * Downloads the location list and replaces the local locations table with it. fetchallLocation
 * sends the request. When the reply arrives, the dbQuery callback clears the table, inserts one
 * row per array element and then receives onSuccess.
 */
package com.weldera.app.weldera.Presenter.Splash;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.weldera.app.weldera.Presenter.NetworkTask.NetworkTaskImpl;
import com.weldera.app.weldera.Presenter.NetworkTask.NetworkTaskListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashImpl implements NetworkTaskListener.OnNetworkTaskListener, SplashPresenter.fetchlocation {

    NetworkTaskImpl networkTaskPerformer=new NetworkTaskImpl(this);
    SplashPresenter.dbQuery query;
    public SplashImpl(SplashPresenter.dbQuery query) {
       this.query=query;
    }

    @Override
    public void onNetworkTaskStarted() {

    }

    @Override
    public void onNetworkTaskFinished(String result) {
        Log.e("Locations", result);
        ContentValues values=new ContentValues();

        try {
            JSONArray jsonArray = new JSONArray(result);
            // Delete runs only after the text parses as an array, so an unparseable reply leaves
            // the old rows in place; a bad element later stops the loop and keeps the rows
            // inserted so far.
            query.delete();
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // One ContentValues object is reused, and all three keys are overwritten on each
                // pass, so no value carries over between rows.
                values.put("_location_id", jsonObject.getString("id"));
                values.put("_location_name", jsonObject.getString("location_name"));
                values.put("status", jsonObject.getString("status"));
                query.insertintoDb("tbl_locations", values);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after both the parsed path and the failed-parse path, so the caller proceeds
        // either way.
        query.onSuccess();
    }

    @Override
    public void onSomeErrorOccured(Object ob) {

    }

    @Override
    public void fetchallLocation(String url, Context context, int requestType) {
        networkTaskPerformer.OngetRequest(url,requestType);

    }
}
