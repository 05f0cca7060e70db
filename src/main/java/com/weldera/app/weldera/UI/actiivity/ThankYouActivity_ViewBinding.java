/*
 * Binds ThankYouActivity's OK button and booking-id text and routes the button's clicks to
 * okButtonClick; unbind reverses both. The button is found once, cast for the field and kept in
 * okButtonClickView so its listener can be removed later. Missing views or views of another type
 * fail during binding, and a second unbind throws IllegalStateException because target is cleared
 * first.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class ThankYouActivity_ViewBinding implements Unbinder {
  private ThankYouActivity target;

  private View okButtonClickView;

  public ThankYouActivity_ViewBinding(ThankYouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThankYouActivity_ViewBinding(final ThankYouActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.okButton, "field 'okButton' and method 'okButtonClick'");
    target.okButton = Utils.castView(view, R.id.okButton, "field 'okButton'", Button.class);
    okButtonClickView = view;
    // The debouncing listener ignores repeat taps until the current click is handled, so the
    // orders screen is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okButtonClick();
      }
    });
    target.textBookingId = Utils.findRequiredViewAsType(source, R.id.textBookingId, "field 'textBookingId'", TextView.class);
  }

  @Override
  public void unbind() {
    ThankYouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okButton = null;
    target.textBookingId = null;

    // Detaching the listener keeps the button from still calling into the activity after unbind.
    okButtonClickView.setOnClickListener(null);
    okButtonClickView = null;
  }
}
