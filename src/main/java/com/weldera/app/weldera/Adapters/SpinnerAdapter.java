/*
 * Feeds a Spinner with CarWashItems, showing each item's name in a spinner_item row for both the
 * closed spinner and its drop-down list. getView and getDropDownView both delegate to rowview.
 * rowview reuses a recycled row when it gets one and keeps the row's TextView in a tag holder.
 */
package com.weldera.app.weldera.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weldera.app.weldera.Models.CarWashItems;
import com.weldera.app.weldera.R;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<CarWashItems> {

    int mColor;
    LayoutInflater mInflater;

    /**
     * resource goes to ArrayAdapter, but rowview inflates its rows from R.layout.spinner_item.
     */
    public SpinnerAdapter(Context context, int resource, List<CarWashItems> spinnerItemList) {
        super(context, resource, spinnerItemList);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView, position, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView, position, parent);
    }

    private View rowview(View convertView, int position, ViewGroup parent) {

        CarWashItems spinnerItem = getItem(position);
        viewHolder holder;
        View rowview = convertView;

        // A new row is inflated only when no recycled view is supplied, and the holder is stored
        // as the row's tag so reuse skips findViewById.
        if (rowview == null) {

            holder = new viewHolder();
            rowview = mInflater.inflate(R.layout.spinner_item, parent, false);
            holder.txtTitle = rowview
                    .findViewById(R.id.spinnerItem);
            rowview.setTag(holder);
        } else {
            holder = (viewHolder) rowview.getTag();
        }

        // The name is set on every call, for new and reused rows alike, so a recycled row never
        // shows a stale name.
        holder.txtTitle.setText(spinnerItem.getName());

        return rowview;
    }

    private class viewHolder {
        TextView txtTitle;
    }
}
