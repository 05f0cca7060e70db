/*
 * Looks up the rate chart's list and empty-message text by id under a root view and stores them on
 * the activity. unbind(), allowed once, nulls both fields.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class RateChartActivity_ViewBinding implements Unbinder {
  private RateChartActivity target;

  public RateChartActivity_ViewBinding(RateChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RateChartActivity_ViewBinding(RateChartActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.empty_text = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'empty_text'", TextView.class);
  }

  @Override
  public void unbind() {
    RateChartActivity target = this.target;
    // A second unbind() throws, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.empty_text = null;
  }
}
