/*
 * The split parts kept in the Video_Split folder, as a grid: a tap plays one, a long press starts
 * selecting, and Delete removes the selected files. multiSelected holds the selected paths for
 * SavedVideoAdapter.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.adapter.SavedVideoAdapter;
import allavan.dastlswp.daswtsap.interfaces.OnSavedVideoClicked;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.IntentFactory;
import allavan.dastlswp.daswtsap.utils.StorageUtills;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SavedVideoActivity extends AppCompatActivity implements OnSavedVideoClicked {
    /**
     * Static, so it outlives a single screen instance; onCreate clears it so a selection left from
     * an earlier instance does not carry into a new one.
     */
    public static List<String> multiSelected = new ArrayList<>();
    /**
     * The adapter gets this same list, and loadVideos rebuilds it in place, so
     * notifyDataSetChanged is enough to refresh the grid.
     */
    List<String> videoPathList = new ArrayList<>();
    SavedVideoAdapter savedVideoAdapter;
    RecyclerView rvSavedVideo;
    View tvEmpty, tvDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_video);
        Toolbar tbSavedVideo = findViewById(R.id.tbSavedVideo);
        setSupportActionBar(tbSavedVideo);
        tbSavedVideo.setNavigationIcon(R.drawable.ic_back);
        tbSavedVideo.setNavigationOnClickListener(v -> onBackPressed());
        rvSavedVideo = findViewById(R.id.rvSavedVideo);
        tvEmpty = findViewById(R.id.tvEmpty);
        tvDelete = findViewById(R.id.tvDelete);
        multiSelected.clear();

        savedVideoAdapter = new SavedVideoAdapter(this, videoPathList, this);
        rvSavedVideo.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        rvSavedVideo.setAdapter(savedVideoAdapter);
        // Deletes every selected file, then empties the selection, rescans the folder and leaves
        // selection mode; the return of delete is not checked, so a file that stays on disk shows
        // up again in the rescan.
        tvDelete.setOnClickListener(v -> {
            for (String path : multiSelected) {
                new File(path).delete();
            }
            multiSelected.clear();
            new IntentFactory().UpdateSaveVideo(this);
            loadVideos();
            savedVideoAdapter.closeMulti();
        });
        // Runs after the adapter is attached, so the notifyDataSetChanged inside loadVideos
        // reaches it.
        loadVideos();
    }

    /**
     * Rebuilds the list from the Video_Split folder, keeping names ending in lower-case ".mp4"
     * only; listFiles gives null when the folder cannot be read, which leaves the list empty and
     * shows tvEmpty.
     */
    private void loadVideos() {
        videoPathList.clear();
        File[] files = new StorageUtills(this).getCreatePackageStorageDirectoryPath("Video_Split").listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".mp4")) {
                    videoPathList.add(file.getAbsolutePath());
                }
            }
        }
        // Sorting by name ignoring case keeps each split's parts in order, since their numbers are
        // zero-padded: "Split_5_002.mp4" comes before "Split_5_010.mp4".
        videoPathList.sort((a, b) -> new File(a).getName().compareToIgnoreCase(new File(b).getName()));
        savedVideoAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(videoPathList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(String path, int position) {
        Intent intent = new Intent(this, VideoSplitViewActivity.class);
        // position indexes the sorted list passed next, so the viewer opens on the tapped part.
        intent.putExtra(Constants.CURRENT_ITEM, position);
        // A copy is passed because the extra needs an ArrayList, and a snapshot keeps later
        // rescans of videoPathList apart from it.
        intent.putStringArrayListExtra(Constants.RECENT_LIST, new ArrayList<>(videoPathList));
        startActivity(intent);
    }

    @Override
    public void onLongPressDelete(boolean longPress) {
        // The Delete button's visibility doubles as the flag for selection mode, which
        // onBackPressed reads.
        tvDelete.setVisibility(longPress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // While selecting, Back only drops the selection and leaves selection mode; the screen
        // closes on a later Back.
        if (tvDelete.getVisibility() == View.VISIBLE) {
            multiSelected.clear();
            savedVideoAdapter.closeMulti();
        } else {
            super.onBackPressed();
        }
    }
}
