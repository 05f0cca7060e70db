/*
 * Assigns AboutusFragment's WebView and progress holder from its inflated view, and unbind clears
 * them again. Either lookup throws if the id is missing or the view has the wrong type.
 */
package com.weldera.app.weldera.UI.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class AboutusFragment_ViewBinding implements Unbinder {
  private AboutusFragment target;

  public AboutusFragment_ViewBinding(AboutusFragment target, View source) {
    this.target = target;

    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWebView'", WebView.class);
    target.progressBarHolder = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'progressBarHolder'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AboutusFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;
    target.progressBarHolder = null;
  }
}
