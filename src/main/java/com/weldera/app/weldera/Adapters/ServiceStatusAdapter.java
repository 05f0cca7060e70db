/*
 * Renders a list of job status steps, each ServiceStatus drawn as a row with an icon, title,
 * description, tick and dividers. onBindViewHolder styles a row as done or not done from
 * isCompleted. It then hides the horizontal divider on the final row and sets the title and
 * description text. Colours come from resources through the context given to the constructor.
 */
package com.weldera.app.weldera.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldera.app.weldera.Models.ServiceStatus;
import com.weldera.app.weldera.R;

import java.util.List;

public class ServiceStatusAdapter extends RecyclerView.Adapter<ServiceStatusAdapter.StatusHolder> {

    /**
     * The caller's list, read at bind time for both the item and the size, so changes need the
     * adapter to be notified.
     */
    private List<ServiceStatus> serviceStatusList;
    private Context mCtx;


    public ServiceStatusAdapter(List<ServiceStatus> serviceStatusList,Context c) {
        this.serviceStatusList = serviceStatusList;
        mCtx = c;

    }

    @NonNull
    @Override
    public StatusHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout takes its layout params from parent but is not attached, leaving
        // attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_job_status_view_item,parent,false);
        return new StatusHolder(view);    }

    @Override
    public void onBindViewHolder(@NonNull StatusHolder holder, int position) {
        ServiceStatus status = serviceStatusList.get(position);
        // The completed branch gives the title its black colour back and styles the description,
        // icon, tick and vertical divider.
        if(status.isCompleted()){

            holder.dividerVertical.setVisibility(View.VISIBLE);
            holder.jobStatusText.setTextColor(mCtx.getResources().getColor(R.color.md_black_1000));
            holder.statusDescriptionText.setTextColor(mCtx.getResources().getColor(R.color.colorPrimaryDark));
            holder.tickImageView.setVisibility(View.VISIBLE);
            holder.jobStatusImage.setImageResource(R.drawable.icon_checked);
            holder.jobStatusImage.setColorFilter(mCtx.getResources().getColor(R.color.colorPrimary));

        }else{
            // Incomplete steps grey out the title, description and icon, use the unchecked icon,
            // and hide the tick and vertical divider. Both branches set every styled view, so a
            // reused holder carries nothing over.
            holder.dividerVertical.setVisibility(View.GONE);
            holder.jobStatusText.setTextColor(mCtx.getResources().getColor(R.color.md_grey_500));
            holder.statusDescriptionText.setTextColor(mCtx.getResources().getColor(R.color.md_grey_500));
            holder.tickImageView.setVisibility(View.GONE);
            holder.jobStatusImage.setImageResource(R.drawable.icon_unchecked);
            holder.jobStatusImage.setColorFilter(mCtx.getResources().getColor(R.color.md_grey_500));

        }

        // Only the last row hides the horizontal divider; every other row shows it.
        if(position == serviceStatusList.size()-1){
            // With three steps, only position 2 reaches this branch.
            holder.dividerHorizontal.setVisibility(View.GONE);
        } else {
            holder.dividerHorizontal.setVisibility(View.VISIBLE);
        }
        // Text is set in both cases after styling, so it always matches the bound item.
        holder.jobStatusText.setText(status.getStatusTitle());
        holder.statusDescriptionText.setText(status.getStatusDescription());

    }

    @Override
    public int getItemCount() {
        return serviceStatusList.size();
    }


    /**
     * Static, so holders keep no reference to the adapter; ButterKnife.bind fills the fields in
     * the constructor.
     */
    static class StatusHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tickImageView)
        ImageView tickImageView;
        @BindView(R.id.jobStatusImage)
        ImageView jobStatusImage;
        @BindView(R.id.jobStatusText)
        TextView jobStatusText;
        @BindView(R.id.statusDescriptionText)
        TextView statusDescriptionText;
        @BindView(R.id.dividerVertical)
        View dividerVertical;
        @BindView(R.id.dividerHorizontal)
        View dividerHorizontal;

        StatusHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
