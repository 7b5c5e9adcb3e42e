/*
 * Shows saved videos as a thumbnail grid with a long-press multi-select mode. The selection itself
 * lives in the static VideoShareActivity.multiSelected list of path strings, shared with that
 * activity; this adapter only keeps the mode flag. Outside the mode a tap opens the video through
 * onClick. A long press enters the mode and selects the pressed item, and later taps toggle items.
 * After each change onLongPressDelete reports whether the mode is on.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.activity.VideoShareActivity;
import allavan.dastlswp.daswtsap.interfaces.OnSavedVideoClicked;

import java.io.File;
import java.util.List;

public class SavedShareVideoAdapter extends RecyclerView.Adapter<SavedShareVideoAdapter.SavedVideoViewHolder> {
    Context context;
    List<String> pathList;
    OnSavedVideoClicked onSavedVideoClicked;
    DisplayMetrics displayMetrics;
    /**
     * True while in multi-select mode. Only a long press turns it on, and only closeMulti turns it
     * off.
     */
    boolean isMultiSelected = false;

    public SavedShareVideoAdapter(Context context, List<String> pathList, OnSavedVideoClicked onSavedVideoClicked) {
        this.context = context;
        this.pathList = pathList;
        this.onSavedVideoClicked = onSavedVideoClicked;
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }

    @NonNull
    @Override
    public SavedVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_saved_video_item, parent, false);
        return new SavedVideoViewHolder(view);
    }

    /**
     * Leaves the mode and rebinds all rows. The shared selection list is not cleared here, so rows
     * still in it keep their check mark after the rebind.
     */
    public void closeMulti() {
        isMultiSelected = false;
        notifyDataSetChanged();
        onSavedVideoClicked.onLongPressDelete(isMultiSelected);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedVideoViewHolder holder, final int position) {
        // Each cell's height is a third of the screen width, e.g. 1080 px wide gives 360 px. It is
        // set before layout, so no extra request is made.
        holder.llVideoRoot.getLayoutParams().height = displayMetrics.widthPixels / 3;
        Log.e("PATH_CHECK", new File(pathList.get(position)).getName());
        Glide.with(context)
                .load(pathList.get(position))
                .into(holder.ivPreview);
        // Selection is matched by path string equality, so two rows with the same path always show
        // the same state.
        if (VideoShareActivity.multiSelected.contains(pathList.get(position))) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.GONE);
        }
        holder.llVideoRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMultiSelected) {
                    if (VideoShareActivity.multiSelected.contains(pathList.get(position))) {
                        VideoShareActivity.multiSelected.remove(pathList.get(position));
                        // Emptying the selection rebinds every row, but isMultiSelected stays
                        // true, so later taps keep toggling instead of opening.
                        if (VideoShareActivity.multiSelected.isEmpty()) {
                            notifyDataSetChanged();
                        } else {
                            notifyItemChanged(position);
                        }
                    } else {
                        VideoShareActivity.multiSelected.add(pathList.get(position));
                        notifyItemChanged(position);
                    }
                    onSavedVideoClicked.onLongPressDelete(isMultiSelected);
                } else {
                    onSavedVideoClicked.onClick(pathList.get(position), position);
                }
            }
        });
        holder.llVideoRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press while already in the mode does nothing but is still consumed,
                // returning true.
                if (!isMultiSelected) {
                    isMultiSelected = true;
                    VideoShareActivity.multiSelected.add(pathList.get(position));
                    notifyDataSetChanged();
                    onSavedVideoClicked.onLongPressDelete(isMultiSelected);
                }
                return true;
            }
        });
    }

    /**
     * Replaces the shared selection with exactly this adapter's paths, dropping any others. It
     * neither changes the mode flag nor calls the callback.
     */
    public void selectAll() {
        VideoShareActivity.multiSelected.clear();
        VideoShareActivity.multiSelected.addAll(pathList);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared selection and clears every check mark, while leaving multi-select mode
     * on.
     */
    public void DeselectAll() {
        VideoShareActivity.multiSelected.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pathList.size();
    }

    public class SavedVideoViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPreview, ivSelected;
        LinearLayout llVideoRoot;

        public SavedVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPreview = itemView.findViewById(R.id.ivPreview);
            ivSelected = itemView.findViewById(R.id.ivSelected);
            llVideoRoot = itemView.findViewById(R.id.llVideoRoot);
        }
    }
}
