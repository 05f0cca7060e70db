/*
 * Reads every row of tbl_locations into a list in onCreate and shows it through LocationAdapter.
 * Tapping a row stores its id, name and status in LocalStorage, clears tbl_services and hands the
 * fetch of that location's services to LocationListenerImpl. This activity receives the
 * CategoryInteractor callbacks: loading shows a blocking dialog, a finished load opens
 * HomeActivity and closes this screen, and an error only shows a toast and leaves the list usable.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.weldera.app.weldera.Adapters.LocationAdapter;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.Category;
import com.weldera.app.weldera.Models.Location;
import com.weldera.app.weldera.Presenter.Category.CategoryInteractor;
import com.weldera.app.weldera.Presenter.LocationListenerImpl;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.Utils.LocalStorage;

import java.util.ArrayList;

/**
 * Lists the locations of tbl_locations. A choice is saved, the services of that location replace
 * tbl_services, and home opens.
 */
public class LocationChooserActivity extends BaseActivity implements CategoryInteractor.onDataLoadListener {

    /**
     * Filled once from the database. The click handler indexes it by list position, so its order
     * must match what the adapter shows.
     */
    ArrayList<Location> locations = new ArrayList<>();
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_chooser);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so no second location can be tapped while a fetch runs.
        progressDialog.setCancelable(false);

        ListView locationListview = findViewById(R.id.locationListview);
        // Filled before the adapter is created, so the list is complete when first drawn.
        getLocations();
        LocationAdapter adapter = new LocationAdapter(this, locations);
        locationListview.setAdapter(adapter);

        locationListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Location location = locations.get(position);
                LocalStorage.getInstance(LocationChooserActivity.this).put("androhub.app.location", location.id);
                LocalStorage.getInstance().put("androhub.app.location_name", location.location);
                LocalStorage.getInstance().put("status", location.status);
                // LocationListenerImpl inserts without deleting, so the old location's services
                // are cleared first.
                MyApp.getDatabase().deleteAll("tbl_services");
                // The URL is the base plus the chosen id: for example, id "7" gives
                // getservicesCategorybyLocation + "7".
                new LocationListenerImpl(LocationChooserActivity.this).onChooseLocationListener(LocationChooserActivity.this, Apis.getservicesCategorybyLocation + location.id, Request.Method.GET);
            }
        });
    }

    private void getLocations() {
        Cursor cursor = MyApp.getDatabase().get("tbl_locations");
        // On an empty table the cursor already counts as after the last row, so the loop adds
        // nothing and the list stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Location location = new Location(cursor.getString(cursor.getColumnIndex("_location_id")),
                    cursor.getString(cursor.getColumnIndex("_location_name")),
                    cursor.getString(cursor.getColumnIndex("status")));
            locations.add(location);
            cursor.moveToNext();
        }
        cursor.close();
    }

    @Override
    public void onStartDataLoading() {
        progressDialog.show();
    }

    @Override
    public void onCategoryDataFinished(ArrayList<Category> categories) {
        progressDialog.dismiss();
        startActivity(new Intent(LocationChooserActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    public void onErrorListener() {
        progressDialog.dismiss();
        Toast.makeText(getApplicationContext(), "Some Error occured", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also dismissed here so a dialog still showing when the activity is destroyed does not
        // outlive it.
        progressDialog.dismiss();
    }
}
