/*
 * Looks up SplashActivity's three ImageView fields by id in its layout and clears them again in
 * unbind. The lookups are required, so a missing view or a view of another type fails during
 * binding. unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the activity window's decor view as the root that the ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.upImage = Utils.findRequiredViewAsType(source, R.id.upImage, "field 'upImage'", ImageView.class);
    target.downImage = Utils.findRequiredViewAsType(source, R.id.downImage, "field 'downImage'", ImageView.class);
    target.splashlogo = Utils.findRequiredViewAsType(source, R.id.splashlogo, "field 'splashlogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upImage = null;
    target.downImage = null;
    target.splashlogo = null;
  }
}
