/*
 * Binds the six view fields of a ServiceStatusAdapter.StatusHolder to views in a status row by
 * resource id, and nulls them again on unbind. A second unbind throws IllegalStateException,
 * because target is already cleared.
 */
package com.weldera.app.weldera.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldera.app.weldera.R;

public class ServiceStatusAdapter$StatusHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it becomes null after unbind, which marks the bindings as cleared.
     */
    private ServiceStatusAdapter.StatusHolder target;

    @UiThread
    public ServiceStatusAdapter$StatusHolder_ViewBinding(ServiceStatusAdapter.StatusHolder statusHolder, View view) {
        this.target = statusHolder;
        // Required lookups fail when the id is absent from the row or the view is not of the
        // requested type, and the quoted field name is named in the error.
        statusHolder.jobStatusImage = Utils.findRequiredViewAsType(view, R.id.jobStatusImage, "field 'jobStatusImage'", ImageView.class);
        statusHolder.jobStatusText = Utils.findRequiredViewAsType(view, R.id.jobStatusText, "field 'jobStatusText'", TextView.class);
        statusHolder.statusDescriptionText = Utils.findRequiredViewAsType(view, R.id.statusDescriptionText, "field 'statusDescriptionText'", TextView.class);
        // Both dividers are looked up without a type check and kept as plain View objects.
        statusHolder.dividerVertical = Utils.findRequiredView(view, R.id.dividerVertical, "field 'dividerVertical'");
        statusHolder.dividerHorizontal = Utils.findRequiredView(view, R.id.dividerHorizontal, "field 'dividerHorizontal'");
        statusHolder.tickImageView = Utils.findRequiredViewAsType(view, R.id.tickImageView, "field 'tickImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ServiceStatusAdapter.StatusHolder statusHolder = this.target;
        if (statusHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated call fails at the check above.
        this.target = null;
        statusHolder.jobStatusImage = null;
        statusHolder.jobStatusText = null;
        statusHolder.statusDescriptionText = null;
        statusHolder.dividerVertical = null;
        statusHolder.dividerHorizontal = null;
        statusHolder.tickImageView = null;
    }
}
