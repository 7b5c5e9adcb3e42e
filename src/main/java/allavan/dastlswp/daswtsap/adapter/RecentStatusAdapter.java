/*
 * Lists recent status items as previews loaded by Glide from each model's path. A play overlay is
 * shown for anything that is not an image. Taps forward the bound model and the holder's current
 * position to OnRecentStatusClick.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.interfaces.OnRecentStatusClick;
import allavan.dastlswp.daswtsap.model.RecentStatusModel;

import java.util.List;

public class RecentStatusAdapter extends RecyclerView.Adapter<RecentStatusAdapter.RecentStatusViewHolder> {
    Context context;
    /**
     * Referenced rather than copied, so changes made elsewhere need a notify call before they
     * appear.
     */
    List<RecentStatusModel> recentStatusList;
    OnRecentStatusClick onRecentStatusClick;

    public RecentStatusAdapter(Context context, List<RecentStatusModel> recentStatusList, OnRecentStatusClick onRecentStatusClick) {
        this.context = context;
        this.recentStatusList = recentStatusList;
        this.onRecentStatusClick = onRecentStatusClick;
    }

    @NonNull
    @Override
    public RecentStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recent_status_item, parent, false);
        return new RecentStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentStatusViewHolder holder, int position) {
        RecentStatusModel recentStatusModel = recentStatusList.get(position);
        Glide.with(context)
                .load(recentStatusModel.getPath())
                .into(holder.ivPreview);
        // Both branches set visibility so a recycled holder doesn't carry the previous item's
        // overlay state.
        if (recentStatusModel.isImage()) {
            holder.ivPlay.setVisibility(View.GONE);
        } else {
            holder.ivPlay.setVisibility(View.VISIBLE);
        }
        holder.ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is the one captured at bind time, but the position is read at click
                // time. RecyclerView returns NO_POSITION (-1) if the item has been removed and
                // layout has not yet run.
                onRecentStatusClick.onClick(recentStatusModel, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return recentStatusList.size();
    }

    public class RecentStatusViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPreview, ivPlay;

        public RecentStatusViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPreview = itemView.findViewById(R.id.ivPreview);
            ivPlay = itemView.findViewById(R.id.ivPlay);
        }
    }

}
