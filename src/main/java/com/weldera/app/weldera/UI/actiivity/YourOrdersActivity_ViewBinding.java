/*
 * Binds YourOrdersActivity's toolbar, tab strip and view pager by id and nulls them in unbind. The
 * tabLayout field is bound to the view with id tabs, so changing the tab layout's id in the layout
 * breaks binding. Each lookup is required and checked against its type. unbind clears target
 * first, so a second call throws IllegalStateException.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.weldera.app.weldera.R;

public class YourOrdersActivity_ViewBinding implements Unbinder {
  private YourOrdersActivity target;

  public YourOrdersActivity_ViewBinding(YourOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YourOrdersActivity_ViewBinding(YourOrdersActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    YourOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
