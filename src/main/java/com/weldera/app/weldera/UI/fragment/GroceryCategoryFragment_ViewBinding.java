/*
 * Holds ButterKnife view bindings for GroceryCategoryFragment. The constructor looks up the grid,
 * the banner pager, the loading overlay and the scroll view in the inflated layout and writes them
 * into the fragment's fields, and unbind sets those fields back to null.
 */
package com.weldera.app.weldera.UI.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.weldera.app.weldera.R;

public class GroceryCategoryFragment_ViewBinding implements Unbinder {
  private GroceryCategoryFragment target;

  public GroceryCategoryFragment_ViewBinding(GroceryCategoryFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", AutoScrollViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'loadingLayout'", FrameLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    GroceryCategoryFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewPager = null;
    target.loadingLayout = null;
    target.nestedScrollView = null;
  }
}
