/*
 * Connects three views of a SubCategoriesFragment's inflated layout to the fragment's fields when
 * it is constructed, and nulls those fields again in unbind. Both steps share the target field,
 * which unbind clears, so an instance binds once and unbinds once.
 */
package com.weldera.app.weldera.UI.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class SubCategoriesFragment_ViewBinding implements Unbinder {
  private SubCategoriesFragment target;

  public SubCategoriesFragment_ViewBinding(SubCategoriesFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes ButterKnife throw, naming the quoted field.
    target.subCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.subCategoryRecyclerView, "field 'subCategoryRecyclerView'", RecyclerView.class);
    target.productsRecyclerView = Utils.findRequiredViewAsType(source, R.id.productsRecyclerView, "field 'productsRecyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'loadingLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SubCategoriesFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subCategoryRecyclerView = null;
    target.productsRecyclerView = null;
    target.loadingLayout = null;
  }
}
