/*
 * Lists the entries of an asset folder, named in the launching intent, in a two-column grid and
 * opens a preview screen when one is tapped, with an adaptive banner ad loaded alongside. onCreate
 * first posts the banner load so it runs after layout, then binds views, the toolbar and the
 * adapter, and only then starts a background task that fills the shared model list. Each model
 * keeps the bare entry name for display and the full asset path for loading. A tap passes the
 * whole list, the tapped position and that item's path to WallpaperPreviewActivity.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.adapter.WallpaperCategoryListAdapter;
import allavan.dastlswp.daswtsap.interfaces.OnWallPaperClick;
import allavan.dastlswp.daswtsap.model.WallpaperCategoryModel;
import allavan.dastlswp.daswtsap.utils.Constants;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WallpaperCategoryListActivity extends AppCompatActivity {

    /**
     * Set to this activity in inIt; the item click listener uses it to build the preview intent.
     */
    Context context;
    Intent intent;
    Toolbar tbWallpaperCategoryList;
    TextView tvName;
    RecyclerView rvWallpaper;
    WallpaperCategoryListAdapter wallpaperCategoryListAdapter;
    /**
     * One shared instance: the adapter is built on it, the background task clears and refills it,
     * and the click handler sends it whole to the preview.
     */
    List<WallpaperCategoryModel> wallpaperCategoryModelList = new ArrayList<>();
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so each lifecycle hook checks it
        // first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Creates a fresh AdView, replaces anything already in the container, and sets the size before
     * the request is loaded.
     */
    private void loadBanner() {
        adView = new AdView(this);
        String adUnitId = getString(R.string.banner_id);
        adView.setAdUnitId(adUnitId);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp. Before layout the width is 0, so the screen
     * width is used; for example 1080 px at density 2.75 gives 392 dp after truncation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0f) {
            adWidthPixels = widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_category_list);
        adContainerView = findViewById(R.id.ad_view_container);
        // Posted so that it runs after the container has been measured and getWidth is usually
        // nonzero.
        adContainerView.post(() -> loadBanner());
        inIt();
        toolbarSetup();
        wallpaperCategoryListAdapterSetup();
        // Started after the adapter is set up, so the adapter already holds the list being filled.
        new getAllData().execute();
    }

    private class getAllData extends AsyncTask<Void, Void, Void> {
        List<WallpaperCategoryModel> found = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... params) {
            getNames(intent.getExtras().getString(Constants.WALLPAPER_PATH), found);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Cleared first so that a repeat run does not duplicate the entries; the list the grid
            // reads changes only here, on the main thread.
            wallpaperCategoryModelList.clear();
            wallpaperCategoryModelList.addAll(found);
            wallpaperCategoryListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each asset entry becomes one model, added to models: for root "walls/nature" and entry
     * "a.jpg", the name is "a.jpg" and the path is "walls/nature/a.jpg". The returned array holds
     * the same rewritten paths.
     */
    private String[] getNames(String root, List<WallpaperCategoryModel> models) {
        AssetManager assets = getResources().getAssets();
        String[] names = null;
        try {
            names = assets.list(root);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < names.length; i++) {

            WallpaperCategoryModel wallpaperCategoryModel = new WallpaperCategoryModel();
            wallpaperCategoryModel.setName(names[i]);
            names[i] = root + "/" + names[i];
            wallpaperCategoryModel.setPath(names[i]);
            models.add(wallpaperCategoryModel);
        }
        return names;
    }

    /***
     * For Setting Up wallpaper category list
     */

    private void wallpaperCategoryListAdapterSetup() {
        wallpaperCategoryListAdapter = new WallpaperCategoryListAdapter(this, wallpaperCategoryModelList, new OnWallPaperClick() {
            @Override
            public void onClick(WallpaperCategoryModel wallpaperCategoryModel, int position) {
                // The preview reads these three extras in its inIt; "WALLPAPER NAME" carries the
                // path here, and the preview takes the segment after its first "/" as the
                // category.
                Intent intent = new Intent(context, WallpaperPreviewActivity.class);
                intent.putExtra(Constants.WALLPAPER_PATH_LIST, (Serializable) wallpaperCategoryModelList);
                intent.putExtra(Constants.CURRENT_ITEM, position);
                intent.putExtra(Constants.WALLPAPER_NAME, wallpaperCategoryModel.getPath());
                startActivity(intent);
            }
        });

        // Vertical grid with two columns.
        rvWallpaper.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        rvWallpaper.setAdapter(wallpaperCategoryListAdapter);
    }

    /***
     * To initialise view elements of the layout.
     * */
    private void inIt() {
        context = this;
        intent = getIntent();
        tbWallpaperCategoryList = findViewById(R.id.tbWallpaperCategoryList);
        tvName = findViewById(R.id.tvName);
        rvWallpaper = findViewById(R.id.rvWallpaper);
        // The title comes from the "WALLPAPER NAME" extra with " Wallpaper" appended.
        tvName.setText(intent.getExtras().getString(Constants.WALLPAPER_NAME) + " Wallpaper");
    }

    /***
     * This is responsible for Toolbar Configuration*/
    private void toolbarSetup() {
        setSupportActionBar(tbWallpaperCategoryList);
        tbWallpaperCategoryList.setNavigationIcon(com.dastlswp.daswtsap.R.drawable.ic_back);
        // The toolbar title is hidden because tvName shows it instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tbWallpaperCategoryList.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
