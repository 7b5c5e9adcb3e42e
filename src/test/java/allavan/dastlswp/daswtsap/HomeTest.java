/*
 * Robolectric tests that drive the home screen: they start it, tap tiles in its grid by their
 * label, and check which activity, permission request or dialog follows. startHome and tapTile are
 * static helpers that the other test classes here also call to reach each feature from its tile.
 * tapTile only searches rows already laid out, so it must run after startHome. Outcomes are read
 * through shadows, as the next started activity or the latest dialog.
 */
package allavan.dastlswp.daswtsap;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import allavan.dastlswp.daswtsap.activity.ExitActivity;
import allavan.dastlswp.daswtsap.activity.MainActivity;
import allavan.dastlswp.daswtsap.activity.TextRepeaterActivity;
import allavan.dastlswp.daswtsap.utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends BackgroundWork {

    /**
     * Starts MainActivity from an emptied FileProvider cache, runs it through its whole lifecycle,
     * waits with settle, then sizes and lays out the grid so its rows exist as child views for
     * tapTile.
     */
    static MainActivity startHome() throws InterruptedException {
        // FileProvider caches its roots statically, while each test gets new storage folders
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test here rather than letting it run on with stale
            // roots.
            throw new AssertionError(e);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        RecyclerView grid = activity.findViewById(R.id.rvMain);
        // Plain ints carry no MeasureSpec mode bits, so both sizes act as UNSPECIFIED specs of
        // that size.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        return activity;
    }

    /** Taps the home tile whose label is name. */
    static void tapTile(MainActivity home, String name) {
        RecyclerView grid = home.findViewById(R.id.rvMain);
        // Only rows that have been laid out are searched, so a tile below the 1920 px height ends
        // in the "no tile" error.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.tvName);
            // Rows without a tvName label, such as ad rows, are skipped by the null check;
            // contentEquals compares against the label's CharSequence.
            if (label != null && name.contentEquals(label.getText())) {
                grid.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    @Test
    public void tilesShowAndOpenTheirScreens() throws Exception {
        MainActivity home = startHome();
        RecyclerView grid = home.findViewById(R.id.rvMain);
        // 18 tiles and an ad row after every 4 of them
        assertEquals(18 + 4, grid.getAdapter().getItemCount());
        tapTile(home, "Text Repeater");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(TextRepeaterActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void anInterruptedPermissionRequestOpensNothing() throws Exception {
        MainActivity home = startHome();
        tapTile(home, "Status Saver");
        // Without storage permission, the Status Saver tile starts the system permission request
        // instead of its screen.
        assertTrue(shadowOf(home).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        // Empty arrays stand for a request cut short, with no permissions and no results, and the
        // activity must then start nothing.
        home.onRequestPermissionsResult(Constants.RC_STORAGE, new String[0], new int[0]);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backShowsRatingFirstThenExitScreen() throws Exception {
        MainActivity home = startHome();
        // The first back press only shows the rating dialog; "ask later" closes it, and the second
        // back press starts ExitActivity.
        home.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertNotNull(rating.findViewById(R.id.tvRateUs));
        rating.findViewById(R.id.tvAskLater).performClick();
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whatsappWebWithoutNetworkSaysSo() throws Exception {
        MainActivity home = startHome();
        // Marks the shadow's active network as disconnected before the WhatsApp Web link is
        // tapped.
        shadowOf(home.getSystemService(android.net.ConnectivityManager.class).getActiveNetworkInfo())
                .setConnectionStatus(android.net.NetworkInfo.State.DISCONNECTED);
        home.findViewById(R.id.tvOpenWhatsappWeb).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Runs pending main-thread work before the dialog's message view is looked up.
        ShadowLooper.idleMainLooper();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("No internet connection!", message.getText().toString());
        assertTrue(shadowOf(home).getNextStartedActivity() == null);
    }
}
