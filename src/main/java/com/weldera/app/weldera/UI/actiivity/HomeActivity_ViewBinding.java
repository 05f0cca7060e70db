/*
 * Wires HomeActivity to its inflated layout. The constructor looks up each required id in the
 * source view and either stores it in one of the activity's fields or keeps it privately. It then
 * attaches debounced click listeners that call the activity's handler methods. The private View
 * fields exist so unbind can later detach those listeners. The constructor must run after the
 * layout holding these ids exists, and unbind may run once, leaving the activity's bound fields
 * null.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

/**
 * Links HomeActivity's drawer, toolbar and location fields to its layout and routes the location,
 * share, facebook, footer, support and search bar clicks to their methods. unbind undoes this.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private HomeActivity target;

  /**
   * This and the other private View fields keep every view that got a listener, including footer,
   * support and search bar, which have no field in the activity, so unbind can remove each
   * listener.
   */
  private View locationLayoutView;

  private View shareView;

  private View fbLinkView;

  private View layoutFooterView;

  private View supportView;

  private View searchBarView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * every required lookup fails.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when its id is absent, with the description string naming the
   * field or method, so a layout lacking any of these ids fails here rather than at first use.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The same locationLayout view both fills relativeLayout and triggers onSelectLocation.
    view = Utils.findRequiredView(source, R.id.locationLayout, "field 'relativeLayout' and method 'onSelectLocation'");
    target.relativeLayout = Utils.castView(view, R.id.locationLayout, "field 'relativeLayout'", RelativeLayout.class);
    locationLayoutView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // processed on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectLocation();
      }
    });
    // Views that have no click handler use findRequiredViewAsType, which finds and casts in one
    // step.
    target.navRecyclerview = Utils.findRequiredViewAsType(source, R.id.navRecyclerview, "field 'navRecyclerview'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.curLocation = Utils.findRequiredViewAsType(source, R.id.textLocation, "field 'curLocation'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onshareClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onshareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_link, "field 'fbLink' and method 'onFbLinkClick'");
    target.fbLink = Utils.castView(view, R.id.fb_link, "field 'fbLink'", ImageView.class);
    fbLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFbLinkClick();
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    // layout_footer, support and searchBar have no field, only a click method.
    view = Utils.findRequiredView(source, R.id.layout_footer, "method 'onlayout_footerClick'");
    layoutFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlayout_footerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.support, "method 'onSupportClick'");
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBar, "method 'searchBarClick'");
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBarClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Clearing target before anything else makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.navRecyclerview = null;
    target.mDrawerLayout = null;
    target.curLocation = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.share = null;
    target.fbLink = null;
    target.content = null;

    // The anonymous listeners hold the activity, so they are removed before the references are
    // dropped; a late click then cannot reach the unbound activity.
    locationLayoutView.setOnClickListener(null);
    locationLayoutView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    fbLinkView.setOnClickListener(null);
    fbLinkView = null;
    layoutFooterView.setOnClickListener(null);
    layoutFooterView = null;
    supportView.setOnClickListener(null);
    supportView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
