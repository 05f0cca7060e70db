/*
 * Connects LoginActivity's four buttons to its fields and click handlers, and undoes that
 * connection on unbind. Each view is found in the source view, cast into the matching field and
 * given a debounced listener that calls the activity's handler. Each view is also kept here so
 * unbind can remove its listener. findRequiredView fails at bind time if the layout lacks any of
 * the four ids.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View fbLoginView;
  private View gplusLoginView;
  private View tcButtonView;
  private View skipButtonView;

  /**
   * Uses the window's decor view as the root, so the ids are searched in the activity's whole
   * content.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the error when the view is
    // missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.fbLogin, "field 'fbButton' and method 'onfbLoginClick'");
    target.fbButton = Utils.castView(view, R.id.fbLogin, "field 'fbButton'", Button.class);
    fbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onfbLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gplusLogin, "field 'gplusButton' and method 'ongplusLoginClick'");
    target.gplusButton = Utils.castView(view, R.id.gplusLogin, "field 'gplusButton'", Button.class);
    gplusLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ongplusLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tcButton, "field 'tcButton' and method 'onTcButtonClick'");
    target.tcButton = Utils.castView(view, R.id.tcButton, "field 'tcButton'", Button.class);
    tcButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTcButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.skipButton, "field 'skipButton' and method 'onskipButtonClick'");
    target.skipButton = Utils.castView(view, R.id.skipButton, "field 'skipButton'", TextView.class);
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onskipButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind on the same binding throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fbButton = null;
    target.gplusButton = null;
    target.tcButton = null;
    target.skipButton = null;

    // Listeners are removed so the views stop calling into the activity once bindings are cleared.
    fbLoginView.setOnClickListener(null);
    fbLoginView = null;
    gplusLoginView.setOnClickListener(null);
    gplusLoginView = null;
    tcButtonView.setOnClickListener(null);
    tcButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
  }
}
