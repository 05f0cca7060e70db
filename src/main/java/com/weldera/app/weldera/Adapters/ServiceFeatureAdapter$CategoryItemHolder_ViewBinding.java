/*
 * Connects a service-feature row's image and text views to a CategoryItemHolder's fields and
 * clears them on unbind. A second unbind throws, because the target is already gone.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class ServiceFeatureAdapter$CategoryItemHolder_ViewBinding implements Unbinder {
  private ServiceFeatureAdapter.CategoryItemHolder target;

  public ServiceFeatureAdapter$CategoryItemHolder_ViewBinding(
      ServiceFeatureAdapter.CategoryItemHolder target, View source) {
    this.target = target;

    // The ids differ from the field names: featureImage fills category_icon and featureText fills
    // category_title.
    target.category_icon = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'category_icon'", ImageView.class);
    target.category_title = Utils.findRequiredViewAsType(source, R.id.featureText, "field 'category_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceFeatureAdapter.CategoryItemHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_icon = null;
    target.category_title = null;
  }
}
