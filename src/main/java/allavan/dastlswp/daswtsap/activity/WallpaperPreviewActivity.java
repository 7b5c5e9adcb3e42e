/*
 * Shows the wallpapers passed in from the category screen in a swipeable pager, starting at the
 * tapped position, with previous and next arrows and a download button, plus the same adaptive
 * banner ad as the list screen. inIt reads the list, position and category from the intent extras.
 * A background task then marks each model as downloaded or not by checking whether its target file
 * exists under external storage, and the pager is built only afterwards so the button text
 * matches. Downloading needs the write-storage permission; if it is missing, a request with code 1
 * is made and the download runs once the permission is granted.
 */
package allavan.dastlswp.daswtsap.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.fragments.WallpaperViewFragment;
import allavan.dastlswp.daswtsap.model.WallpaperCategoryModel;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.StorageUtills;
import allavan.dastlswp.daswtsap.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class WallpaperPreviewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Stays -1 until inIt reads the "CURRENT ITEM" extra; it must be a valid index by the time
     * viewPagerSetup runs.
     */
    int currentPosition = -1;
    ArrayList<String> themeBgPathList = new ArrayList<>();
    Toolbar tbWallpaperPreview;
    Intent intent;
    Context context;
    TextView tvName, tvDownload;
    ViewPager viewPager;
    MyPagerAdapter myPagerAdapter;
    /**
     * Replaced wholesale in inIt by the list taken from the intent, so the downloaded flags set
     * here live only in this screen.
     */
    List<WallpaperCategoryModel> wallpaperCategoryModelArrayList = new ArrayList<>();
    /**
     * The category folder segment, used both in the title and as the prefix of every saved file
     * name.
     */
    String categoryName = "";
    ImageView ivPrevious, ivNext;
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so each lifecycle hook checks it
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
     * Converts the container width to dp, falling back to the screen width while the container is
     * still 0 wide; for example 720 px at density 2.0 gives 360 dp.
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
        setContentView(R.layout.activity_wallpaper_preview);
        adContainerView = findViewById(R.id.ad_view_container);
        // Posted so that it runs after the container has been measured.
        adContainerView.post(() -> loadBanner());
        inIt();
        toolbarSetup();
        clickListener();
        // The pager is created in onPostExecute, so it only appears after every downloaded flag
        // has been computed.
        new getAllData().execute();

    }

    private void clickListener() {
        ivPrevious.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        tvDownload.setOnClickListener(this);
    }

    /**
     * Creates one fragment per model up front, each given that model's asset path; the pager
     * adapter serves pages by index from this list.
     */
    private ArrayList<Fragment> getAllFragments() {
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        for (int i = 0; i < wallpaperCategoryModelArrayList.size(); i++) {
            fragmentArrayList.add(new WallpaperViewFragment(wallpaperCategoryModelArrayList.get(i).getPath()));
        }
        return fragmentArrayList;
    }

    private class getAllData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            for (WallpaperCategoryModel wallpaperCategoryModel : wallpaperCategoryModelArrayList) {
                // Checks folder_name/category_name under external storage; for category "nature"
                // and name "a.jpg" the file is folder_name/nature_a.jpg. This is the same folder
                // and name that downLoadImage passes to storeToDirectory.
                if (new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.folder_name) + "/" + categoryName + "_" + wallpaperCategoryModel.getName()).exists()) {
                    wallpaperCategoryModel.setDownloaded(true);
                } else {
                    wallpaperCategoryModel.setDownloaded(false);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            viewPagerSetup();
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragmentArrayList;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentArrayList) {
            // With this behaviour only the page on screen reaches the resumed state; pages kept
            // around beside it stay only started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentArrayList = fragmentArrayList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return this.fragmentArrayList.size();
        }
    }

    /**
     * The listener is added after the first setCurrentItem, so it is not called for the starting
     * page; the arrow and button state for that page is set by hand below. Arrow rule: the first
     * page hides previous, the last hides next, any other page shows both, and a list of one item
     * hides both. For example, with 5 items at position 4, previous is shown and next is hidden.
     */
    private void viewPagerSetup() {
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), getAllFragments());
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    ivPrevious.setVisibility(View.GONE);
                    ivNext.setVisibility(View.VISIBLE);
                } else if (position == (wallpaperCategoryModelArrayList.size() - 1)) {
                    ivPrevious.setVisibility(View.VISIBLE);
                    ivNext.setVisibility(View.GONE);
                } else {
                    ivPrevious.setVisibility(View.VISIBLE);
                    ivNext.setVisibility(View.VISIBLE);
                }
                // The button label follows the downloaded flag of whichever page is selected.
                tvDownload.setText(wallpaperCategoryModelArrayList.get(position).isDownloaded() ? "Downloaded" : "Download");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvDownload.setText(wallpaperCategoryModelArrayList.get(currentPosition).isDownloaded() ? "Downloaded" : "Download");
        if (wallpaperCategoryModelArrayList.size() > 1) {
            viewPager.setCurrentItem(currentPosition);
            if (currentPosition == 0) {
                ivPrevious.setVisibility(View.GONE);
                ivNext.setVisibility(View.VISIBLE);
            } else if (currentPosition == (wallpaperCategoryModelArrayList.size() - 1)) {
                ivPrevious.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.GONE);
            } else {
                ivPrevious.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.VISIBLE);
            }
        } else {
            ivPrevious.setVisibility(View.GONE);
            ivNext.setVisibility(View.GONE);
        }
    }

    /***
     * To initialise view elements of the layout.
     * */
    private void inIt() {
        intent = getIntent();
        context = this;
        tbWallpaperPreview = findViewById(R.id.tbWallpaperPreview);
        tvName = findViewById(R.id.tvName);
        tvDownload = findViewById(R.id.tvDownload);
        viewPager = findViewById(R.id.viewPager);
        ivPrevious = findViewById(R.id.ivPrevious);
        ivNext = findViewById(R.id.ivNext);
        wallpaperCategoryModelArrayList = (List<WallpaperCategoryModel>) intent.getExtras().getSerializable(Constants.WALLPAPER_PATH_LIST);
        currentPosition = intent.getExtras().getInt(Constants.CURRENT_ITEM);
        // Takes the segment after the first "/" of the path extra: "walls/nature/a.jpg" gives
        // "nature". The path must contain at least one "/".
        categoryName = intent.getExtras().getString(Constants.WALLPAPER_NAME).split("/")[1];
        tvName.setText(categoryName + " Wallpaper");

    }

    /***
     * This is responsible for Toolbar Configuration*/
    private void toolbarSetup() {
        setSupportActionBar(tbWallpaperPreview);
        tbWallpaperPreview.setNavigationIcon(com.dastlswp.daswtsap.R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tbWallpaperPreview.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // arrowScroll moves the pager one page in the given direction.
            case R.id.ivNext:
                if (viewPager != null)
                    viewPager.arrowScroll(View.FOCUS_RIGHT);
                break;

            case R.id.ivPrevious:
                if (viewPager != null)
                    viewPager.arrowScroll(View.FOCUS_LEFT);
                break;

            case R.id.tvDownload:
                // With the permission already granted the download runs at once; otherwise the
                // result comes back through onRequestPermissionsResult.
                if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    downLoadImage();
                } else {
                    // Request code 1 is the code matched in onRequestPermissionsResult; the
                    // rationale text is empty.
                    EasyPermissions.requestPermissions(this, "", Constants.RC_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After passing the result to EasyPermissions, request code 1 is checked here as well so
        // that a fresh grant starts the download straight away.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        switch (requestCode) {
            case Constants.RC_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downLoadImage();
                }
                break;
        }
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        // Always reports that no rationale should be shown, for every permission.
        return false;
    }

    /**
     * Works on the pager's current page. The file is written only if that item is not yet marked
     * as downloaded: the target file is made, the asset is read as a bitmap and saved as a JPEG,
     * and the file is added to the gallery. Only after all three succeed are the label and the
     * flag updated; an exception is logged, removes the file and leaves both unchanged. The info
     * dialog is shown in every case, including items that were already downloaded.
     */
    private void downLoadImage() {
        if (!wallpaperCategoryModelArrayList.get(viewPager.getCurrentItem()).isDownloaded()) {
            File file = new StorageUtills(context).storeToDirectory(getResources().getString(R.string.folder_name), categoryName + "_" + wallpaperCategoryModelArrayList.get(viewPager.getCurrentItem()).getName());
            Bitmap bitmap = Util.getBitmapFromAssets(context, wallpaperCategoryModelArrayList.get(viewPager.getCurrentItem()).getPath());
            try {
                new StorageUtills(context).saveBitmapJPG(bitmap, file);
                new StorageUtills(context).addImageGallery(file);
                tvDownload.setText("Downloaded");
                WallpaperCategoryModel wallpaperCategoryModel = wallpaperCategoryModelArrayList.get(viewPager.getCurrentItem());
                wallpaperCategoryModel.setDownloaded(true);
                wallpaperCategoryModelArrayList.set(viewPager.getCurrentItem(), wallpaperCategoryModel);
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
            }
        }
        showInfoDialog();
    }

    private void showInfoDialog() {
        // A tap outside does not close the dialog; the ivCancel layout dismisses it. The window
        // background is made transparent so that only the layout's own background shows.
        Dialog dialog = new Dialog(WallpaperPreviewActivity.this);
        dialog.setContentView(R.layout.dialog_wallpaper_info);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout ivCancel = dialog.findViewById(R.id.ivCancel);
        dialog.show();
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
