/*
 * An end-to-end test of Split Video. A 25-second test clip with a key frame every second is copied
 * into the cache, split from the home tile into 10-second parts, and the parts are checked on disk
 * by duration with mp4parser. The same parts are then followed through the share screen, sent to
 * WhatsApp, and through the saved list, where one is played and one deleted. The open helper
 * builds whatever activity the previous screen started, so each screen leads to the next. The grid
 * helper lays out a list before its rows are used.
 */
package allavan.dastlswp.daswtsap;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import allavan.dastlswp.daswtsap.activity.MainActivity;
import allavan.dastlswp.daswtsap.activity.SavedVideoActivity;
import allavan.dastlswp.daswtsap.activity.SplitVideoActivity;
import allavan.dastlswp.daswtsap.activity.VideoShareActivity;
import allavan.dastlswp.daswtsap.activity.VideoSplitViewActivity;
import allavan.dastlswp.daswtsap.utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplitVideoTest extends BackgroundWork {

    /**
     * Takes the intent the given activity last started, loads its class by name, runs it through
     * setup and waits; it fails if nothing was started.
     */
    private static Activity open(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity opened = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        settle();
        return opened;
    }

    /**
     * The list is measured and laid out again on each call, so rows reflect changes since the last
     * call.
     */
    private static RecyclerView grid(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rvSavedVideo);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1500);
        return rv;
    }

    private static double seconds(File mp4) throws Exception {
        Movie movie = MovieCreator.build(mp4.getAbsolutePath());
        // Duration of the first track divided by its timescale; for example 250000 units at a
        // timescale of 10000 gives 25.0 seconds.
        return (double) movie.getTracks().get(0).getDuration() / movie.getTracks().get(0).getTrackMetaData().getTimescale();
    }

    @Test
    public void videoSplitsIntoPartsThatAreListedPlayedSharedAndDeleted() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip25.mp4");
        try (InputStream in = getClass().getResourceAsStream("/split/clip25-keyframe-every-1s.mp4")) {
            Files.copy(in, video.toPath());
        }
        // Storage permissions are granted before the home screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = HomeTest.startHome();
        HomeTest.tapTile(home, "Split Video");
        SplitVideoActivity split = (SplitVideoActivity) open(home);

        ((EditText) split.findViewById(R.id.etPartLength)).setText("10");
        split.findViewById(R.id.tvPickVideo).performClick();
        Intent pick = shadowOf(split).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(split).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // Waits in rounds until the split screen starts its next activity, which marks the split
        // as done; the 500-round cap stops a stuck split from hanging the test.
        for (int i = 0; i < 500 && shadowOf(split).peekNextStartedActivity() == null; i++) {
            settle();
        }
        File[] parts = new File(split.getExternalFilesDir(null), "Video_Split").listFiles();
        // 25 s in 10 s parts gives 10, 10 and a 5 s tail.
        assertEquals(3, parts.length);
        double whole = seconds(video), sum = 0;
        // Sorting by path puts the parts in name order, and the test treats parts[2] as the 5 s
        // tail.
        Arrays.sort(parts);
        for (File part : parts) {
            double length = seconds(part);
            // key frames fall every second, so each part but the last is exactly 10 s
            assertEquals(part == parts[2] ? 5 : 10, length, 1e-9);
            sum += length;
        }
        // The parts together must match the source clip to within 0.1 s.
        assertEquals(whole, sum, 0.1);

        // the share screen lists them; two are shared to WhatsApp
        VideoShareActivity share = (VideoShareActivity) open(split);
        RecyclerView rv = grid(share);
        assertEquals(3, rv.getAdapter().getItemCount());
        // A long press starts selection on the first video and a click adds the second; the grid
        // is laid out again between them.
        rv.getChildAt(0).findViewById(R.id.llVideoRoot).performLongClick();
        grid(share).getChildAt(1).findViewById(R.id.llVideoRoot).performClick();
        android.content.pm.PackageInfo whatsapp = new android.content.pm.PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installs a package named com.whatsapp, and the share intent is expected to target it.
        shadowOf(share.getPackageManager()).installPackage(whatsapp);
        share.findViewById(R.id.tvShare).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());

        // the saved list plays one and deletes one
        split.findViewById(R.id.tvSavedVideos).performClick();
        SavedVideoActivity saved = (SavedVideoActivity) open(split);
        grid(saved).getChildAt(0).findViewById(R.id.llVideoRoot).performClick();
        // The intent is only peeked, so open can still take it from the queue next.
        Intent play = shadowOf(saved).peekNextStartedActivity();
        // Rebuilds the FileProvider content Uri that the player is given, from the first path in
        // RECENT_LIST.
        Uri first = Uri.parse("content://allavan.dastlswp.daswtsap.provider/external_files/Video_Split/"
                + new File(play.getStringArrayListExtra(Constants.RECENT_LIST).get(0)).getName());
        // Registers that Uri with the media player shadow, with a duration of 2000 ms and no
        // preparation delay, so playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved, first), new ShadowMediaPlayer.MediaInfo(2000, 0));
        VideoSplitViewActivity player = (VideoSplitViewActivity) open(saved);
        VideoView videoView = player.findViewById(R.id.vdView);
        assertTrue(videoView.isPlaying());

        // Selects the third video by a long press and deletes it; both the folder and the list
        // drop to 2.
        grid(saved).getChildAt(2).findViewById(R.id.llVideoRoot).performLongClick();
        saved.findViewById(R.id.tvDelete).performClick();
        assertEquals(2, new File(split.getExternalFilesDir(null), "Video_Split").listFiles().length);
        assertEquals(2, grid(saved).getAdapter().getItemCount());
    }
}
