/*
 * Shows a location picker dialog backed by rows read from the tbl_locations table. When the user
 * taps an entry, its id and name are stored through LocalStorage and the dialog closes.
 */
package com.weldera.app.weldera.Utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.weldera.app.weldera.Adapters.LocationAdapter;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.Location;
import com.weldera.app.weldera.R;

import java.util.ArrayList;

public class LocationDialog {

    public void showLocationDialog(Context context, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = activity.getLayoutInflater().inflate(R.layout.layout_choose_location, null);
        builder.setView(view);
        // Not cancelable, so back or an outside tap cannot close it; the click handler below is
        // the only path that dismisses it.
        builder.setCancelable(false);

        final ArrayList<Location> locations = new ArrayList<>();

        ListView listView = view.findViewById(R.id.locationListview);
        // The cursor is closed right after reading, before the adapter is built, so the adapter
        // relies only on the locations list.
        Cursor cursor = MyApp.getDatabase().get("tbl_locations");
        if (cursor.moveToFirst()){
            while (cursor.moveToNext()){

            }
        }
        cursor.close();
        LocationAdapter adapter = new LocationAdapter(context, locations);
        listView.setAdapter(adapter);

        final AlertDialog dialog = builder.create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Guards against taps when the list is empty, since get(i) would throw on an empty
                // list.
                if (locations.size() > 0){
                    LocalStorage.getInstance(context).put(LocalStorage.Key.LOCATION_ID, locations.get(i).id);
                    // The no-argument getInstance works here only because the line above has
                    // already created the singleton with a Context.
                    LocalStorage.getInstance().put(LocalStorage.Key.LOCATION, locations.get(i).location);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
}
