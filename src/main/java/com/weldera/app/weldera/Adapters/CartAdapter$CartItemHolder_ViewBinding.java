/*
 * Attaches the views of one cart row layout to a CartAdapter.CartItemHolder and later detaches
 * them. The constructor runs when the holder calls ButterKnife.bind. It looks up each of the ten
 * views in the row by its resource id, checks it against the field's widget type and stores it in
 * the holder. unbind then nulls the same fields, so calls must come in that order, and unbind may
 * run only once per binder.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class CartAdapter$CartItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets this to null so that a second call can be
   * detected.
   */
  private CartAdapter.CartItemHolder target;

  public CartAdapter$CartItemHolder_ViewBinding(CartAdapter.CartItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is of another widget type,
    // so the row layout must contain all ten ids with matching types.
    target.cart_item_name = Utils.findRequiredViewAsType(source, R.id.cart_item_name, "field 'cart_item_name'", TextView.class);
    target.item_price = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'item_price'", TextView.class);
    target.itemCount = Utils.findRequiredViewAsType(source, R.id.itemCount, "field 'itemCount'", TextView.class);
    target.plusButton = Utils.findRequiredViewAsType(source, R.id.plus_button, "field 'plusButton'", Button.class);
    target.minusButton = Utils.findRequiredViewAsType(source, R.id.minus_button, "field 'minusButton'", Button.class);
    target.icon_delete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'icon_delete'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.Progressbar, "field 'progressbar'", ProgressBar.class);
    target.cartitem_icon = Utils.findRequiredViewAsType(source, R.id.cartitem_icon, "field 'cartitem_icon'", ImageView.class);
    target.item_qty = Utils.findRequiredViewAsType(source, R.id.item_qty, "field 'item_qty'", TextView.class);
    target.original_price = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'original_price'", TextView.class);
  }

  @Override
  public void unbind() {
    CartAdapter.CartItemHolder target = this.target;
    // Reading and clearing target first makes a repeated unbind throw instead of quietly nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cart_item_name = null;
    target.item_price = null;
    target.itemCount = null;
    target.plusButton = null;
    target.minusButton = null;
    target.icon_delete = null;
    target.progressbar = null;
    target.cartitem_icon = null;
    target.item_qty = null;
    target.original_price = null;
  }
}
