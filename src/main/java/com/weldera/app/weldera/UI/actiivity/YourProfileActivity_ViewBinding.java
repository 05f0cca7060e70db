/*
 * Connects YourProfileActivity's annotated fields and click handlers to its layout views, and
 * undoes this in unbind. The one-argument constructor uses the activity's decor view as the root,
 * so each lookup searches the whole window. Every lookup is required, so a missing id or a view of
 * the wrong type throws while binding. The update and edit buttons get debouncing listeners that
 * call onUpdateButtonclick and onEditButtonClick, and their views are kept so that unbind can
 * remove those listeners.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class YourProfileActivity_ViewBinding implements Unbinder {
  private YourProfileActivity target;

  /**
   * Held only so that unbind can clear these views' click listeners.
   */
  private View updateButtonClickView;
  private View editButtonClickView;

  public YourProfileActivity_ViewBinding(YourProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YourProfileActivity_ViewBinding(final YourProfileActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.landmark = Utils.findRequiredViewAsType(source, R.id.landmark, "field 'landmark'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    // findRequiredView followed by castView is used here because the uncast view is also needed to
    // attach the click listener.
    view = Utils.findRequiredView(source, R.id.updateButton, "field 'updateButton' and method 'onUpdateButtonclick'");
    target.updateButton = Utils.castView(view, R.id.updateButton, "field 'updateButton'", Button.class);
    updateButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateButtonclick();
      }
    });
    target.text_username = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'text_username'", TextView.class);
    target.text_email = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'text_email'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_button, "field 'edit_button' and method 'onEditButtonClick'");
    target.edit_button = Utils.castView(view, R.id.edit_button, "field 'edit_button'", ImageView.class);
    editButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditButtonClick();
      }
    });
    target.location_divider = Utils.findRequiredView(source, R.id.location_divider, "field 'location_divider'");
    target.location_spinner = Utils.findRequiredViewAsType(source, R.id.location_spinner, "field 'location_spinner'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    YourProfileActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.address = null;
    target.phone = null;
    target.landmark = null;
    target.city = null;
    target.updateButton = null;
    target.text_username = null;
    target.text_email = null;
    target.edit_button = null;
    target.location_divider = null;
    target.location_spinner = null;

    updateButtonClickView.setOnClickListener(null);
    updateButtonClickView = null;
    editButtonClickView.setOnClickListener(null);
    editButtonClickView = null;
  }
}
