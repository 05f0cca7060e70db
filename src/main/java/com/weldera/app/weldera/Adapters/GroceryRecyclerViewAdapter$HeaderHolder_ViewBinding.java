/*
 * Connects a grocery list header row to its views. The constructor looks up two views in the row's
 * view tree and stores them on the holder, and unbind clears them again.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class GroceryRecyclerViewAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private GroceryRecyclerViewAdapter.HeaderHolder target;

  @UiThread
  public GroceryRecyclerViewAdapter$HeaderHolder_ViewBinding(GroceryRecyclerViewAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.viewAlltext = Utils.findRequiredViewAsType(source, R.id.viewAlltext2, "field 'viewAlltext'", TextView.class);
    target.header_layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroceryRecyclerViewAdapter.HeaderHolder target = this.target;
    // A second unbind finds the target already nulled and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAlltext = null;
    target.header_layout = null;
  }
}
