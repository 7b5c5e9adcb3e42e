/*
 * Shows the items of a status list one per page, each as an image or video fragment, with
 * previous/next arrows and buttons that delete the current file, set it as wallpaper, or share it.
 * onCreate must call inIt first, because it reads the list and start index from the launching
 * intent and binds the views. The other setup steps and every click handler depend on those
 * fields. Pager position i always maps to list index i, so handlers use viewPager.getCurrentItem()
 * to pick the model. A banner ad is loaded separately, after its container has been laid out.
 */
package allavan.dastlswp.daswtsap.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.fragments.ImageViewFragment;
import allavan.dastlswp.daswtsap.fragments.VideoViewFragment;
import allavan.dastlswp.daswtsap.model.RecentStatusModel;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.IntentFactory;
import allavan.dastlswp.daswtsap.utils.StorageUtills;
import allavan.dastlswp.daswtsap.utils.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadedStatusViewActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar tbViewStatus;
    ViewPager viewPager;
    MyPagerAdapter myPagerAdapter;
    Intent intent;
    int currentPosition;
    List<RecentStatusModel> recentStatusModelList = new ArrayList<>();
    ImageView ivPrevious, ivNext;
    FrameLayout cvDownload, cvWallpaper, cvShare;
    LinearLayout llWallpaper;
    WallpaperManager wallpaperManager;
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    public void onPause() {
        // adView is only created inside the posted loadBanner, so it can still be null if the
        // activity pauses before that runnable runs.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView is null until the posted loadBanner has run.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // adView is null if the activity is destroyed before loadBanner ran, so the destroy call
        // is skipped.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        // Clearing the container first keeps at most one AdView in it, even if loadBanner runs
        // more than once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for this ad.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads the laid-out width in pixels, which is why loadBanner is posted rather than called
        // directly from onCreate.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, truncating the result; for example, 1080 px at density 2.75 gives
        // 392.7, stored as 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_downloaded_status_view);

        adContainerView = findViewById(R.id.ad_view_container);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                this::loadBanner);


        // The order matters: inIt fills the list, position and views that the following three
        // calls use.
        inIt();
        toolbarSetup();
        clickListener();
        viewPagerSetup();
    }

    private void viewPagerSetup() {
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), getAllFragments());
        viewPager.setAdapter(myPagerAdapter);
        // With a single item the pager is not moved and both arrows stay hidden; otherwise the
        // arrows hide at the ends. For example, with 5 items and start index 4, previous is shown
        // and next is hidden.
        if (recentStatusModelList.size() > 1) {
            viewPager.setCurrentItem(currentPosition);
            if (currentPosition == 0) {
                ivPrevious.setVisibility(View.GONE);
                ivNext.setVisibility(View.VISIBLE);
            } else if (currentPosition == recentStatusModelList.size() - 1) {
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

        // Requires a non-empty list and a valid currentPosition, or get throws. INVISIBLE hides
        // the wallpaper button row but keeps its space, so the layout does not shift between image
        // and video pages.
        if (recentStatusModelList.get(currentPosition).isImage()) {
            llWallpaper.setVisibility(View.VISIBLE);
        } else {
            llWallpaper.setVisibility(View.INVISIBLE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    ivPrevious.setVisibility(View.GONE);
                    ivNext.setVisibility(View.VISIBLE);
                } else if (position == recentStatusModelList.size() - 1) {
                    ivPrevious.setVisibility(View.VISIBLE);
                    ivNext.setVisibility(View.GONE);
                } else {
                    ivPrevious.setVisibility(View.VISIBLE);
                    ivNext.setVisibility(View.VISIBLE);
                }

                if (recentStatusModelList.get(position).isImage()) {
                    llWallpaper.setVisibility(View.VISIBLE);
                } else {
                    llWallpaper.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private ArrayList<Fragment> getAllFragments() {
        // Builds the fragments in list order, one per model, which keeps pager position and list
        // index aligned for the click handlers.
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        for (RecentStatusModel model : recentStatusModelList) {
            if (model.isImage()) {
                fragmentArrayList.add(new ImageViewFragment(model.getPath()));
            } else {
                fragmentArrayList.add(new VideoViewFragment(model.getPath()));
            }
        }

        return fragmentArrayList;
    }

    private void clickListener() {
        ivPrevious.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        cvDownload.setOnClickListener(this);
        cvWallpaper.setOnClickListener(this);
        cvShare.setOnClickListener(this);
    }

    private void inIt() {
        intent = getIntent();
        wallpaperManager = WallpaperManager.getInstance(this);
        tbViewStatus = findViewById(R.id.tbViewStatus);
        viewPager = findViewById(R.id.viewPager);
        ivPrevious = findViewById(R.id.ivPrevious);
        ivNext = findViewById(R.id.ivNext);
        cvDownload = findViewById(R.id.cvDownload);
        cvWallpaper = findViewById(R.id.cvWallpaper);
        cvShare = findViewById(R.id.cvShare);
        llWallpaper = findViewById(R.id.llWallpaper);

        // The list and start index come from the "RECENT LIST" and "CURRENT ITEM" extras. The cast
        // is unchecked, and getExtras() must be non-null or getInt throws.
        recentStatusModelList = (List<RecentStatusModel>) intent.getSerializableExtra(Constants.RECENT_LIST);
        currentPosition = intent.getExtras().getInt(Constants.CURRENT_ITEM);


    }

    private void toolbarSetup() {
        setSupportActionBar(tbViewStatus);
        tbViewStatus.setNavigationIcon(com.dastlswp.daswtsap.R.drawable.ic_back);
        // Hides the title and routes the toolbar's navigation icon to the normal back handling.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tbViewStatus.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivPrevious:
                if (viewPager != null) {
                    // arrowScroll moves the pager one page in the given direction, which then
                    // fires onPageSelected to update the arrows.
                    viewPager.arrowScroll(View.FOCUS_LEFT);
                }
                break;
            case R.id.ivNext:
                if (viewPager != null) {
                    viewPager.arrowScroll(View.FOCUS_RIGHT);
                }
                break;
            case R.id.cvDownload:
                File file = new File(recentStatusModelList.get(viewPager.getCurrentItem()).getPath());
                // If the file exists it is deleted, the "UPDATE DOWNLOADS" action is broadcast so
                // other screens can refresh, and the activity closes. If the file is already gone,
                // nothing happens and the screen stays open.
                if (file.exists()) {

                    file.delete();
                    Intent updatedIntent = new Intent();
                    updatedIntent.setAction(Constants.UPDATE_DOWNLOADS);
                    sendBroadcast(updatedIntent);
                    finish();
                }
                break;
            case R.id.cvShare:
                File shareFile = new File(recentStatusModelList.get(viewPager.getCurrentItem()).getPath());

                // The authority is the package name plus ".provider", so it must match a
                // FileProvider declared with that authority, or getUriForFile throws.
                Uri shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", shareFile);
                final String appPackageName = getPackageName();
                final Intent whatsAppStatusIntent = new Intent(Intent.ACTION_SEND);
                // The shared text is the app name followed by a store address built from the
                // package name.
                whatsAppStatusIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n\n" + "Check out the App at: " + "https://play.google.com/store/apps/details?id=" + appPackageName);

                whatsAppStatusIntent.putExtra(Intent.EXTRA_STREAM, shareUri);

                // The type and the chooser title follow whether the item is an image or a video.
                whatsAppStatusIntent.setType(recentStatusModelList.get(viewPager.getCurrentItem()).isImage() ? "image/*" : "video/*");
                if (recentStatusModelList.get(viewPager.getCurrentItem()).isImage()) {

                    startActivity(Intent.createChooser(whatsAppStatusIntent, "Send Image:"));
                } else {

                    startActivity(Intent.createChooser(whatsAppStatusIntent, "Send Video:"));
                }

                break;

            case R.id.cvWallpaper:
                // The wallpaper row is visible only on image pages, so this runs with an image
                // path, off the main thread.
                new SetWallpaper(this, recentStatusModelList.get(viewPager.getCurrentItem()).getPath()).execute();
                break;
        }
    }




    /**
     * Decodes the file at path into a bitmap in the background and applies it through the
     * activity's wallpaperManager. A failure to apply it is toasted in onPostExecute, on the main
     * thread.
     */
    private class SetWallpaper extends AsyncTask<Void, Void, Void> {

        Context context;
        String path;
        Bitmap mBitmap;
        boolean failed;

        public SetWallpaper(Context context, String path) {
            this.context = context;
            this.path = path;
        }


        @Override
        protected Void doInBackground(Void... voids) {

            // The file is reached through the same provider authority used for sharing, and
            // Util.handleSamplingAndRotationBitmap reads it from that content URI.
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
            try {

                mBitmap = Util.handleSamplingAndRotationBitmap(context, fileUri, true);

                try {
                    wallpaperManager.setBitmap(mBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    failed = true;
                }


            } catch (Exception e) {
                failed = true;
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            if (failed) {
                Toast.makeText(context, "ERROR", Toast.LENGTH_SHORT).show();
            }
        }
    }


    class Download extends AsyncTask<Void, Void, Void> {

        RecentStatusModel recentStatusModel;
        Context context;
        boolean isImage;

        public Download(Context context, RecentStatusModel recentStatusModel, boolean isImage) {
            this.context = context;
            this.recentStatusModel = recentStatusModel;
            this.isImage = isImage;
        }


        @Override
        protected Void doInBackground(Void... voids) {

            if (isImage) {
                StorageUtills storageUtills = new StorageUtills(context);
                File imageFile = storageUtills.storeToDirectory(getResources().getString(R.string.folder_name) + "/Status Saver", System.currentTimeMillis() + ".jpg");
                Util.copyFile(new File(recentStatusModel.getPath()), imageFile);
            } else {
                StorageUtills storageUtills = new StorageUtills(context);
                File videoFile = storageUtills.storeToDirectory(getResources().getString(R.string.folder_name) + "/Status Saver", System.currentTimeMillis() + ".mp4");
                Util.copyFile(new File(recentStatusModel.getPath()), videoFile);

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            Toast.makeText(context, "Saved...", Toast.LENGTH_SHORT).show();
            cvDownload.setEnabled(true);
            new IntentFactory().UpdateDownloads(context);
        }
    }


    /**
     * Serves the prebuilt fragment list by position. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets
     * only the visible page reach the resumed state; neighbouring pages stop at started.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragmentArrayList;


        public MyPagerAdapter(FragmentManager supportFragmentManager, ArrayList<Fragment> fragmentArrayList) {
            super(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentArrayList = fragmentArrayList;
        }

        @Override
        public Fragment getItem(int position) {


            // Returns the same instance each time rather than creating a new one, so the list from
            // getAllFragments must cover every position up to getCount() - 1.
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }
    }


}
