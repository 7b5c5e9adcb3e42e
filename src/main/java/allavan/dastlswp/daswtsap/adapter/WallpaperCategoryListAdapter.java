/*
 * Shows the images of one wallpaper category as tall cells loaded from the app's assets, and
 * passes a tap on an image to OnWallPaperClick with its model and position. Unlike
 * WallpaperCategoryAdapter, each model's path here names the image file itself, relative to the
 * asset root, instead of a folder. Cell height comes from the screen width read once in the
 * constructor.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.net.Uri;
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
import allavan.dastlswp.daswtsap.interfaces.OnWallPaperClick;
import allavan.dastlswp.daswtsap.model.WallpaperCategoryModel;

import java.util.List;

public class WallpaperCategoryListAdapter extends RecyclerView.Adapter<WallpaperCategoryListAdapter.WallpaperCategoryViewHolder> {
    Context context;
    List<WallpaperCategoryModel> wallpaperList;
    OnWallPaperClick onWallPaperClick;
    /**
     * Cached in the constructor and read on every bind to size the rows.
     */
    DisplayMetrics displayMetrics;

    public WallpaperCategoryListAdapter(Context context, List<WallpaperCategoryModel> wallpaperList, OnWallPaperClick onWallPaperClick) {
        this.context = context;
        this.wallpaperList = wallpaperList;
        this.onWallPaperClick = onWallPaperClick;
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    @NonNull
    @Override
    public WallpaperCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_wallpaper_category_list, parent, false);
        return new WallpaperCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WallpaperCategoryViewHolder holder, final int position) {
        // Cell height is 1.5 times half the screen width, with the halving done in integer
        // arithmetic first, e.g. 1080 px gives 540 * 1.5 = 810 px and 1081 px also gives 810; a
        // cell that spans half the width therefore comes out in a 2:3 shape.
        holder.llRoot.getLayoutParams().height = (int) ((displayMetrics.widthPixels / 2) * 1.5f);
        final WallpaperCategoryModel wallpaperCategoryModel = wallpaperList.get(position);
        Glide.with(context).load(Uri.parse("file:///android_asset/" + wallpaperCategoryModel.getPath())).into(holder.ivPreview);

        holder.ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWallPaperClick.onClick(wallpaperCategoryModel, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return wallpaperList.size();
    }

    public class WallpaperCategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPreview;
        LinearLayout llRoot;

        public WallpaperCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPreview = itemView.findViewById(R.id.ivPreview);
            llRoot = itemView.findViewById(R.id.llRoot);
        }

    }
}
