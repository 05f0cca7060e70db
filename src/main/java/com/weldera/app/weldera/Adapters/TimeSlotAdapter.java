/*
 * Presents TimeSlot objects through an ArrayAdapter, writing each slot's text into the spinnerItem
 * TextView of a spinner_item row. A view holder stored as the row's tag lets a recycled row skip
 * the findViewById lookup.
 */
package com.weldera.app.weldera.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weldera.app.weldera.Models.TimeSlot;
import com.weldera.app.weldera.R;

import java.util.List;

/**
 * Shows each booking time slot's text, one row per slot.
 */
public class TimeSlotAdapter extends ArrayAdapter<TimeSlot> {

    LayoutInflater mInflater;

    public TimeSlotAdapter(Context context, List<TimeSlot> timeSlots) {
        super(context, 0, timeSlots);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TimeSlot timeSlot = getItem(position);
        viewHolder holder;
        View rowview = convertView;

        if (rowview == null) {

            holder = new viewHolder();
            rowview = mInflater.inflate(R.layout.spinner_item, parent, false);
            holder.txtTitle = rowview
                    .findViewById(R.id.spinnerItem);
            // The else branch casts this tag back, so any row passed in as convertView must have
            // been built by this method.
            rowview.setTag(holder);
        } else {
            holder = (viewHolder) rowview.getTag();
        }

        holder.txtTitle.setText(timeSlot.getSlot());

        return rowview;
    }

    private class viewHolder {
        TextView txtTitle;
    }
}
