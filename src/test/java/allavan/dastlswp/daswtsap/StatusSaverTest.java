/*
 * Tests the status saver against real files written into each test's external storage. It checks
 * the counts in the image, video and saved tabs, saving from the viewer, the actions on a saved
 * status, the empty state and a viewer rebuilt by recreation. Each flow starts at the home tile.
 * Every screen opened by a click is built from the intent the previous activity started, and
 * settle from BackgroundWork runs after actions before anything is checked.
 */
package allavan.dastlswp.daswtsap;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import allavan.dastlswp.daswtsap.activity.DownloadedStatusViewActivity;
import allavan.dastlswp.daswtsap.activity.MainActivity;
import allavan.dastlswp.daswtsap.activity.RecentStatusViewActivity;
import allavan.dastlswp.daswtsap.activity.StatusSaverActivity;
import allavan.dastlswp.daswtsap.fragments.DownloadedFragment;
import allavan.dastlswp.daswtsap.fragments.ImageFragment;
import allavan.dastlswp.daswtsap.fragments.VideoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest extends BackgroundWork {

    /** Made per test, as each test has its own external storage folder. */
    private final File STATUSES = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");

    /** From the home tile, with storage granted, to the Status Saver screen. */
    private static StatusSaverActivity openStatusSaver() throws Exception {
        // Granted before the home screen starts, so storage access is already held when the tile
        // opens the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = HomeTest.startHome();
        HomeTest.tapTile(home, "Status Saver");
        return (StatusSaverActivity) open(home);
    }

    private static Activity open(Activity from) throws Exception {
        // Precondition: from must have started an explicit activity; otherwise next or its
        // component is null and this throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity opened = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        settle();
        return opened;
    }

    private static RecyclerView grid(FragmentActivity activity, Class<? extends Fragment> type) {
        // Only the first fragment of the given type is used.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                RecyclerView rv = f.getView().findViewById(R.id.rvImages);
                // A RecyclerView creates child views only when laid out, so measuring and laying
                // out at 1080 by 1500 is what lets getChildAt(0) return a tile.
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 1500);
                return rv;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void write(File file, boolean image) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (image) {
                // A tiny but decodable JPEG, so image previews have real data to load.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // Non-image files get only these eight fixed bytes.
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            }
        }
    }

    @Test
    public void statusesShowInTabsAndSavedOnesInDownloaded() throws Exception {
        STATUSES.mkdirs();
        write(new File(STATUSES, "a.jpg"), true);
        write(new File(STATUSES, "b.jpg"), true);
        write(new File(STATUSES, "c.mp4"), false);
        // Four files: two images, one video, and one that the counts below show is listed in
        // neither tab.
        write(new File(STATUSES, ".nomedia"), false);
        StatusSaverActivity saver = openStatusSaver();
        assertEquals(2, grid(saver, ImageFragment.class).getAdapter().getItemCount());
        assertEquals(1, grid(saver, VideoFragment.class).getAdapter().getItemCount());
        RecyclerView downloaded = grid(saver, DownloadedFragment.class);
        assertEquals(0, downloaded.getAdapter().getItemCount());

        // open the first image, save it, go to the second one and save it too
        grid(saver, ImageFragment.class).getChildAt(0).findViewById(R.id.ivPreview).performClick();
        RecentStatusViewActivity viewer = (RecentStatusViewActivity) open(saver);
        viewer.findViewById(R.id.cvDownload).performClick();
        settle();
        // Puts time between the two saves, which must end up as two separate files in the folder.
        ShadowSystemClock.advanceBy(Duration.ofMillis(5));
        // ivNext is clicked on this same viewer, so both saves come from one opened activity.
        viewer.findViewById(R.id.ivNext).performClick();
        viewer.findViewById(R.id.cvDownload).performClick();
        settle();
        File folder = new File(Environment.getExternalStorageDirectory(),
                saver.getString(R.string.folder_name) + "/Status Saver");
        assertEquals(2, folder.listFiles().length);
        // The saved tab of the still-open saver reflects both saves without the screen being
        // reopened.
        assertEquals(2, grid(saver, DownloadedFragment.class).getAdapter().getItemCount());

        // set a saved one as wallpaper, share it as an image, then delete it
        grid(saver, DownloadedFragment.class).getChildAt(0).findViewById(R.id.ivPreview).performClick();
        DownloadedStatusViewActivity saved = (DownloadedStatusViewActivity) open(saver);
        saved.findViewById(R.id.cvWallpaper).performClick();
        settle();
        assertNotNull(shadowOf(WallpaperManager.getInstance(saved)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        saved.findViewById(R.id.cvShare).performClick();
        // The started intent carries the actual send intent under EXTRA_INTENT, as a chooser
        // intent does.
        Intent send = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's own provider authority rather than a file
        // path.
        assertEquals("allavan.dastlswp.daswtsap.provider", stream.getAuthority());
        // In this viewer, cvDownload removes the saved file: the viewer finishes, and the folder
        // and the tab both drop from two to one.
        saved.findViewById(R.id.cvDownload).performClick();
        settle();
        assertTrue(saved.isFinishing());
        assertEquals(1, folder.listFiles().length);
        assertEquals(1, grid(saver, DownloadedFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void emptyStatusFolderShowsEmptyText() throws Exception {
        STATUSES.mkdirs();
        StatusSaverActivity saver = openStatusSaver();
        // Covers every fragment the saver holds, the saved tab included.
        for (Fragment f : saver.getSupportFragmentManager().getFragments()) {
            assertEquals(View.VISIBLE, f.getView().findViewById(R.id.tvEmpty).getVisibility());
            assertFalse(f.getView().findViewById(R.id.rvImages).isShown());
        }
    }

    /** Opens the viewer from the first tile of a tab, then rebuilds it as a rotation does. */
    private static RecentStatusViewActivity openAndRecreateViewer(StatusSaverActivity saver,
            Class<? extends Fragment> tab) throws Exception {
        grid(saver, tab).getChildAt(0).findViewById(R.id.ivPreview).performClick();
        ActivityController<RecentStatusViewActivity> viewer = Robolectric.buildActivity(
                RecentStatusViewActivity.class, shadowOf(saver).getNextStartedActivity()).setup();
        // recreate() replaces the activity with a new instance built from the same intent and
        // saved state; get() afterwards returns that new instance.
        viewer.recreate();
        settle();
        return viewer.get();
    }

    @Test
    public void openStatusStillShowsAfterTheViewerIsRecreated() throws Exception {
        STATUSES.mkdirs();
        write(new File(STATUSES, "a.jpg"), true);
        write(new File(STATUSES, "c.mp4"), false);
        StatusSaverActivity saver = openStatusSaver();
        VideoView video = openAndRecreateViewer(saver, VideoFragment.class).findViewById(R.id.vdView);
        // Tile 0 of the video tab is the only video, so the rebuilt viewer must still point at
        // c.mp4.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("c.mp4"));
        ImageView image = openAndRecreateViewer(saver, ImageFragment.class).findViewById(R.id.ivPreview);
        // A non-null drawable shows the image was loaded again after recreation.
        assertNotNull(image.getDrawable());
    }
}
