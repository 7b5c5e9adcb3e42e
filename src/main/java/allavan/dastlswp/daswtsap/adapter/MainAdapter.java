/*
 * Binds a caller-owned list of MainModel items to the RecyclerView. onCreateViewHolder inflates
 * layout_main_item and MyViewHolder caches its icon and name views; onBindViewHolder fills them
 * from the item at that position. The list is kept by reference, so the caller must notify the
 * adapter after changing it.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.interfaces.OnMainClick;
import allavan.dastlswp.daswtsap.model.MainModel;

/**
 * The home grid: one tile per MainModel, its icon above its name; a tap goes to OnMainClick.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> {
    private final Context context;
    private final List<MainModel> mainModelList;
    private final OnMainClick onMainClick;

    public MainAdapter(Context context, List<MainModel> mainModelList, OnMainClick onMainClick) {
        this.context = context;
        this.mainModelList = mainModelList;
        this.onMainClick = onMainClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // the view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_main_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final MainModel mainModel = mainModelList.get(position);
        holder.ivIcon.setImageResource(mainModel.getResId());
        holder.tvName.setText(mainModel.getName());
        // Set on every bind because holders are recycled; it captures this position's model so a
        // tap reports the item now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMainClick.onClick(mainModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mainModelList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
