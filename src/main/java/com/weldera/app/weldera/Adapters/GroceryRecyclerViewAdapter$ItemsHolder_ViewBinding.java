/*
 * Connects the grocery item row holder to its twenty-six child views. The constructor finds each
 * view by resource id inside the row and writes it into the holder's matching field. Unbind later
 * nulls every one of those fields and drops the holder reference. The binding is built once per
 * holder on the UI thread, and unbind may run at most once; a second call throws.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class GroceryRecyclerViewAdapter$ItemsHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private GroceryRecyclerViewAdapter.ItemsHolder target;

  @UiThread
  public GroceryRecyclerViewAdapter$ItemsHolder_ViewBinding(GroceryRecyclerViewAdapter.ItemsHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent from the row
    // or the view has a different class, so the row layout must contain all of these views.
    target.viewAlltext = Utils.findRequiredViewAsType(source, R.id.viewAlltext2, "field 'viewAlltext'", TextView.class);
    target.header_layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", LinearLayout.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.cart_button = Utils.findRequiredViewAsType(source, R.id.cart_button, "field 'cart_button'", ImageView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", Button.class);
    target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", Button.class);
    target.product_icon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'product_icon'", ImageView.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'", TextView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'addButton'", Button.class);
    // The names and ids are crossed here: relativeLayout comes from rl1 and relativeLayout1 from
    // rl, so edits must keep each pairing as written.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'relativeLayout'", RelativeLayout.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.rl, "field 'relativeLayout1'", RelativeLayout.class);
    target.icon_delete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'icon_delete'", ImageView.class);
    // uploadImage is bound from the id image, not from an id of its own name.
    target.uploadImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'uploadImage'", ImageView.class);
    target.card_image = Utils.findRequiredViewAsType(source, R.id.card_image, "field 'card_image'", CardView.class);
    target.product_card = Utils.findRequiredViewAsType(source, R.id.product_card, "field 'product_card'", CardView.class);
    target.action_delete = Utils.findRequiredViewAsType(source, R.id.action_delete, "field 'action_delete'", ImageView.class);
    target.Progressbar = Utils.findRequiredViewAsType(source, R.id.Progressbar, "field 'Progressbar'", ProgressBar.class);
    target.recyclerCard = Utils.findRequiredViewAsType(source, R.id.recyclerCard, "field 'recyclerCard'", CardView.class);
    // The nested list and order button serve the typed-list row style, which shares this one
    // holder with the product and image styles.
    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'productRecyclerView'", RecyclerView.class);
    target.productOrderButton = Utils.findRequiredViewAsType(source, R.id.Orderbutton, "field 'productOrderButton'", Button.class);
    target.quantity_spinner = Utils.findRequiredViewAsType(source, R.id.quantity_spinner, "field 'quantity_spinner'", Spinner.class);
    target.uploadButton = Utils.findRequiredViewAsType(source, R.id.uploadButton, "field 'uploadButton'", Button.class);
    target.Progressbar1 = Utils.findRequiredViewAsType(source, R.id.Progressbar1, "field 'Progressbar1'", ProgressBar.class);
    target.addedButton = Utils.findRequiredViewAsType(source, R.id.addedButton, "field 'addedButton'", Button.class);
    target.original_price = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'original_price'", TextView.class);
  }

  @Override
  public void unbind() {
    GroceryRecyclerViewAdapter.ItemsHolder target = this.target;
    // A null target means unbind already ran, and the exception makes a double release visible
    // rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so none of the holder's bound fields
    // still points at the row's views.
    target.viewAlltext = null;
    target.header_layout = null;
    target.productName = null;
    target.cart_button = null;
    target.txtCount = null;
    target.plus = null;
    target.minus = null;
    target.product_icon = null;
    target.product_price = null;
    target.addButton = null;
    target.relativeLayout = null;
    target.relativeLayout1 = null;
    target.icon_delete = null;
    target.uploadImage = null;
    target.card_image = null;
    target.product_card = null;
    target.action_delete = null;
    target.Progressbar = null;
    target.recyclerCard = null;
    target.productRecyclerView = null;
    target.productOrderButton = null;
    target.quantity_spinner = null;
    target.uploadButton = null;
    target.Progressbar1 = null;
    target.addedButton = null;
    target.original_price = null;
  }
}
