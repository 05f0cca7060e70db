/*
 * Assigns ContactsFragment's WebView, progress holder and four form fields from its inflated view,
 * and routes sendButton clicks to onSendButtonClick. The send button is not kept on the fragment;
 * this class holds it only so unbind can take its listener off again.
 */
package com.weldera.app.weldera.UI.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  /**
   * Held here because the fragment has no field for the send button, and unbind still needs it to
   * remove the listener.
   */
  private View sendButtonView;

  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWebView'", WebView.class);
    target.progressBarHolder = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'progressBarHolder'", FrameLayout.class);
    target.contact_name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contact_name'", EditText.class);
    target.contact_email = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'contact_email'", EditText.class);
    target.contact_phone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contact_phone'", EditText.class);
    target.contact_message = Utils.findRequiredViewAsType(source, R.id.contact_message, "field 'contact_message'", EditText.class);
    // A plain lookup with no cast: the button is never assigned to a field, so any view type with
    // this id works.
    view = Utils.findRequiredView(source, R.id.sendButton, "method 'onSendButtonClick'");
    sendButtonView = view;
    // Debouncing drops a second tap that arrives before clicks are re-enabled, which stops a
    // double tap from posting the same message twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    // A second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;
    target.progressBarHolder = null;
    target.contact_name = null;
    target.contact_email = null;
    target.contact_phone = null;
    target.contact_message = null;

    // Removing the listener releases the anonymous class's hold on the fragment.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
