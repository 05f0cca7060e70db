/*
 * Wires each view field of a ServiceOrderHistoryAdapter.ItemsHolder to the matching view inside an
 * order row, and clears those fields again on unbind. The constructor looks every field up by
 * resource id in the given row view. unbind nulls them all once, and a second call throws
 * IllegalStateException because target is already null by then.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class ServiceOrderHistoryAdapter$ItemsHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; it is set in the constructor and nulled by unbind,
     * which is how a repeated unbind is detected.
     */
    private ServiceOrderHistoryAdapter.ItemsHolder target;

    @UiThread
    public ServiceOrderHistoryAdapter$ItemsHolder_ViewBinding(ServiceOrderHistoryAdapter.ItemsHolder holder, View view) {
        this.target = holder;
        // Each lookup is required: findRequiredViewAsType fails when the id is missing from the
        // row or the view has another type, and the quoted field name appears in that error.
        holder.order_date = Utils.findRequiredViewAsType(view, R.id.order_date, "field 'order_date'", TextView.class);
        // The order_id field is bound to the view with id order_number, so the field and id names
        // differ here.
        holder.order_id = Utils.findRequiredViewAsType(view, R.id.order_number, "field 'order_id'", TextView.class);
        holder.order_price = Utils.findRequiredViewAsType(view, R.id.order_price, "field 'order_price'", TextView.class);
        holder.order_status = Utils.findRequiredViewAsType(view, R.id.order_status, "field 'order_status'", TextView.class);
        holder.rateNowButton = Utils.findRequiredViewAsType(view, R.id.rateNowButton, "field 'rateNowButton'", Button.class);
        holder.productLayout = Utils.findRequiredViewAsType(view, R.id.productLayout, "field 'productLayout'", LinearLayout.class);
        holder.cardView = Utils.findRequiredViewAsType(view, R.id.cardView, "field 'cardView'", CardView.class);
        // divider and div are looked up without a type check and are held only as plain View
        // objects.
        holder.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
        holder.cancelButton = Utils.findRequiredViewAsType(view, R.id.cancelButton, "field 'cancelButton'", Button.class);
        holder.btcancelled = Utils.findRequiredViewAsType(view, R.id.btcancelled, "field 'btcancelled'", Button.class);
        holder.linearlayout = Utils.findRequiredViewAsType(view, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
        holder.count = Utils.findRequiredViewAsType(view, R.id.count, "field 'count'", TextView.class);
        holder.div = Utils.findRequiredView(view, R.id.div, "field 'div'");
        holder.service_name = Utils.findRequiredViewAsType(view, R.id.service_name, "field 'service_name'", TextView.class);
    }

    @Override
    public void unbind() {
        ServiceOrderHistoryAdapter.ItemsHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later unbind call fails at the check above.
        this.target = null;
        holder.order_date = null;
        holder.order_id = null;
        holder.order_price = null;
        holder.order_status = null;
        holder.rateNowButton = null;
        holder.productLayout = null;
        holder.cardView = null;
        holder.divider = null;
        holder.cancelButton = null;
        holder.btcancelled = null;
        holder.linearlayout = null;
        holder.count = null;
        holder.div = null;
        holder.service_name = null;
    }
}
