package com.weldera.app.weldera.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weldera.app.weldera.Models.Products;
import com.weldera.app.weldera.R;

import java.util.List;

/**
 * Rows of the product suggestion list under the grocery chat input: each product's name and its
 * first price. The activity handles the taps.
 */
public class ProductSuggestionAdapter extends ArrayAdapter<Products> {

    LayoutInflater mInflater;

    public ProductSuggestionAdapter(Context context, List<Products> productsList) {
        super(context, 0, productsList);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Products products = getItem(position);
        viewHolder holder;
        View rowview = convertView;

        if (rowview == null) {

            holder = new viewHolder();
            rowview = mInflater.inflate(R.layout.product_suggestion_item, parent, false);
            holder.txtName = rowview.findViewById(R.id.suggestion_name);
            holder.txtPrice = rowview.findViewById(R.id.suggestion_price);
            rowview.setTag(holder);
        } else {
            holder = (viewHolder) rowview.getTag();
        }

        holder.txtName.setText(products.getProduct_name());
        // The price is a comma list parallel to the product's types; the first entry is shown.
        holder.txtPrice.setText(getContext().getResources().getString(R.string.Rs) + " " + products.getProduct_price().split(",")[0]);

        return rowview;
    }

    private class viewHolder {
        TextView txtName;
        TextView txtPrice;
    }
}
