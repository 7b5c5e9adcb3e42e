/*
 * Shows saved items as fixed-height cells, each loading its path with Glide, and runs a
 * multi-select mode on top of them. The selection lives in the shared collection
 * SavedVideoActivity.multiSelected, while isMultiSelected records whether the mode is on. A long
 * press turns the mode on, later taps toggle items, and every mode change is reported through
 * onLongPressDelete so the host can update its controls. Outside the mode a tap goes to onClick
 * with the path and position.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.activity.SavedVideoActivity;
import allavan.dastlswp.daswtsap.interfaces.OnSavedVideoClicked;

import java.util.List;

public class SavedVideoAdapter extends RecyclerView.Adapter<SavedVideoAdapter.SavedVideoViewHolder> {

    Context context;
    List<String> pathList;
    DisplayMetrics displayMetrics;
    OnSavedVideoClicked onSavedVideoClicked;
    /**
     * True while multi-select mode is on; it decides what a tap does, and it is reset when the
     * last selected path is removed or closeMulti runs.
     */
    boolean isMultiSelected = false;

    public SavedVideoAdapter(Context context, List<String> pathList, OnSavedVideoClicked onSavedVideoClicked) {
        this.context = context;
        this.pathList = pathList;
        this.onSavedVideoClicked = onSavedVideoClicked;
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    @NonNull
    @Override
    public SavedVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_saved_video_item, parent, false);
        return new SavedVideoViewHolder(view);
    }

    /**
     * Leaves the mode, redraws every row and reports false to the host;
     * SavedVideoActivity.multiSelected is not cleared here, so any path still in it keeps its
     * check-mark.
     */
    public void closeMulti() {
        this.isMultiSelected = false;
        this.notifyDataSetChanged();
        onSavedVideoClicked.onLongPressDelete(isMultiSelected);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedVideoViewHolder holder, final int position) {
        // Cell height is a third of the screen width using integer division, e.g. 1080 px wide
        // gives 360 px.
        holder.llVideoRoot.getLayoutParams().height = (displayMetrics.widthPixels / 3);

        Glide.with(context).load(pathList.get(position)).into(holder.ivPreview);


        // The check-mark follows whether the path is in the shared selection, so rebinding a row
        // is enough to show a change.
        if (SavedVideoActivity.multiSelected.contains(pathList.get(position)))
            holder.ivSelected.setVisibility(View.VISIBLE);
        else
            holder.ivSelected.setVisibility(View.GONE);

        holder.llVideoRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMultiSelected) {
                    //multiple selected
                    if (SavedVideoActivity.multiSelected.contains(pathList.get(position))) {
                        SavedVideoActivity.multiSelected.remove(pathList.get(position));
                        // Removing the last selected path ends the mode, so every row is redrawn;
                        // otherwise only this row needs a refresh.
                        if (SavedVideoActivity.multiSelected.isEmpty()) {
                            isMultiSelected = false;
                            notifyDataSetChanged();
                        } else {
                            notifyItemChanged(position);
                        }
                    } else {
                        SavedVideoActivity.multiSelected.add(pathList.get(position));
                        notifyItemChanged(position);
                    }
                    // Reported after every tap made in the mode, even when the mode stays on.
                    onSavedVideoClicked.onLongPressDelete(isMultiSelected);
                } else {
                    onSavedVideoClicked.onClick(pathList.get(position), position);
                }
            }
        });

        holder.llVideoRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press while already in the mode changes nothing but still returns true,
                // which consumes the event so no plain click follows it.
                if (!isMultiSelected) {
                    isMultiSelected = true;
                    SavedVideoActivity.multiSelected.add(pathList.get(position));
                    notifyDataSetChanged();

                    onSavedVideoClicked.onLongPressDelete(isMultiSelected);
                }
                return true;
            }
        });
    }

    /**
     * Replaces the selection with every path in pathList; neither this nor DeselectAll changes
     * isMultiSelected or calls onLongPressDelete.
     */
    public void selectAll() {
        SavedVideoActivity.multiSelected.clear();
        SavedVideoActivity.multiSelected.addAll(pathList);
        notifyDataSetChanged();
    }

    public void DeselectAll() {
        SavedVideoActivity.multiSelected.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pathList.size();
    }

    public class SavedVideoViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPreview;
        ImageView ivSelected;
        LinearLayout llVideoRoot;

        public SavedVideoViewHolder(@NonNull View itemView) {
            super(itemView);

            ivPreview = itemView.findViewById(R.id.ivPreview);
            ivSelected = itemView.findViewById(R.id.ivSelected);
            llVideoRoot = itemView.findViewById(R.id.llVideoRoot);
        }
    }
}
