/*
 * Fills a CustomHolder's image and title fields from the views with ids custom_image and
 * custom_title in the row view, and nulls them again on unbind. A missing view, or one of the
 * wrong type, makes the constructor throw.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class CustomRecyclerAdapter$CustomHolder_ViewBinding implements Unbinder {
  private CustomRecyclerAdapter.CustomHolder target;

  public CustomRecyclerAdapter$CustomHolder_ViewBinding(CustomRecyclerAdapter.CustomHolder target,
      View source) {
    this.target = target;

    target.custom_image = Utils.findRequiredViewAsType(source, R.id.custom_image, "field 'custom_image'", ImageView.class);
    target.custom_title = Utils.findRequiredViewAsType(source, R.id.custom_title, "field 'custom_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomRecyclerAdapter.CustomHolder target = this.target;
    // target is cleared before the holder's fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom_image = null;
    target.custom_title = null;
  }
}
