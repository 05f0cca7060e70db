/*
 * Wires BookNowFragment to its inflated booking form. The constructor looks up each required view
 * by id and assigns it to the fragment's field. Five of those views also get click listeners that
 * call the matching fragment method. The constructor keeps those five views in its own fields so
 * that unbind can remove the listeners after clearing the fragment's fields.
 */
package com.weldera.app.weldera.UI.fragment.BookingFormFragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.weldera.app.weldera.R;

/**
 * Binds BookNowFragment's form fields from its inflated view and routes the back, continue, date,
 * time and price list clicks to their methods. unbind undoes this.
 */
public class BookNowFragment_ViewBinding implements Unbinder {
  private BookNowFragment target;

  /**
   * These five fields hold only the clickable views, kept so that unbind can detach their
   * listeners; the fragment's own fields are nulled before that happens.
   */
  private View backView;

  private View continueOrderView;

  private View dateEditView;

  private View timeEditView;

  private View priceListView;

  public BookNowFragment_ViewBinding(final BookNowFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClick'");
    // castView checks that the view found really is an ImageView before assigning it, and throws
    // otherwise.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // A debouncing listener drops a repeated tap that comes before the main thread re-enables
    // clicks, so one quick double tap gives one onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.continueOrder, "field 'continueOrder' and method 'onContinueOrderClick'");
    target.continueOrder = Utils.castView(view, R.id.continueOrder, "field 'continueOrder'", Button.class);
    continueOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only path from the continue button to onContinueOrderClick; that method is
        // never called while the bindings are cleared.
        target.onContinueOrderClick();
      }
    });
    // The date and time fields are EditTexts that react to a click, so their handlers are called
    // on a tap rather than through typing.
    view = Utils.findRequiredView(source, R.id.dateEdit, "field 'dateEdit' and method 'ondateEditClick'");
    target.dateEdit = Utils.castView(view, R.id.dateEdit, "field 'dateEdit'", EditText.class);
    dateEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondateEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.timeEdit, "field 'timeEdit' and method 'onSelectTime'");
    target.timeEdit = Utils.castView(view, R.id.timeEdit, "field 'timeEdit'", EditText.class);
    timeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.priceList, "field 'priceList' and method 'onPriceListClick'");
    target.priceList = Utils.castView(view, R.id.priceList, "field 'priceList'", TextView.class);
    priceListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceListClick();
      }
    });
    // From here on the views are bound without listeners, using a lookup and a type cast in one
    // call.
    target.service_desc_Edit = Utils.findRequiredViewAsType(source, R.id.service_desc_Edit, "field 'service_desc_Edit'", EditText.class);
    // Field and id names differ here: cardView is the view with id cardWashDetails, and
    // carWashLayot is the one with id carWashLayout.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardWashDetails, "field 'cardView'", CardView.class);
    target.carWashLayot = Utils.findRequiredViewAsType(source, R.id.carWashLayout, "field 'carWashLayot'", LinearLayout.class);
    target.packagesSpinner = Utils.findRequiredViewAsType(source, R.id.packagesSpinner, "field 'packagesSpinner'", Spinner.class);
    target.priceEditext = Utils.findRequiredViewAsType(source, R.id.priceEditext, "field 'priceEditext'", EditText.class);
    target.descriptionEditext = Utils.findRequiredViewAsType(source, R.id.descriptionEditext, "field 'descriptionEditext'", EditText.class);
    target.timeInput = Utils.findRequiredViewAsType(source, R.id.timeInput, "field 'timeInput'", TextInputLayout.class);
    target.dateInput = Utils.findRequiredViewAsType(source, R.id.dateInput, "field 'dateInput'", TextInputLayout.class);
    target.service_icon = Utils.findRequiredViewAsType(source, R.id.service_icon, "field 'service_icon'", ImageView.class);
    target.image_border = Utils.findRequiredViewAsType(source, R.id.image_border, "field 'image_border'", FrameLayout.class);
    target.service_name = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'service_name'", TextView.class);
    // Every field named in the constructor must exist in the layout; one missing id makes binding,
    // and so the fragment's view setup, fail.
    target.serviceFeatures = Utils.findRequiredViewAsType(source, R.id.serviceFeatures, "field 'serviceFeatures'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookNowFragment target = this.target;
    // target is nulled first, so a second unbind reaches this check and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.continueOrder = null;
    target.dateEdit = null;
    target.timeEdit = null;
    target.priceList = null;
    target.service_desc_Edit = null;
    target.cardView = null;
    target.carWashLayot = null;
    target.packagesSpinner = null;
    target.priceEditext = null;
    target.descriptionEditext = null;
    target.timeInput = null;
    target.dateInput = null;
    target.service_icon = null;
    target.image_border = null;
    target.service_name = null;
    target.serviceFeatures = null;

    // Removing each listener drops its anonymous class's reference to the fragment, so the views
    // no longer keep the fragment reachable.
    backView.setOnClickListener(null);
    backView = null;
    continueOrderView.setOnClickListener(null);
    continueOrderView = null;
    dateEditView.setOnClickListener(null);
    dateEditView = null;
    timeEditView.setOnClickListener(null);
    timeEditView = null;
    priceListView.setOnClickListener(null);
    priceListView = null;
  }
}
