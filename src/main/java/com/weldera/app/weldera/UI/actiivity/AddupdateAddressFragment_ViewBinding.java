/*
 * Connects the address activity to its layout: each field the activity uses is looked up by id in
 * a root view, cast and assigned. The three buttons get click listeners that call the activity's
 * handlers. References to those buttons are kept so unbind can remove the listeners, and unbind
 * clears every assigned field so the activity stops holding its views.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class AddupdateAddressFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private AddupdateAddressFragment target;

  private View continueButtonView;

  private View resendButtonView;

  private View verifyButtonView;

  public AddupdateAddressFragment_ViewBinding(AddupdateAddressFragment target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddupdateAddressFragment_ViewBinding(final AddupdateAddressFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.zip = Utils.findRequiredViewAsType(source, R.id.zip, "field 'zip'", EditText.class);
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onContinuebuttonClick'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
    continueButtonView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinuebuttonClick();
      }
    });
    target.otp_edit = Utils.findRequiredViewAsType(source, R.id.otp_edit, "field 'otp_edit'", EditText.class);
    target.timerText = Utils.findRequiredViewAsType(source, R.id.timerText, "field 'timerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resendButton, "field 'resendButton' and method 'resendButtonClick'");
    target.resendButton = Utils.castView(view, R.id.resendButton, "field 'resendButton'", Button.class);
    resendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendButtonClick();
      }
    });
    target.resendlinearLayout = Utils.findRequiredViewAsType(source, R.id.resendlinearLayout, "field 'resendlinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.verify_button, "field 'verify_button' and method 'verify_buttonClick'");
    target.verify_button = Utils.castView(view, R.id.verify_button, "field 'verify_button'", Button.class);
    verifyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verify_buttonClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddupdateAddressFragment target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.mobile = null;
    target.zip = null;
    target.continueButton = null;
    target.otp_edit = null;
    target.timerText = null;
    target.resendButton = null;
    target.resendlinearLayout = null;
    target.verify_button = null;

    // Listeners are removed through the saved button views, since the activity's button fields
    // were already nulled above.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    resendButtonView.setOnClickListener(null);
    resendButtonView = null;
    verifyButtonView.setOnClickListener(null);
    verifyButtonView = null;
  }
}
