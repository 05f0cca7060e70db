/*
 * Connects the navigation header holder's four fields to views in the item view passed as source,
 * and clears them again in unbind. Each lookup uses findRequiredViewAsType, which fails with an
 * error naming the field in its quoted description if the view id is absent or has another class.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class NavigationAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private NavigationAdapter.HeaderHolder target;

  public NavigationAdapter$HeaderHolder_ViewBinding(NavigationAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.nav_username = Utils.findRequiredViewAsType(source, R.id.nav_username, "field 'nav_username'", TextView.class);
    target.txt_signup = Utils.findRequiredViewAsType(source, R.id.txt_signup, "field 'txt_signup'", TextView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txt_email'", TextView.class);
    target.navheaderLayout = Utils.findRequiredViewAsType(source, R.id.nav_header_layout, "field 'navheaderLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NavigationAdapter.HeaderHolder target = this.target;
    // unbind works only once: the first call clears the held target and nulls its fields, and any
    // later call reaches this null check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_username = null;
    target.txt_signup = null;
    target.txt_email = null;
    target.navheaderLayout = null;
  }
}
