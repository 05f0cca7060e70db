/*
 * Binds a SubcategoryAdapter.CategoryItemHolder's name text and divider to row views by id, and
 * clears both on unbind. Unbinding twice throws IllegalStateException because target is already
 * null.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class SubcategoryAdapter$CategoryItemHolder_ViewBinding implements Unbinder {
    private SubcategoryAdapter.CategoryItemHolder target;

    @UiThread
    public SubcategoryAdapter$CategoryItemHolder_ViewBinding(SubcategoryAdapter.CategoryItemHolder holder, View view) {
        this.target = holder;
        holder.sub_cat_name = Utils.findRequiredViewAsType(view, R.id.sub_cat_name, "field 'sub_cat_name'", TextView.class);
        // The divider is looked up as a plain View, with no type check.
        holder.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        SubcategoryAdapter.CategoryItemHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first, so the null check above catches any repeated call.
        this.target = null;
        holder.sub_cat_name = null;
        holder.divider = null;
    }
}
