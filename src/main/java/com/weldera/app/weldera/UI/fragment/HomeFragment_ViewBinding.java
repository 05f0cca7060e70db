/*
 * Fills HomeFragment's grid, slider and loading-overlay fields from its layout by id when
 * constructed, and clears them in unbind. Each lookup throws if the id is missing or the view has
 * a different class, and a second unbind throws IllegalStateException.
 */
package com.weldera.app.weldera.UI.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.weldera.app.weldera.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", AutoScrollViewPager.class);
    // This is the overlay that HomeFragment shows and hides around the location services load.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'loadingLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewPager = null;
    target.loadingLayout = null;
  }
}
