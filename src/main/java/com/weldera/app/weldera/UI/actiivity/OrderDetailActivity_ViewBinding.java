/*
 * Connects the order detail screen's views and five click handlers to an OrderDetailActivity, and
 * later detaches them. The constructor looks up each view by id under a root view and assigns it
 * to a field on the activity. For clickable views it also installs a debounced listener that calls
 * the matching activity method. unbind() reverses this and may be called only once: it nulls every
 * field it set on the activity, then removes the listeners from the views it kept.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.weldera.app.weldera.R;

/**
 * Holds the bound activity, plus each view that received a click listener, so unbind() can reach
 * both after the constructor has finished.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * These five views are kept only so unbind() can remove their listeners. The live chat button
   * has no activity field, so this binding holds the only reference to it.
   */
  private View actionDownloadView;

  private View confirmButtonView;

  private View rateNowButtonView;

  private View cancelButtonView;

  private View liveChatButtonView;

  /**
   * Uses the window's decor view as the search root, so this works only once the activity's
   * content view has been set; otherwise the required lookups find nothing.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source or the view has the wrong class,
   * so a layout change that drops or retypes any of these ids breaks binding at once. The
   * description strings only appear in those error messages.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imagePreReleativelayout = Utils.findRequiredViewAsType(source, R.id.imagePreviewLayout, "field 'imagePreviewLayout'", RelativeLayout.class);
    target.productImagepreview = Utils.findRequiredViewAsType(source, R.id.productImagepreview, "field 'productImagepreview'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.grocery_recyclerView = Utils.findRequiredViewAsType(source, R.id.grocery_recyclerview, "field 'grocery_recyclerview'", RecyclerView.class);
    // A view that needs both a field and a click handler is found once as a plain View, cast for
    // the field, and reused for the listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.action_download, "field 'action_download' and method 'onActionDownloadClick'");
    target.action_download_FabButton = Utils.castView(view, R.id.action_download, "field 'action_download'", FloatingActionButton.class);
    actionDownloadView = view;
    // Each listener captures the final target parameter, not the binding's field, so clicks keep
    // reaching the activity until unbind() removes the listener. The debounced base class ignores
    // a second click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionDownloadClick();
      }
    });
    target.item_statusLinearlayout = Utils.findRequiredViewAsType(source, R.id.item_statusLayout, "field 'item_statusLayout'", LinearLayout.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'", TextView.class);
    target.product_status = Utils.findRequiredViewAsType(source, R.id.product_status, "field 'product_status'", TextView.class);
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", LinearLayout.class);
    target.progressBarHolder = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'progressBarHolder'", FrameLayout.class);
    target.jobStatusCard = Utils.findRequiredViewAsType(source, R.id.jobStatusCard, "field 'jobStatusCard'", CardView.class);
    target.technicianLayout = Utils.findRequiredViewAsType(source, R.id.technicianLayout, "field 'technicianLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirm_button' and method 'onConfirmClick'");
    target.confirm_button = Utils.castView(view, R.id.confirm_button, "field 'confirm_button'", TextView.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    target.servicePreviewcard = Utils.findRequiredViewAsType(source, R.id.servicePreview, "field 'servicePreviewcard'", CardView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.requierementTextview = Utils.findRequiredViewAsType(source, R.id.requirement, "field 'requirement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rateNowButton, "field 'rateNowButton' and method 'onrateNowButtonClick'");
    target.rate_now_button = Utils.castView(view, R.id.rateNowButton, "field 'rateNowButton'", Button.class);
    rateNowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onrateNowButtonClick();
      }
    });
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.ratingLayout, "field 'ratingLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onCancelButtonClick'");
    target.cancel_button = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
    target.bt_cancelled = Utils.findRequiredViewAsType(source, R.id.btcancelled, "field 'btcancelled'", Button.class);
    target.stars = Utils.findRequiredViewAsType(source, R.id.stars, "field 'stars'", RatingBar.class);
    target.carWashLayout = Utils.findRequiredViewAsType(source, R.id.carWashLayout, "field 'carWashLayout'", LinearLayout.class);
    target.othersLayout = Utils.findRequiredViewAsType(source, R.id.othersLayout, "field 'othersLayout'", LinearLayout.class);
    target.pacakageTextview = Utils.findRequiredViewAsType(source, R.id.packageText, "field 'packageText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.descriptionText, "field 'descriptionText'", TextView.class);
    target.requirementText = Utils.findRequiredViewAsType(source, R.id.requirementText, "field 'requirementText'", TextView.class);
    target.serviceIcon = Utils.findRequiredViewAsType(source, R.id.serviceIcon, "field 'serviceIcon'", ImageView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'serviceName'", TextView.class);
    target.technicianName = Utils.findRequiredViewAsType(source, R.id.technicianName, "field 'technicianName'", TextView.class);
    target.serviceUpdateDesc = Utils.findRequiredViewAsType(source, R.id.serviceUpdateDesc, "field 'serviceUpdateDesc'", TextView.class);
    target.serviceStatusView = Utils.findRequiredViewAsType(source, R.id.serviceStatusView, "field 'serviceStatusView'", RecyclerView.class);
    target.layout_order_cancelled = Utils.findRequiredViewAsType(source, R.id.order_cancelled_layout, "field 'layout_order_cancelled'", ConstraintLayout.class);
    target.orderCancelText = Utils.findRequiredViewAsType(source, R.id.orderCancelText, "field 'orderCancelText'", TextView.class);
    target.partsDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.partsDetailRecyclerView, "field 'partsDetailRecyclerView'", RecyclerView.class);
    // The live chat button is bound only for its click method; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.liveChatButton, "method 'onLiveChatClick'");
    liveChatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveChatClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local variable and clears the binding's field before nulling
    // anything. A second call then finds null and throws instead of touching the activity again.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor assigned, in the same order, so the activity no
    // longer points into the released view tree.
    target.imagePreReleativelayout = null;
    target.productImagepreview = null;
    target.recyclerView = null;
    target.grocery_recyclerView = null;
    target.action_download_FabButton = null;
    target.item_statusLinearlayout = null;
    target.product_price = null;
    target.product_status = null;
    target.layout_main = null;
    target.progressBarHolder = null;
    target.jobStatusCard = null;
    target.technicianLayout = null;
    target.confirm_button = null;
    target.servicePreviewcard = null;
    target.dateTextView = null;
    target.timeTextView = null;
    target.requierementTextview = null;
    target.rate_now_button = null;
    target.ratingLayout = null;
    target.cancel_button = null;
    target.bt_cancelled = null;
    target.stars = null;
    target.carWashLayout = null;
    target.othersLayout = null;
    target.pacakageTextview = null;
    target.priceText = null;
    target.descriptionText = null;
    target.requirementText = null;
    target.serviceIcon = null;
    target.serviceName = null;
    target.technicianName = null;
    target.serviceUpdateDesc = null;
    target.serviceStatusView = null;
    target.layout_order_cancelled = null;
    target.orderCancelText = null;
    target.partsDetailRecyclerView = null;

    // Removing the listeners matters because each anonymous listener holds the activity; if a view
    // outlives it, the activity cannot be freed. The view references are then dropped as well.
    actionDownloadView.setOnClickListener(null);
    actionDownloadView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    rateNowButtonView.setOnClickListener(null);
    rateNowButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    liveChatButtonView.setOnClickListener(null);
    liveChatButtonView = null;
  }
}
