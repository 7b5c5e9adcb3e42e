/*
 * Drives two wallpaper flows under Robolectric. The first goes from the home tile through the
 * category list, the wallpaper grid and the preview pager to a download written to external
 * storage. The second goes from the saved-status viewer to the system wallpaper. Each move to a
 * new screen goes through follow, which builds the activity the previous screen started, waits for
 * background work and lays the views out, so tapItem can click grid children by index.
 */
package allavan.dastlswp.daswtsap;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import allavan.dastlswp.daswtsap.activity.DownloadedStatusViewActivity;
import allavan.dastlswp.daswtsap.activity.MainActivity;
import allavan.dastlswp.daswtsap.model.RecentStatusModel;
import allavan.dastlswp.daswtsap.utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest extends BackgroundWork {

    /** Starts the screen that from asked for and lets its background work finish. */
    private static Activity follow(Activity from) throws Exception {
        // Robolectric removes the intent from the started-activity queue, so each call consumes
        // the newest screen start and a second follow on the same screen needs a fresh tap.
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        settle();
        // Without a measure and layout pass a RecyclerView creates no children, so getChildAt
        // would return null and child counts would read 0.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity;
    }

    private static void tapItem(Activity activity, int list, int position) {
        RecyclerView grid = activity.findViewById(list);
        // Position is a child index among views laid out, not an adapter position.
        grid.getChildAt(position).findViewById(R.id.ivPreview).performClick();
    }

    @Test
    public void openCategoryPageAndDownloadWallpaper() throws Exception {
        // Granted up front because the test never answers a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = HomeTest.startHome();
        HomeTest.tapTile(home, "Wallpaper");
        Activity categories = follow(home);
        assertEquals(3, ((RecyclerView) categories.findViewById(R.id.rvCategory)).getAdapter().getItemCount());
        // Index 2 is the third of the three categories, and the list it opens is expected to be
        // titled Nature Wallpaper.
        tapItem(categories, R.id.rvCategory, 2);
        Activity list = follow(categories);
        TextView title = list.findViewById(R.id.tvName);
        assertEquals("Nature Wallpaper", title.getText().toString());
        RecyclerView grid = list.findViewById(R.id.rvWallpaper);
        assertEquals(3, grid.getChildCount());
        tapItem(list, R.id.rvWallpaper, 0);

        Activity preview = follow(list);
        ViewPager pager = preview.findViewById(R.id.viewPager);
        // On page 0 there is nothing before it, so the previous arrow is hidden.
        assertEquals(View.GONE, preview.findViewById(R.id.ivPrevious).getVisibility());
        preview.findViewById(R.id.ivNext).performClick();
        assertEquals(1, pager.getCurrentItem());
        TextView download = preview.findViewById(R.id.tvDownload);
        assertEquals("Download", download.getText().toString());
        download.performClick();
        assertEquals("Downloaded", download.getText().toString());
        // After Next the pager shows index 1, and the test expects that wallpaper to be saved as
        // Nature_2.jpg.
        File saved = new File(Environment.getExternalStorageDirectory(), "WA Toolbox/Nature_2.jpg");
        // length is 0 for a missing file, so this checks that bytes were actually written.
        assertTrue(saved.length() > 0);

        // opened again, the saved wallpaper is found and marked
        tapItem(list, R.id.rvWallpaper, 1);
        // The first start from this grid was consumed earlier, so this reads the start caused by
        // the new tap.
        Activity again = follow(list);
        assertEquals("Downloaded", ((TextView) again.findViewById(R.id.tvDownload)).getText().toString());
    }

    @Test
    public void savedPictureIsSetAsWallpaper() throws Exception {
        // A real 40 by 60 JPEG is written so the viewer has a decodable image on disk.
        File picture = new File(Environment.getExternalStorageDirectory(), "WA Toolbox/Status Saver/1.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RecentStatusModel saved = new RecentStatusModel();
        saved.setPath(picture.getAbsolutePath());
        saved.setImage(true);
        ArrayList<RecentStatusModel> list = new ArrayList<>();
        list.add(saved);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadedStatusViewActivity.class)
                .putExtra(Constants.CURRENT_ITEM, 0).putExtra(Constants.RECENT_LIST, list);
        // Extras point the viewer at item 0 of a one-item list holding that picture.
        Activity viewer = Robolectric.buildActivity(DownloadedStatusViewActivity.class, intent).setup().get();
        viewer.findViewById(R.id.cvWallpaper).performClick();
        // The click's work finishes only after background work settles.
        settle();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        // Height 60 matches the file written above, so the wallpaper came from that picture.
        assertEquals(60, wallpaper.getHeight());
    }
}
