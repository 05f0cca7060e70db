/*
 * Connects a CategoryItemHolder to its row views, filling its image and title fields by id in the
 * constructor and nulling them in unbind.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class YoutubeAdapter$CategoryItemHolder_ViewBinding implements Unbinder {
  private YoutubeAdapter.CategoryItemHolder target;

  public YoutubeAdapter$CategoryItemHolder_ViewBinding(YoutubeAdapter.CategoryItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.category_icon = Utils.findRequiredViewAsType(source, R.id.video1, "field 'category_icon'", ImageView.class);
    target.category_title = Utils.findRequiredViewAsType(source, R.id.textView, "field 'category_title'", TextView.class);
  }

  @Override
  public void unbind() {
    YoutubeAdapter.CategoryItemHolder target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_icon = null;
    target.category_title = null;
  }
}
