/*
 * Fills the navigation row holder's title and icon fields from the item view, and sets them back
 * to null on the first unbind; a second unbind throws.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class NavigationAdapter$ItemHolder_ViewBinding implements Unbinder {
  private NavigationAdapter.ItemHolder target;

  public NavigationAdapter$ItemHolder_ViewBinding(NavigationAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    // The field nav_image is filled from the view whose id is nav_icon, so the id and the field
    // name are not the same.
    target.nav_image = Utils.findRequiredViewAsType(source, R.id.nav_icon, "field 'nav_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    NavigationAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.nav_image = null;
  }
}
