/*
 * Lists recent status entries as fixed-height cells, loading each entry's path into a preview
 * image with Glide. A tap on that preview is handed to OnRecentStatusClick together with the entry
 * and its position. The adapter only displays and forwards; it never changes recentStatusModelList
 * itself.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.interfaces.OnRecentStatusClick;
import allavan.dastlswp.daswtsap.model.RecentStatusModel;

import java.util.List;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
    Context context;
    List<RecentStatusModel>recentStatusModelList;
    OnRecentStatusClick onRecentStatusClick;
    /**
     * The screen width in pixels, read once in the constructor; each row uses a third of it as its
     * height.
     */
    int screenWidth;
    public StatusAdapter(Context context, List<RecentStatusModel>recentStatusModelList, OnRecentStatusClick onRecentStatusClick) {
        this.context = context;
        this.recentStatusModelList = recentStatusModelList;
        this.onRecentStatusClick = onRecentStatusClick;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_status_item,parent,false);
        return new StatusViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull StatusViewHolder holder, final int position) {
        // Integer division, e.g. a 1080 px wide screen gives 360 px rows and 1081 px gives 360 as
        // well.
        holder.llStatusRoot.getLayoutParams().height = screenWidth /3;

        // Kept in a final local so the click listener reports the same entry this row was bound
        // to.
        final RecentStatusModel recentStatusModel = recentStatusModelList.get(position);
        Glide.with(context).load(recentStatusModel.getPath()).into(holder.ivPreview);

        // Only the preview image gets a listener here; none is set on llStatusRoot.
        holder.ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecentStatusClick.onClick(recentStatusModel,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recentStatusModelList.size();
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder{
        ImageView ivPreview;
        LinearLayout llStatusRoot;
        public StatusViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPreview = itemView.findViewById(R.id.ivPreview);
            llStatusRoot = itemView.findViewById(R.id.llStatusRoot);
        }
    }
}
