/*
 * Shows the fixed set of background drawables from Constants.bgResources as tappable previews. A
 * tap reports only an empty string and the position to OnMaskThemeClick, so the receiver must look
 * up the drawable by index in the same array.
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
import allavan.dastlswp.daswtsap.interfaces.OnMaskThemeClick;
import allavan.dastlswp.daswtsap.utils.Constants;

public class MaskThemeAdapter extends RecyclerView.Adapter<MaskThemeAdapter.MaskThemeViewHolder> {
    Context context;
    int[] bgResources;
    OnMaskThemeClick onMaskThemeClick;

    public MaskThemeAdapter(Context context, OnMaskThemeClick onMaskThemeClick) {
        this.context = context;
        // The shared array is referenced, not copied, and its length is the item count. Changing
        // its contents without a notify call leaves the grid stale.
        this.bgResources = Constants.bgResources;
        this.onMaskThemeClick = onMaskThemeClick;
    }

    @NonNull
    @Override
    public MaskThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_maks_theme_item, parent, false);
        return new MaskThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MaskThemeViewHolder holder, int position) {
        Glide.with(context)
                .load(bgResources[position])
                .into(holder.ivPreview);
        holder.ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time stays valid because the array is never
                // reordered by this adapter. The first argument is always empty.
                onMaskThemeClick.onClick("" ,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bgResources.length;
    }

    public class MaskThemeViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPreview;

        public MaskThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPreview = itemView.findViewById(R.id.ivPreview);
        }
    }
}
