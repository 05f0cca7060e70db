/*
 * Fills and clears the two text fields of a PartDetailAdapter.CategoryItemHolder from a row view.
 * The constructor looks up each field by id and type, and throws an exception naming the field if
 * either is missing or mistyped. unbind nulls both fields and throws if it is called a second
 * time.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class PartDetailAdapter$CategoryItemHolder_ViewBinding implements Unbinder {
  private PartDetailAdapter.CategoryItemHolder target;

  public PartDetailAdapter$CategoryItemHolder_ViewBinding(PartDetailAdapter.CategoryItemHolder target,
      View source) {
    this.target = target;

    target.partDetailText = Utils.findRequiredViewAsType(source, R.id.partDetailText, "field 'partDetailText'", TextView.class);
    target.partPrice = Utils.findRequiredViewAsType(source, R.id.partPrice, "field 'partPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    PartDetailAdapter.CategoryItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partDetailText = null;
    target.partPrice = null;
  }
}
