/*
 * An autocomplete field that writes the "product_name" value of the chosen item into the box.
 * Adapter items must therefore be HashMap<String, String> entries, and any other item type fails
 * the cast.
 */
package com.weldera.app.weldera.CustomViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.HashMap;

public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {

        @SuppressWarnings("unchecked")
        HashMap<String, String> hm = (HashMap<String, String>) selectedItem;
        return hm.get("product_name");
    }
}
