/*
 * Connects a FragmentReferral to its inflated layout. The constructor looks up four views by id
 * into the fragment's fields and sends apply-button clicks to onApplyButtonClick; unbind undoes
 * both. The constructor needs the layout already inflated, and unbind may run only once.
 */
package com.weldera.app.weldera.UI.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class FragmentReferral_ViewBinding implements Unbinder {
  private FragmentReferral target;

  /**
   * Kept so that unbind can detach the click listener, because the fragment holds no field for
   * this button.
   */
  private View applyButtonView;

  public FragmentReferral_ViewBinding(final FragmentReferral target, View source) {
    this.target = target;

    View view;
    target.referral_code = Utils.findRequiredViewAsType(source, R.id.referral_code, "field 'referral_code'", TextView.class);
    target.entry_layout = Utils.findRequiredViewAsType(source, R.id.entry_layout, "field 'entry_layout'", LinearLayout.class);
    target.referral_edit = Utils.findRequiredViewAsType(source, R.id.referral_edit, "field 'referral_edit'", EditText.class);
    target.applied_text = Utils.findRequiredViewAsType(source, R.id.applied_text, "field 'applied_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.applyButton, "method 'onApplyButtonClick'");
    applyButtonView = view;
    // ButterKnife's debouncing listener keeps a rapid double tap from calling onApplyButtonClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentReferral target = this.target;
    // target is nulled below on the first call, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.referral_code = null;
    target.entry_layout = null;
    target.referral_edit = null;
    target.applied_text = null;

    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
  }
}
