/*
 * Looks up the booking form's toolbar and progress bar by id under a root view and assigns them to
 * the activity. unbind(), allowed once, nulls both fields.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class ServiceBookingFormActivity_ViewBinding implements Unbinder {
  private ServiceBookingFormActivity target;

  public ServiceBookingFormActivity_ViewBinding(ServiceBookingFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceBookingFormActivity_ViewBinding(ServiceBookingFormActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ServiceBookingFormActivity target = this.target;
    // Throws on a repeated call; the target is cleared first so the guard catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progress = null;
  }
}
