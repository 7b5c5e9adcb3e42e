/*
 * Reads the creation folder's .png files, sorts their names in reverse, and passes the absolute
 * paths to CreationAdapter in a three-column grid. The static multiSelected list is shared with
 * the adapter, which fills it while selecting and calls onDeleteClick to show or hide the delete
 * button. Deleting removes each selected file, clears the list and rebuilds everything from disk.
 * Back first leaves selection mode before it leaves the screen.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.adapter.CreationAdapter;
import allavan.dastlswp.daswtsap.interfaces.OnCreationClick;
import allavan.dastlswp.daswtsap.utils.StorageUtills;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Lists the fake chat screenshots that ScreenCaptureService saved, newest first, three to a row.
 * A tap opens one in a viewer; a long press starts selecting, and the delete button removes the
 * selected files.
 */
public class FakeChatCreationActivity extends AppCompatActivity implements OnCreationClick, View.OnClickListener {
    /** Paths picked in selection mode; CreationAdapter reads and changes it. */
    public static List<String> multiSelected = new ArrayList<>();

    RecyclerView rvCreation;
    TextView tvNoCreation;
    TextView ivDelete;
    CreationAdapter creationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_chat_creation);
        rvCreation = findViewById(R.id.rvCreation);
        tvNoCreation = findViewById(R.id.tvNoCreation);
        ivDelete = findViewById(R.id.ivDelete);
        ivDelete.setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        // The list is static, so it would keep paths from an earlier visit; clearing it here
        // starts each visit with nothing selected.
        multiSelected.clear();
        loadCreations();
    }

    private void loadCreations() {
        File dir = new StorageUtills(this).getCreateStorageDirectoryPath(getString(R.string.fake_chat_creation_dir));
        List<String> paths = new ArrayList<>();
        String[] names = dir.list();
        // File.list returns null when the folder can't be read or isn't a directory, and then the
        // empty text shows.
        if (names != null) {
            // Order is by file name, descending, not by the files' dates.
            Arrays.sort(names, Collections.reverseOrder());
            for (String name : names) {
                if (name.endsWith(".png")) {
                    paths.add(new File(dir, name).getAbsolutePath());
                }
            }
        }
        // A new adapter and layout manager are made on every load, so after a delete the grid
        // starts again from the top.
        creationAdapter = new CreationAdapter(this, paths, this);
        rvCreation.setLayoutManager(new GridLayoutManager(this, 3));
        rvCreation.setAdapter(creationAdapter);
        tvNoCreation.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
        // It is hidden because the rebuilt list has nothing selected.
        ivDelete.setVisibility(View.GONE);
    }

    @Override
    public void onClick(String path, int position) {
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path)), "image/png")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(view, getString(R.string.fc_creations)));
    }

    @Override
    public void onDeleteClick(boolean delete) {
        ivDelete.setVisibility(delete ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivDelete) {
            for (String path : multiSelected) {
                // The result of delete is ignored, so a file that fails to delete simply shows
                // again after the reload.
                new File(path).delete();
            }
            multiSelected.clear();
            loadCreations();
        } else if (v.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // With a selection, back only clears it and tells the adapter to leave selection mode.
        if (!multiSelected.isEmpty()) {
            multiSelected.clear();
            creationAdapter.closeMulti();
        } else {
            super.onBackPressed();
        }
    }
}
