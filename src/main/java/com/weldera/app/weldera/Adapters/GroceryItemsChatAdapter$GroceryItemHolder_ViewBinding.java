/*
 * Fills a GroceryItemHolder's name text and delete icon from the views with ids grocery_name and
 * delete in the row. unbind drops both references, so the holder no longer points at the views.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class GroceryItemsChatAdapter$GroceryItemHolder_ViewBinding implements Unbinder {
  private GroceryItemsChatAdapter.GroceryItemHolder target;

  public GroceryItemsChatAdapter$GroceryItemHolder_ViewBinding(
      GroceryItemsChatAdapter.GroceryItemHolder target, View source) {
    this.target = target;

    target.grocery_name = Utils.findRequiredViewAsType(source, R.id.grocery_name, "field 'grocery_name'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroceryItemsChatAdapter.GroceryItemHolder target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grocery_name = null;
    target.delete = null;
  }
}
