/*
 * Assigns ServiceOrderHistory's empty-state layout, text, button and order list from the inflated
 * view by id, and releases them in unbind. Each lookup throws if the id is not found or the view
 * has a different class, so the layout must contain all four.
 */
package com.weldera.app.weldera.UI.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class ServiceOrderHistory_ViewBinding implements Unbinder {
  private ServiceOrderHistory target;

  public ServiceOrderHistory_ViewBinding(ServiceOrderHistory target, View source) {
    this.target = target;

    // The quoted field names only appear in the exception message when a lookup fails.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", RelativeLayout.class);
    target.empty_text = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'empty_text'", TextView.class);
    target.empty_button = Utils.findRequiredViewAsType(source, R.id.empty_button, "field 'empty_button'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceOrderHistory target = this.target;
    // Unbinding is allowed once; a second call throws. Dropping the target and its fields stops
    // the views from being retained.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.empty_text = null;
    target.empty_button = null;
    target.mRecyclerView = null;
  }
}
