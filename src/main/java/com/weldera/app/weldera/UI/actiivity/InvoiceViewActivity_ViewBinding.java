/*
 * Connects InvoiceViewActivity's WebView field to R.id.webView and sends debounced shareButton
 * clicks to shareButtonClick. unbind clears both and may run only once.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

/**
 * Links InvoiceViewActivity's web view and routes shareButton clicks to shareButtonClick.
 */
public class InvoiceViewActivity_ViewBinding implements Unbinder {
  private InvoiceViewActivity target;

  private View shareButtonClickView;

  public InvoiceViewActivity_ViewBinding(InvoiceViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceViewActivity_ViewBinding(final InvoiceViewActivity target, View source) {
    this.target = target;

    View view;
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWebView'", WebView.class);
    // The share button has no field in the activity, so its view is kept here only so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.shareButton, "method 'shareButtonClick'");
    shareButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceViewActivity target = this.target;
    // target was nulled by the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;

    shareButtonClickView.setOnClickListener(null);
    shareButtonClickView = null;
  }
}
