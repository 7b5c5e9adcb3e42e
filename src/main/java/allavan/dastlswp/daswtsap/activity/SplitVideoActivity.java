/*
 * Split Video: the user enters a part length in seconds and picks a video; the video is cut at its
 * key frames into consecutive parts of about that length, written as .mp4 files into the app's
 * Video_Split folder, and the share screen opens on them. Saved Videos lists every part kept.
 */
package allavan.dastlswp.daswtsap.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.mp4parser.Container;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.ClippedTrack;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.IntentFactory;
import allavan.dastlswp.daswtsap.utils.StorageUtills;
import allavan.dastlswp.daswtsap.utils.Util;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SplitVideoActivity extends AppCompatActivity {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    EditText etPartLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_video);
        Toolbar tbSplitVideo = findViewById(R.id.tbSplitVideo);
        setSupportActionBar(tbSplitVideo);
        tbSplitVideo.setNavigationIcon(R.drawable.ic_back);
        tbSplitVideo.setNavigationOnClickListener(v -> onBackPressed());
        etPartLength = findViewById(R.id.etPartLength);

        findViewById(R.id.tvPickVideo).setOnClickListener(v -> {
            if (partSeconds() <= 0) {
                Toast.makeText(this, R.string.split_enter_length, Toast.LENGTH_SHORT).show();
            } else if (EasyPermissions.hasPermissions(this, STORAGE)) {
                pickVideo();
            } else {
                EasyPermissions.requestPermissions(this, "", Constants.RC_VIDEO, STORAGE);
            }
        });
        findViewById(R.id.tvSavedVideos).setOnClickListener(v -> startActivity(new Intent(this, SavedVideoActivity.class)));
    }

    private int partSeconds() {
        try {
            return Integer.parseInt(etPartLength.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void pickVideo() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), Constants.PICK_VIDEO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (requestCode == Constants.RC_VIDEO && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickVideo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.PICK_VIDEO && resultCode == RESULT_OK && data != null) {
            new SplitTask(this, Util.getPathFromUri(this, data.getData()), partSeconds()).execute();
        }
    }

    /**
     * Cuts the video at path into parts of about partSeconds each and writes them into outDir as
     * "Split_&lt;millis&gt;_001.mp4", "..._002.mp4", ..., so that they sort in order. A cut falls
     * on the last key frame at or before each multiple of partSeconds, so no part starts without
     * its key frame; the other tracks (sound) are cut at the same times.
     */
    static List<File> split(String path, int partSeconds, File outDir) throws Exception {
        Movie movie = MovieCreator.build(path);
        // The cuts follow the track with key frames (the picture), else the longest track.
        Track keyTrack = null;
        double duration = 0;
        for (Track track : movie.getTracks()) {
            if (keyTrack == null && track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                keyTrack = track;
                duration = (double) track.getDuration() / track.getTrackMetaData().getTimescale();
            } else if (keyTrack == null) {
                duration = Math.max(duration, (double) track.getDuration() / track.getTrackMetaData().getTimescale());
            }
        }
        List<Double> cuts = new ArrayList<>();
        cuts.add(0.0);
        for (double at = partSeconds; at < duration; at += partSeconds) {
            double cut = keyTrack == null ? at : keyFrameTimeBefore(keyTrack, at);
            if (cut > cuts.get(cuts.size() - 1)) {
                cuts.add(cut);
            }
        }
        // the last part takes every remaining sample of each track
        cuts.add(Double.MAX_VALUE);

        String prefix = "Split_" + System.currentTimeMillis() + "_";
        List<File> parts = new ArrayList<>();
        for (int i = 0; i < cuts.size() - 1; i++) {
            Movie part = new Movie();
            for (Track track : movie.getTracks()) {
                long from = sampleAt(track, cuts.get(i));
                long to = sampleAt(track, cuts.get(i + 1));
                if (to > from) {
                    part.addTrack(new ClippedTrack(track, from, to));
                }
            }
            File out = new File(outDir, prefix + String.format(Locale.US, "%03d", i + 1) + ".mp4");
            Container container = new DefaultMp4Builder().build(part);
            try (FileOutputStream stream = new FileOutputStream(out)) {
                container.writeContainer(stream.getChannel());
            }
            parts.add(out);
        }
        return parts;
    }

    /** Start time, in seconds, of the last key frame at or before time. */
    private static double keyFrameTimeBefore(Track track, double time) {
        long[] durations = track.getSampleDurations();
        long[] syncSamples = track.getSyncSamples();
        double scale = track.getTrackMetaData().getTimescale();
        double t = 0, best = 0;
        int next = 0;
        for (int s = 0; s < durations.length && t <= time + 1e-6; s++) {
            // sync sample numbers count from 1
            if (next < syncSamples.length && syncSamples[next] == s + 1) {
                best = t;
                next++;
            }
            t += durations[s] / scale;
        }
        return best;
    }

    /** Index of the first sample of track that starts at or after time (seconds). */
    private static long sampleAt(Track track, double time) {
        long[] durations = track.getSampleDurations();
        double scale = track.getTrackMetaData().getTimescale();
        double t = 0;
        int s = 0;
        while (s < durations.length && t + 1e-6 < time) {
            t += durations[s++] / scale;
        }
        return s;
    }

    private static class SplitTask extends AsyncTask<Void, Void, List<File>> {
        final SplitVideoActivity activity;
        final String path;
        final int partSeconds;
        ProgressDialog progressDialog;

        SplitTask(SplitVideoActivity activity, String path, int partSeconds) {
            this.activity = activity;
            this.path = path;
            this.partSeconds = partSeconds;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.split_progress), true, false);
        }

        @Override
        protected List<File> doInBackground(Void... voids) {
            try {
                return split(path, partSeconds, new StorageUtills(activity).getCreatePackageStorageDirectoryPath("Video_Split"));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<File> parts) {
            progressDialog.dismiss();
            Context context = activity;
            if (parts == null) {
                Toast.makeText(context, R.string.split_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            new IntentFactory().UpdateSaveVideo(context);
            context.startActivity(new Intent(context, VideoShareActivity.class));
        }
    }
}
