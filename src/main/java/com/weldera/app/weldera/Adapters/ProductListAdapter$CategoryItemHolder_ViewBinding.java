/*
 * Fills and clears the icon and title fields of a ProductListAdapter.CategoryItemHolder from a row
 * view. The constructor looks up both fields by id and type, and throws an exception naming the
 * field if either is missing or mistyped. unbind nulls both fields and throws once the binding is
 * already cleared.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class ProductListAdapter$CategoryItemHolder_ViewBinding implements Unbinder {
  private ProductListAdapter.CategoryItemHolder target;

  public ProductListAdapter$CategoryItemHolder_ViewBinding(ProductListAdapter.CategoryItemHolder target,
      View source) {
    this.target = target;

    target.category_icon = Utils.findRequiredViewAsType(source, R.id.category_icon, "field 'category_icon'", ImageView.class);
    target.category_title = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'category_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductListAdapter.CategoryItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_icon = null;
    target.category_title = null;
  }
}
