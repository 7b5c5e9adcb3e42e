/*
 * Lists the .mp4 files in the app's Video_Split storage folder as a three-column grid, lets the
 * user open one in VideoSplitViewActivity, and shares up to ten selected videos at once through a
 * multi-file send intent. The getAllVideoPath background task refills videoPathList, sorts it by
 * file name and refreshes the adapter and the empty-state views. That scan runs once in onCreate
 * and again whenever an "UPDATE SAVED VIDEO" broadcast arrives. Selection is kept in the static
 * multiSelected list, which is cleared on creation and on back while select mode is shown. An
 * adaptive banner ad is loaded after its container has been laid out, and it follows the activity
 * lifecycle.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.adapter.SavedShareVideoAdapter;
import allavan.dastlswp.daswtsap.interfaces.OnSavedVideoClicked;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.StorageUtills;
import allavan.dastlswp.daswtsap.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoShareActivity extends AppCompatActivity {

    Toolbar tbVideoShare;
    /**
     * Backing list handed to the adapter by reference; the scan clears and refills this same
     * instance, so notifyDataSetChanged shows the new contents.
     */
    List<String> videoPathList = new ArrayList<>();
    SavedShareVideoAdapter savedVideoAdapter;
    RecyclerView rvSavedVideo;
    TextView tvEmpty, tvLongPress;
    LinearLayout tvShare;
    /**
     * Static, so it is reachable without an activity instance and outlives any one activity; inIt
     * clears it so each visit starts with nothing selected. Holds file paths, since the share
     * button turns each entry into a File.
     */
    public static List<String> multiSelected = new ArrayList<>();
    Context context;
    ImageView ivSelectAll;
    LinearLayout llSelectAll;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Rescans the folder on every broadcast it is registered for in inIt; it stays registered
     * until onDestroy.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            new getAllVideoPath().execute();
        }
    };

    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Pairs with the registerReceiver call in inIt.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Load the banner ad into the banner ad container.
     */
    private void loadBanner() {


        // Create the ad view.
        adView = new AdView(this);

        adView.setAdUnitId(getString(R.string.banner_id));
        // Clearing the container first keeps a single banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);


        // Determine the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Determine the adaptive ad size and pass it to the AdView.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width of the container in pixels; it is zero when the container has not been laid out
        // yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Adaptive banner sizes take dp, so the pixel width is divided by density: a 1080 px
        // container at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this , adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_share);


        adContainerView = findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(() -> loadBanner());

        inIt();
        toolbarSetup();
        savedVideoAdapterSetup();

        // First scan; later scans come from the broadcast receiver.
        new getAllVideoPath().execute();

        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works as a toggle. When every listed video is selected the two sizes match and a
                // tap clears the selection; otherwise a tap selects all. The icon is switched to
                // match either way.
                if (videoPathList.size() == multiSelected.size()) {
                    savedVideoAdapter.DeselectAll();
                    ivSelectAll.setImageResource(R.drawable.ic_unselect_creation);
                } else {
                    savedVideoAdapter.selectAll();
                    ivSelectAll.setImageResource(R.drawable.ic_select_creation);
                }

            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs between one and ten selected videos; outside that range a toast
                // explains why nothing happened.
                if (multiSelected.size() > 0) {
                    if (multiSelected.size() <= 10 && !Util.isWhatsappInstalled(context)) {
                        Toast.makeText(context, "Whatsapp not installed", Toast.LENGTH_SHORT).show();
                    } else if (multiSelected.size() <= 10) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        sharingIntent.setType("video/*");
                        sharingIntent.setPackage("com.whatsapp");
                        ArrayList<Uri> videoUris = new ArrayList<Uri>();

                        for (int i = 0; i < multiSelected.size(); i++) {
                            String path = multiSelected.get(i);
                            // Each path becomes a content URI from the FileProvider whose
                            // authority is the package name plus ".provider", rather than a file
                            // URI.
                            Uri uri = FileProvider.getUriForFile(VideoShareActivity.this, getPackageName() + ".provider", new File(path));
                            videoUris.add(uri);
                        }

                        sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, videoUris);
                        // Request code 100 is matched in onActivityResult, which finishes this
                        // screen when the share comes back with RESULT_OK.
                        startActivityForResult(sharingIntent, 100);

                    } else {
                        Toast.makeText(context, "Maximum 10 videos share", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(context, "Select at least one video", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }

    }

    private void savedVideoAdapterSetup() {
        savedVideoAdapter = new SavedShareVideoAdapter(this, videoPathList, new OnSavedVideoClicked() {
            @Override
            public void onClick(String path, int position) {

                // The viewer gets the tapped index and a new ArrayList copy of every path, so
                // later rescans of videoPathList do not change what it received.
                Intent intent = new Intent(VideoShareActivity.this, VideoSplitViewActivity.class);
                intent.putExtra(Constants.CURRENT_ITEM, position);
                ArrayList<String> paths = new ArrayList<>();
                for (int j = 0; j < videoPathList.size(); j++) {
                    paths.add(videoPathList.get(j));
                }
                intent.putStringArrayListExtra(Constants.RECENT_LIST, paths);
                startActivity(intent);


            }

            @Override
            public void onLongPressDelete(boolean isDelete) {


                // The adapter's flag decides whether the select-all bar is visible; that
                // visibility is also what onBackPressed uses to tell whether select mode is
                // active.
                if (isDelete) {
                    llSelectAll.setVisibility(View.VISIBLE);
                } else {
                    llSelectAll.setVisibility(View.GONE);
                }

                // Refreshes the select-all icon so it shows the selected state only when every
                // listed video is in multiSelected.
                if (videoPathList.size() == multiSelected.size()) {
                    ivSelectAll.setImageResource(R.drawable.ic_select_creation);
                } else {
                    ivSelectAll.setImageResource(R.drawable.ic_unselect_creation);
                }

            }
        });

        rvSavedVideo.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        rvSavedVideo.setAdapter(savedVideoAdapter);
    }

    /**
     * Called after each scan; with no videos, the grid and the long-press hint are hidden and the
     * empty message is shown instead.
     */
    private void checkEmptyOrNot() {

        if (videoPathList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            rvSavedVideo.setVisibility(View.VISIBLE);
            tvLongPress.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            rvSavedVideo.setVisibility(View.GONE);
            tvLongPress.setVisibility(View.GONE);
        }

    }

    private void inIt() {

        tbVideoShare = findViewById(R.id.tbVideoShare);
        multiSelected.clear();
        rvSavedVideo = findViewById(R.id.rvSavedVideo);
        tvEmpty = findViewById(R.id.tvEmpty);
        tvShare = findViewById(R.id.tvShare);
        tvLongPress = findViewById(R.id.tvLongPress);
        ivSelectAll = findViewById(R.id.ivSelectAll);
        llSelectAll = findViewById(R.id.llSelectAll);
        // context is set here and is later used by the background scan and by the toasts, so inIt
        // must run before the first getAllVideoPath.
        context = this;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.UPDATE_SAVED_VIDEO);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private void toolbarSetup() {

        setSupportActionBar(tbVideoShare);
        tbVideoShare.setNavigationIcon(com.dastlswp.daswtsap.R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tbVideoShare.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private class getAllVideoPath extends AsyncTask<Void, Void, Void> {
        List<String> found = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread into its own list; the list the adapter is bound to is
            // refilled from it, and the adapter told, only in onPostExecute.
            File dir = new StorageUtills(context).getCreatePackageStorageDirectoryPath("Video_Split");
            // A missing folder or a null listFiles result leaves the list empty, which
            // checkEmptyOrNot then shows as the empty state.
            if (dir.exists()) {
                if (dir.listFiles() != null) {
                    for (File video : dir.listFiles()) {
                        // endsWith is case-sensitive, so only names ending in lowercase ".mp4" are
                        // kept and a file named "clip.MP4" is skipped.
                        if (video.getAbsolutePath().endsWith(".mp4")) {
                            found.add(video.getAbsolutePath());
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            videoPathList.clear();
            videoPathList.addAll(found);

            // Sorts by file name only, ignoring case and the directory part: "b.mp4", "A.mp4" and
            // "c.mp4" come out in the order A, b, c.
            Collections.sort(videoPathList, new Comparator<String>() {

                @Override
                public int compare(String s1, String s2) {

                    File f1 = new File(s1);
                    File f2 = new File(s2);
                    return (f1.getName().compareToIgnoreCase(f2.getName()));
                }
            });

            checkEmptyOrNot();
            savedVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * While the select-all bar is visible, back leaves select mode by clearing the selection and
     * calling closeMulti instead of leaving the screen; otherwise the activity finishes without
     * calling super.
     */
    @Override
    public void onBackPressed() {

        if (llSelectAll.getVisibility() == View.VISIBLE) {
            multiSelected.clear();
            savedVideoAdapter.closeMulti();
        } else {
            finish();
        }

    }
}
