/*
 * Fills a CategoryItemHolder's icon and title fields from the views with ids category_icon and
 * category_title in the grid item, and nulls them on unbind. A missing or mistyped view makes the
 * constructor throw.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class GroceryItemAdapter$CategoryItemHolder_ViewBinding implements Unbinder {
  private GroceryItemAdapter.CategoryItemHolder target;

  public GroceryItemAdapter$CategoryItemHolder_ViewBinding(GroceryItemAdapter.CategoryItemHolder target,
      View source) {
    this.target = target;

    target.category_icon = Utils.findRequiredViewAsType(source, R.id.category_icon, "field 'category_icon'", ImageView.class);
    target.category_title = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'category_title'", TextView.class);
  }

  @Override
  public void unbind() {
    GroceryItemAdapter.CategoryItemHolder target = this.target;
    // target is nulled first, so calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_icon = null;
    target.category_title = null;
  }
}
