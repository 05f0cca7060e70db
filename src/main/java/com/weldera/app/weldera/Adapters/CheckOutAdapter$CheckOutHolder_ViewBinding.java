/*
 * Connects the five views of a checkout product row to a CheckOutAdapter.CheckOutHolder. The
 * constructor, reached through ButterKnife.bind, looks each view up by resource id and type-checks
 * it, and unbind clears the same fields. Lookups throw if the layout lacks an id or holds another
 * widget type, and unbind is allowed only once.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class CheckOutAdapter$CheckOutHolder_ViewBinding implements Unbinder {
  private CheckOutAdapter.CheckOutHolder target;

  public CheckOutAdapter$CheckOutHolder_ViewBinding(CheckOutAdapter.CheckOutHolder target,
      View source) {
    this.target = target;

    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'", TextView.class);
    target.product_icon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'product_icon'", ImageView.class);
    target.product_quantity = Utils.findRequiredViewAsType(source, R.id.product_quantity, "field 'product_quantity'", TextView.class);
    target.product_weight = Utils.findRequiredViewAsType(source, R.id.product_weight, "field 'product_weight'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckOutAdapter.CheckOutHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the guard above catch a repeated unbind.
    this.target = null;

    target.product_name = null;
    target.product_price = null;
    target.product_icon = null;
    target.product_quantity = null;
    target.product_weight = null;
  }
}
