/*
 * Fills RecognitionFragment's recyclerView and empty_text fields from its inflated layout by id,
 * and nulls both in unbind. Each lookup fails if the view is missing or has the wrong class.
 */
package com.weldera.app.weldera.UI.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class RecognitionFragment_ViewBinding implements Unbinder {
  private RecognitionFragment target;

  public RecognitionFragment_ViewBinding(RecognitionFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.empty_text = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'empty_text'", TextView.class);
  }

  @Override
  public void unbind() {
    RecognitionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled on the first call, so any second unbind throws.
    this.target = null;

    target.recyclerView = null;
    target.empty_text = null;
  }
}
