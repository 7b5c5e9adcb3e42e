/*
 * Callback giving the chosen WallpaperCategoryModel and its position in the list.
 */
package allavan.dastlswp.daswtsap.interfaces;

import allavan.dastlswp.daswtsap.model.WallpaperCategoryModel;

public interface OnWallPaperClick {
    void onClick(WallpaperCategoryModel wallpaperCategoryModel, int position);
}
