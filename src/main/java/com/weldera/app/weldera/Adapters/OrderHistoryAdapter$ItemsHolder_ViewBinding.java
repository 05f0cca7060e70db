/*
 * Fills every view field that an order row's holder needs from the row view, using typed lookups
 * for widgets and plain View lookups for the two separators. unbind drops the reference to the
 * holder and nulls each field it filled. After that, the binder cannot be reused, because a second
 * unbind throws IllegalStateException.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class OrderHistoryAdapter$ItemsHolder_ViewBinding implements Unbinder {
  private OrderHistoryAdapter.ItemsHolder target;

  public OrderHistoryAdapter$ItemsHolder_ViewBinding(OrderHistoryAdapter.ItemsHolder target,
      View source) {
    this.target = target;

    target.order_date = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'order_date'", TextView.class);
    // The field order_id is filled from the view whose id is order_number, not one named order_id.
    target.order_id = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_id'", TextView.class);
    target.order_price = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
    target.order_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", TextView.class);
    target.rateNowButton = Utils.findRequiredViewAsType(source, R.id.rateNowButton, "field 'rateNowButton'", Button.class);
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.productLayout, "field 'productLayout'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    // divider and div are kept as plain View, because only their visibility is changed, so no cast
    // is needed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", Button.class);
    target.btcancelled = Utils.findRequiredViewAsType(source, R.id.btcancelled, "field 'btcancelled'", Button.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.div = Utils.findRequiredView(source, R.id.div, "field 'div'");
  }

  @Override
  public void unbind() {
    OrderHistoryAdapter.ItemsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so even a partly finished unbind makes
    // any later call fail at the null check above.
    this.target = null;

    target.order_date = null;
    target.order_id = null;
    target.order_price = null;
    target.order_status = null;
    target.rateNowButton = null;
    target.productLayout = null;
    target.cardView = null;
    target.divider = null;
    target.cancelButton = null;
    target.btcancelled = null;
    target.linearlayout = null;
    target.count = null;
    target.div = null;
  }
}
