/*
 * Wires GroceryActivity's fields to views found under a source view, throwing as soon as a
 * required id is missing or has the wrong type. Views that also take clicks are kept in private
 * fields, so unbind can detach their listeners later. Each listener is a DebouncingOnClickListener
 * that forwards to one target method. The one-argument constructor searches the window's decor
 * view, so it must run after setContentView has placed the layout.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.weldera.app.weldera.R;

/**
 * Links GroceryActivity's chat, suggestion and cart fields to its layout and routes the send, clear,
 * view all, cart, checkout, camera and upload clicks to their methods. unbind undoes this.
 */
public class GroceryActivity_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind, and unbind uses it to detect a second call.
   */
  private GroceryActivity target;

  /**
   * Each of these eight fields keeps one clickable view, so unbind can remove its listener after
   * the target's own field has been nulled.
   */
  private View sendMessageView;

  private View mainViewView;

  private View viewAlltext2View;

  private View clearButtonView;

  private View cartLayoutView;

  private View opencameraView;

  private View checkoutView;

  private View uploadimageView;

  public GroceryActivity_ViewBinding(GroceryActivity target) {
    // The decor view covers the whole window, so ids are searched in the activity's full view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public GroceryActivity_ViewBinding(final GroceryActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.grocery_recyclerview = Utils.findRequiredViewAsType(source, R.id.grocery_recyclerview, "field 'grocery_recyclerview'", RecyclerView.class);
    // Calling findRequiredView and then castView gives an error naming both the field and the
    // method when the view is missing, and only the field when its type is wrong.
    view = Utils.findRequiredView(source, R.id.sendMessage, "field 'sendMessage' and method 'onSendMessageClick'");
    target.sendMessage = Utils.castView(view, R.id.sendMessage, "field 'sendMessage'", FloatingActionButton.class);
    sendMessageView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables clicks after this one. A fast double tap therefore runs onSendMessageClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageClick();
      }
    });
    target.edit_message = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'edit_message'", EditText.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", FrameLayout.class);
    // mainView is both a field and a click target, so a tap on it that no clickable child takes
    // reaches onMainViewClick.
    view = Utils.findRequiredView(source, R.id.mainView, "field 'mainView' and method 'onMainViewClick'");
    target.mainView = Utils.castView(view, R.id.mainView, "field 'mainView'", FrameLayout.class);
    mainViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainViewClick();
      }
    });
    // The field frameLayout is bound to the id grocery_header2, so the field name and the id
    // differ here.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.grocery_header2, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.viewAlltext2, "field 'viewAlltext2' and method 'onviewAlltext2Click'");
    target.viewAlltext2 = Utils.castView(view, R.id.viewAlltext2, "field 'viewAlltext2'", TextView.class);
    viewAlltext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onviewAlltext2Click();
      }
    });
    target.shopCart = Utils.findRequiredViewAsType(source, R.id.shopCart, "field 'shopCart'", ImageView.class);
    // txtitemCount is bound to the id txtCount, another place where the field and id names differ.
    target.txtitemCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtitemCount'", TextView.class);
    target.autocompleteList = Utils.findRequiredViewAsType(source, R.id.autocompleteList, "field 'autocompleteList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.clear_button, "field 'clear_button' and method 'onclear_buttonClick'");
    target.clear_button = Utils.castView(view, R.id.clear_button, "field 'clear_button'", ImageView.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclear_buttonClick();
      }
    });
    // autoCompleteProgressbar is looked up by the id autocompleteProgressbar, so the field's
    // spelling has no effect on the lookup.
    target.autoCompleteProgressbar = Utils.findRequiredViewAsType(source, R.id.autocompleteProgressbar, "field 'autoCompleteProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cart_layout, "field 'cart_layout' and method 'onCartClick'");
    target.cart_layout = Utils.castView(view, R.id.cart_layout, "field 'cart_layout'", RelativeLayout.class);
    cartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.opencamera, "field 'opencamera' and method 'onOpenCameraClick'");
    target.opencamera = Utils.castView(view, R.id.opencamera, "field 'opencamera'", FloatingActionButton.class);
    opencameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout, "field 'checkout' and method 'onCheckoutClick'");
    target.checkout = Utils.castView(view, R.id.checkout, "field 'checkout'", TextView.class);
    checkoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckoutClick();
      }
    });
    // The id is uploadimage, all lower case, while the field is uploadImage.
    view = Utils.findRequiredView(source, R.id.uploadimage, "field 'uploadImage' and method 'onUploadImageClick'");
    target.uploadImage = Utils.castView(view, R.id.uploadimage, "field 'uploadImage'", FloatingActionButton.class);
    uploadimageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadImageClick();
      }
    });
    target.user_text = Utils.findRequiredViewAsType(source, R.id.user_text, "field 'user_text'", TextView.class);
    target.autoCompletecardView = Utils.findRequiredViewAsType(source, R.id.autoCompletecardView, "field 'autoCompletecardView'", CardView.class);
  }

  @Override
  public void unbind() {
    GroceryActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of nulling the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field references are cleared first. After unbind the activity must not touch these
    // views, because its fields are now null.
    target.toolbar = null;
    target.grocery_recyclerview = null;
    target.sendMessage = null;
    target.edit_message = null;
    target.progress_bar = null;
    target.mainView = null;
    target.frameLayout = null;
    target.viewAlltext2 = null;
    target.shopCart = null;
    target.txtitemCount = null;
    target.autocompleteList = null;
    target.clear_button = null;
    target.autoCompleteProgressbar = null;
    target.cart_layout = null;
    target.opencamera = null;
    target.checkout = null;
    target.uploadImage = null;
    target.user_text = null;
    target.autoCompletecardView = null;

    // Listeners are removed through the saved views, because the target's fields were already
    // nulled above. This stops the views from calling back into the activity.
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    mainViewView.setOnClickListener(null);
    mainViewView = null;
    viewAlltext2View.setOnClickListener(null);
    viewAlltext2View = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    cartLayoutView.setOnClickListener(null);
    cartLayoutView = null;
    opencameraView.setOnClickListener(null);
    opencameraView = null;
    checkoutView.setOnClickListener(null);
    checkoutView = null;
    uploadimageView.setOnClickListener(null);
    uploadimageView = null;
  }
}
