/*
 * Connects the search screen's edit text, category list, result text and loading holder to a
 * SearchActivity, and routes taps on the home action to actionHomeClick(). The loading holder
 * comes from the progressBarHolder id but is stored as loadingBar. unbind() may run only once: it
 * clears the fields, then the listener.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View actionHomeView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEditext = Utils.findRequiredViewAsType(source, R.id.searchEditext, "field 'searchEditext'", EditText.class);
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoryRecyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
    target.searchResultText = Utils.findRequiredViewAsType(source, R.id.searchResultText, "field 'searchResultText'", TextView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'loadingBar'", FrameLayout.class);
    // The home action is bound only for its click; the binding keeps the view so unbind() can
    // detach the listener that captures the activity.
    view = Utils.findRequiredView(source, R.id.actionHome, "method 'actionHomeClick'");
    actionHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionHomeClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditext = null;
    target.categoryRecyclerView = null;
    target.searchResultText = null;
    target.loadingBar = null;

    // Detaching the listener drops the view's reference to the activity, whose fields were already
    // nulled above.
    actionHomeView.setOnClickListener(null);
    actionHomeView = null;
  }
}
