/*
 * Connects the views of one product row to the fields of a ProductsAdapter.ProductsHolder, and
 * disconnects them again. The constructor looks up each required view by id under the given source
 * view, casts it to the expected widget type and stores it in the holder. unbind nulls those same
 * fields and drops the holder reference, so a binding can be cleared only once.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class ProductsAdapter$ProductsHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private ProductsAdapter.ProductsHolder target;

  /**
   * Each lookup fails with an error naming the quoted field if the layout lacks that id or holds a
   * different widget type there, so the layout and these types must stay in step.
   */
  public ProductsAdapter$ProductsHolder_ViewBinding(ProductsAdapter.ProductsHolder target,
      View source) {
    this.target = target;

    target.product_icon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'product_icon'", ImageView.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'", TextView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'addButton'", Button.class);
    // The ids and field names differ here: rl1 goes into relativeLayoutad and rl into
    // relativeLayout.
    target.relativeLayoutad = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'relativeLayoutad'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'relativeLayout'", RelativeLayout.class);
    target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", Button.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", Button.class);
    target.Progressbar = Utils.findRequiredViewAsType(source, R.id.Progressbar, "field 'Progressbar'", ProgressBar.class);
    target.quantity_spinner = Utils.findRequiredViewAsType(source, R.id.quantity_spinner, "field 'quantity_spinner'", Spinner.class);
    target.addedButton = Utils.findRequiredViewAsType(source, R.id.addedButton, "field 'addedButton'", Button.class);
    target.original_price = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'original_price'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductsAdapter.ProductsHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so this binding no longer holds the
    // holder once unbind returns.
    this.target = null;

    target.product_icon = null;
    target.product_name = null;
    target.product_price = null;
    target.addButton = null;
    target.relativeLayoutad = null;
    target.relativeLayout = null;
    target.minus = null;
    target.txtCount = null;
    target.plus = null;
    target.Progressbar = null;
    target.quantity_spinner = null;
    target.addedButton = null;
    target.original_price = null;
  }
}
