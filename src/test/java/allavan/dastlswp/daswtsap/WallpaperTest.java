package allavan.dastlswp.daswtsap;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import allavan.dastlswp.daswtsap.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /** Starts the screen that from asked for and lets its background work finish. */
    private static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity;
    }

    private static void tapItem(Activity activity, int list, int position) {
        RecyclerView grid = activity.findViewById(list);
        grid.getChildAt(position).findViewById(R.id.ivPreview).performClick();
    }

    @Test
    public void openCategoryPageAndDownloadWallpaper() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = HomeTest.startHome();
        HomeTest.tapTile(home, "Wallpaper");
        Activity categories = follow(home);
        assertEquals(3, ((RecyclerView) categories.findViewById(R.id.rvCategory)).getAdapter().getItemCount());
        tapItem(categories, R.id.rvCategory, 2);
        Activity list = follow(categories);
        TextView title = list.findViewById(R.id.tvName);
        assertEquals("Nature Wallpaper", title.getText().toString());
        RecyclerView grid = list.findViewById(R.id.rvWallpaper);
        assertEquals(3, grid.getChildCount());
        tapItem(list, R.id.rvWallpaper, 0);

        Activity preview = follow(list);
        ViewPager pager = preview.findViewById(R.id.viewPager);
        assertEquals(View.GONE, preview.findViewById(R.id.ivPrevious).getVisibility());
        preview.findViewById(R.id.ivNext).performClick();
        assertEquals(1, pager.getCurrentItem());
        TextView download = preview.findViewById(R.id.tvDownload);
        assertEquals("Download", download.getText().toString());
        download.performClick();
        assertEquals("Downloaded", download.getText().toString());
        File saved = new File(Environment.getExternalStorageDirectory(), "WA Toolbox/Nature_2.jpg");
        assertTrue(saved.length() > 0);

        // opened again, the saved wallpaper is found and marked
        tapItem(list, R.id.rvWallpaper, 1);
        Activity again = follow(list);
        assertEquals("Downloaded", ((TextView) again.findViewById(R.id.tvDownload)).getText().toString());
    }
}
