/*
 * Wires the icon and title views of a category grid cell into a
 * CategoryItemAdapter.CategoryItemHolder when the holder calls ButterKnife.bind, and nulls them
 * again in unbind. Both lookups throw if the id is missing or the view has another widget type.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class CategoryItemAdapter$CategoryItemHolder_ViewBinding implements Unbinder {
  private CategoryItemAdapter.CategoryItemHolder target;

  public CategoryItemAdapter$CategoryItemHolder_ViewBinding(CategoryItemAdapter.CategoryItemHolder target,
      View source) {
    this.target = target;

    target.category_icon = Utils.findRequiredViewAsType(source, R.id.category_icon, "field 'category_icon'", ImageView.class);
    target.category_title = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'category_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryItemAdapter.CategoryItemHolder target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_icon = null;
    target.category_title = null;
  }
}
