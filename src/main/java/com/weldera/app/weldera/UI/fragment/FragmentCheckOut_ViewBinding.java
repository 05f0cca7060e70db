/*
 * Wires FragmentCheckOut to its inflated checkout layout. The constructor assigns the preview,
 * service detail, address, amount and list views to the fragment's fields, one required lookup
 * each. It attaches debounced click listeners to the change-address and place-order buttons. Both
 * buttons are also kept in fields here, so that unbind can null every fragment field and then
 * detach the two listeners.
 */
package com.weldera.app.weldera.UI.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

/**
 * Binds FragmentCheckOut's order preview, address and amount fields from its inflated view and
 * routes the change address and place order clicks to their methods. unbind undoes this.
 */
public class FragmentCheckOut_ViewBinding implements Unbinder {
  private FragmentCheckOut target;

  /**
   * Kept only so unbind can remove this button's listener; the fragment's own changeOrderButton
   * field is nulled earlier in unbind.
   */
  private View changeOrderButtonView;

  private View placeOrderView;

  public FragmentCheckOut_ViewBinding(final FragmentCheckOut target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has a different view type, so this layout must
    // contain every one of these ids.
    target.productImagepreview = Utils.findRequiredViewAsType(source, R.id.productImagepreview, "field 'productImagepreview'", ImageView.class);
    // Both the car wash and the other-service layouts are bound together, so the layout must
    // include both even though the fragment shows one kind of service at a time.
    target.servicePreview = Utils.findRequiredViewAsType(source, R.id.servicePreview, "field 'servicePreview'", CardView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.requirement = Utils.findRequiredViewAsType(source, R.id.requirement, "field 'requirement'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.carWashLayout = Utils.findRequiredViewAsType(source, R.id.carWashLayout, "field 'carWashLayout'", LinearLayout.class);
    target.othersLayout = Utils.findRequiredViewAsType(source, R.id.othersLayout, "field 'othersLayout'", LinearLayout.class);
    target.packageText = Utils.findRequiredViewAsType(source, R.id.packageText, "field 'packageText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
    target.requirementText = Utils.findRequiredViewAsType(source, R.id.requirementText, "field 'requirementText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.descriptionText, "field 'descriptionText'", TextView.class);
    target.addressInfoLayout = Utils.findRequiredViewAsType(source, R.id.addressInfoLayout, "field 'addressInfoLayout'", LinearLayout.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_address = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'user_address'", TextView.class);
    target.user_mobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'user_mobile'", TextView.class);
    target.delivery_charge = Utils.findRequiredViewAsType(source, R.id.delivery_charge, "field 'delivery_charge'", TextView.class);
    target.total_pricetext = Utils.findRequiredViewAsType(source, R.id.total_pricetext, "field 'total_pricetext'", TextView.class);
    // The field mRecyclerView is bound to the view whose id is recyclerview.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The button with id changeOrderButton calls onChangeaddressButtonClick; the field name and
    // the method name differ.
    view = Utils.findRequiredView(source, R.id.changeOrderButton, "field 'changeOrderButton' and method 'onChangeaddressButtonClick'");
    target.changeOrderButton = Utils.castView(view, R.id.changeOrderButton, "field 'changeOrderButton'", Button.class);
    changeOrderButtonView = view;
    // A debounced listener drops a repeat tap that comes before clicks are re-enabled on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeaddressButtonClick();
      }
    });
    target.delivery_layout = Utils.findRequiredViewAsType(source, R.id.delivery_layout, "field 'delivery_layout'", LinearLayout.class);
    target.imagePreviewLayout = Utils.findRequiredViewAsType(source, R.id.imagePreviewLayout, "field 'imagePreviewLayout'", RelativeLayout.class);
    // The place_order button is both assigned to a field and wired to onPlaceOrder, so the
    // fragment can reach the button directly as well as receive its clicks.
    view = Utils.findRequiredView(source, R.id.place_order, "field 'place_order' and method 'onPlaceOrder'");
    target.place_order = Utils.castView(view, R.id.place_order, "field 'place_order'", Button.class);
    placeOrderView = view;
    // Debouncing means a quick double tap calls onPlaceOrder once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaceOrder();
      }
    });
    // amount_layout is bound after the buttons; the order of lookups does not matter, since each
    // one only reads from the source view.
    target.amount_layout = Utils.findRequiredViewAsType(source, R.id.amount_layout, "field 'amount_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentCheckOut target = this.target;
    // A second unbind meets the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the fragment holds no views after
    // unbind.
    target.productImagepreview = null;
    target.servicePreview = null;
    target.timeText = null;
    target.requirement = null;
    target.dateText = null;
    target.carWashLayout = null;
    target.othersLayout = null;
    target.packageText = null;
    target.priceText = null;
    target.requirementText = null;
    target.descriptionText = null;
    target.addressInfoLayout = null;
    target.user_name = null;
    target.user_address = null;
    target.user_mobile = null;
    target.delivery_charge = null;
    target.total_pricetext = null;
    target.mRecyclerView = null;
    target.changeOrderButton = null;
    target.delivery_layout = null;
    target.imagePreviewLayout = null;
    target.place_order = null;
    target.amount_layout = null;

    // The listeners are removed last, through the views this class kept, because the fragment's
    // button fields are already null by this point.
    changeOrderButtonView.setOnClickListener(null);
    changeOrderButtonView = null;
    placeOrderView.setOnClickListener(null);
    placeOrderView = null;
  }
}
