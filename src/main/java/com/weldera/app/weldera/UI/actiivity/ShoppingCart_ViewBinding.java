/*
 * Connects ShoppingCart's view fields to the views in its layout and wires the empty-button and
 * checkout clicks to its methods; unbind undoes both. The one-argument constructor searches from
 * the activity window's decor view. Each lookup is required, so a missing id or a view of another
 * type fails at bind time instead of leaving a null field. unbind clears target before anything
 * else, so a second call throws IllegalStateException rather than running twice.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class ShoppingCart_ViewBinding implements Unbinder {
  private ShoppingCart target;

  private View emptyButtonClickView;

  private View checkOutView;

  public ShoppingCart_ViewBinding(ShoppingCart target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCart_ViewBinding(final ShoppingCart target, View source) {
    this.target = target;

    View view;
    target.cartItemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'cartItemsRecyclerView'", RecyclerView.class);
    target.text_total_amount = Utils.findRequiredViewAsType(source, R.id.text_total_amount, "field 'text_total_amount'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomCard = Utils.findRequiredViewAsType(source, R.id.bottomCard, "field 'bottomCard'", CardView.class);
    // empty_button is both a field and a click target, so it is found once, cast for the field and
    // kept in emptyButtonClickView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.empty_button, "field 'emptyButton' and method 'OnEmpty_buttonClick'");
    target.emptyButton = Utils.castView(view, R.id.empty_button, "field 'emptyButton'", Button.class);
    emptyButtonClickView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a double tap does not open the category screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEmpty_buttonClick();
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", RelativeLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", FrameLayout.class);
    target.cartitemCount = Utils.findRequiredViewAsType(source, R.id.cartitemCount, "field 'cartitemCount'", TextView.class);
    target.cart_detail_layout = Utils.findRequiredViewAsType(source, R.id.cart_detail_layout, "field 'cart_detail_layout'", LinearLayout.class);
    target.delivery_charge = Utils.findRequiredViewAsType(source, R.id.delivery_charge, "field 'delivery_charge'", TextView.class);
    // check_out has only a click handler and no field, so the view is kept solely for unbind to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.check_out, "method 'onCheckOut'");
    checkOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckOut();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCart target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartItemsRecyclerView = null;
    target.text_total_amount = null;
    target.toolbar = null;
    target.bottomCard = null;
    target.emptyButton = null;
    target.emptyLayout = null;
    target.progress_bar = null;
    target.cartitemCount = null;
    target.cart_detail_layout = null;
    target.delivery_charge = null;

    // Removing the listeners drops the views' references to the activity along with the nulled
    // fields.
    emptyButtonClickView.setOnClickListener(null);
    emptyButtonClickView = null;
    checkOutView.setOnClickListener(null);
    checkOutView = null;
  }
}
