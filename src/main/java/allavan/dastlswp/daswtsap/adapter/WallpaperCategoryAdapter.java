/*
 * Shows wallpaper categories as preview images with their names, taking each preview from the
 * app's assets. A category's path names an asset folder and the file 1.jpg inside it is shown as
 * the preview. A tap on the preview is passed to OnWallPaperClick with the model and its position,
 * leaving what follows to the callback.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.interfaces.OnWallPaperClick;
import allavan.dastlswp.daswtsap.model.WallpaperCategoryModel;

import java.util.List;

public class WallpaperCategoryAdapter extends RecyclerView.Adapter<WallpaperCategoryAdapter.WallpaperCategoryViewHolder> {
    Context context;
    /**
     * Each WallpaperCategoryModel's getPath names an asset folder rather than a file.
     */
    List<WallpaperCategoryModel> categoryList;
    OnWallPaperClick onWallPaperClick;

    public WallpaperCategoryAdapter(Context context, List<WallpaperCategoryModel> categoryList, OnWallPaperClick onWallPaperClick) {
        this.context = context;
        this.categoryList = categoryList;
        this.onWallPaperClick = onWallPaperClick;
    }

    @NonNull
    @Override
    public WallpaperCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_wallpaper_category, parent, false);
        return new WallpaperCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WallpaperCategoryViewHolder holder, final int position) {
        final WallpaperCategoryModel wallpaperCategoryModel = categoryList.get(position);
        Glide.with(context).load(Uri.parse("file:///android_asset/" + wallpaperCategoryModel.getPath() + "/1" + ".jpg")).into(holder.ivPreview);
        holder.tvCategoryName.setText(wallpaperCategoryModel.getName());

        holder.ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the model and the position are the ones captured when this row was bound.
                onWallPaperClick.onClick(wallpaperCategoryModel, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class WallpaperCategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPreview;
        TextView tvCategoryName;

        public WallpaperCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPreview = itemView.findViewById(R.id.ivPreview);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
        }
    }
}
