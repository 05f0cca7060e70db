/*
 * Presents Location objects through an ArrayAdapter. getView reuses a recycled row when one is
 * passed in and otherwise inflates spinner_items. It then writes the location's name into the
 * row's location_name TextView.
 */
package com.weldera.app.weldera.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weldera.app.weldera.Models.Location;
import com.weldera.app.weldera.R;

import java.util.ArrayList;

/**
 * Shows each location's name in a spinner_items row, for the location lists.
 */
public class LocationAdapter extends ArrayAdapter<Location> {

    LayoutInflater mInflater;

    public LocationAdapter(Context context, ArrayList<Location> locations) {
        super(context, R.layout.spinner_items, locations);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Location location = getItem(position);
        View rowview = convertView;

        // A null convertView means there is no row to recycle. A recycled row keeps its layout, so
        // only its text is rewritten below, and findViewById runs on every call because nothing is
        // cached in the tag.
        if (rowview == null) {
            rowview = mInflater.inflate(R.layout.spinner_items, parent, false);
        }

        TextView txtTitle = rowview.findViewById(R.id.location_name);
        txtTitle.setText(location.location);

        return rowview;
    }
}
