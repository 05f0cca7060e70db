/*
 * Connects each view field of an OrderHistoryDetailAdapter.ItemsHolder to the matching child of a
 * row view, and later clears those fields again. The constructor looks every field up by resource
 * id and casts it to the field's type. unbind nulls the same ten fields, and it can succeed only
 * once per binding object because it clears the stored target first.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderHistoryDetailAdapter$ItemsHolder_ViewBinding implements Unbinder {
  private OrderHistoryDetailAdapter.ItemsHolder target;

  public OrderHistoryDetailAdapter$ItemsHolder_ViewBinding(OrderHistoryDetailAdapter.ItemsHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent from
    // source or the view is of another type. Each id below must therefore exist in the row layout
    // with a matching type.
    target.order_date = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'order_date'", TextView.class);
    target.order_image = Utils.findRequiredViewAsType(source, R.id.order_image, "field 'order_image'", CircleImageView.class);
    target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
    // The order_id field is filled from the order_number id, not from an id of the same name.
    target.order_id = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_id'", TextView.class);
    target.order_price = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
    target.order_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", TextView.class);
    target.qty = Utils.findRequiredViewAsType(source, R.id.qty, "field 'qty'", TextView.class);
    // div is fetched as a plain View with no cast, so any view type under that id is accepted.
    target.div = Utils.findRequiredView(source, R.id.div, "field 'div'");
    target.rateNowButton = Utils.findRequiredViewAsType(source, R.id.rateNowButton, "field 'rateNowButton'", Button.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.stars, "field 'ratingBar'", AppCompatRatingBar.class);
  }

  @Override
  public void unbind() {
    OrderHistoryDetailAdapter.ItemsHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_date = null;
    target.order_image = null;
    target.order_name = null;
    target.order_id = null;
    target.order_price = null;
    target.order_status = null;
    target.qty = null;
    target.div = null;
    target.rateNowButton = null;
    target.ratingBar = null;
  }
}
