/*
 * Reads the folder names under the wallpapers asset root, keeps each name once in the order first
 * seen, and builds one category per name with the asset path "wallpapers/<name>". The categories
 * fill a two-column grid, and a tap passes that path and name as extras to the category list
 * screen.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.adapter.WallpaperCategoryAdapter;
import allavan.dastlswp.daswtsap.model.WallpaperCategoryModel;
import allavan.dastlswp.daswtsap.utils.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper categories: one per folder under the "wallpapers" asset folder, shown with its
 * 1.jpg and its folder name. A tap opens that folder's wallpapers.
 */
public class WallpaperCategoryActivity extends AppCompatActivity {
    /**
     * Asset root whose subfolders are the categories; each category path is built by appending "/"
     * and the folder name.
     */
    static final String WALLPAPER_ROOT = "wallpapers";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_category);
        Toolbar tbWallpaperCategory = findViewById(R.id.tbWallpaperCategory);
        tbWallpaperCategory.setNavigationIcon(R.drawable.ic_back);
        tbWallpaperCategory.setNavigationOnClickListener(v -> onBackPressed());

        List<WallpaperCategoryModel> categoryList = new ArrayList<>();
        try {
            List<String> names = new ArrayList<>();
            for (String entry : getAssets().list(WALLPAPER_ROOT)) {
                // the folder is the part before any "/": Robolectric also lists the files inside
                String name = entry.split("/")[0];
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
            for (String name : names) {
                WallpaperCategoryModel category = new WallpaperCategoryModel();
                category.setName(name);
                category.setPath(WALLPAPER_ROOT + "/" + name);
                categoryList.add(category);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecyclerView rvCategory = findViewById(R.id.rvCategory);
        rvCategory.setLayoutManager(new GridLayoutManager(this, 2));
        // The click passes the category's asset path and display name on, and the next screen
        // lists wallpapers from that path.
        rvCategory.setAdapter(new WallpaperCategoryAdapter(this, categoryList, (category, position) -> {
            Intent intent = new Intent(this, WallpaperCategoryListActivity.class);
            intent.putExtra(Constants.WALLPAPER_PATH, category.getPath());
            intent.putExtra(Constants.WALLPAPER_NAME, category.getName());
            startActivity(intent);
        }));
    }
}
