/*
 * Shows the .mp4 files from a hidden statuses folder on external storage in a three-column grid,
 * and opens a full viewer on tap. After the view is created, the views are looked up and the
 * adapter is bound to the field list. A background task then scans the folder, and its
 * main-thread completion rebuilds that list, refreshes the adapter and toggles the empty label.
 * Clicks forward the position and the entire list to the viewer activity.
 */
package allavan.dastlswp.daswtsap.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.activity.RecentStatusViewActivity;
import allavan.dastlswp.daswtsap.adapter.StatusAdapter;
import allavan.dastlswp.daswtsap.interfaces.OnRecentStatusClick;
import allavan.dastlswp.daswtsap.model.RecentStatusModel;
import allavan.dastlswp.daswtsap.utils.Constants;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment implements OnRecentStatusClick {
    Context context;
    RecyclerView rvImages;
    TextView tvEmpty;

    StatusAdapter statusAdapter;
    /**
     * Shared between the adapter and the loader task. Its identity must stay fixed, because the
     * adapter only ever sees the list object it was given.
     */
    List<RecentStatusModel> recentStatusModelList = new ArrayList<>();

    public VideoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Captured here for statusAdapterSetup and onClick. It is null if the fragment is not
        // attached.
        context = getContext();
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        // Depends on init having run first, because it sets the layout manager and adapter on
        // rvImages.
        statusAdapterSetup();
        // Runs last so the adapter already exists when onPostExecute notifies it.
        new getAllData().execute();
    }

    private void statusAdapterSetup() {
        statusAdapter = new StatusAdapter(context, recentStatusModelList, this);
        // Three columns with vertical scrolling; items fill row by row, so the fourth file starts
        // the second row.
        rvImages.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        rvImages.setAdapter(statusAdapter);
    }

    /**
     * Zero entries hide the grid and reveal tvEmpty. Any entries show the grid and hide tvEmpty.
     */
    private void checkEmpty() {
        if (recentStatusModelList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            rvImages.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            rvImages.setVisibility(View.GONE);
        }
    }

    private void init(View view) {
        rvImages = view.findViewById(R.id.rvImages);
        tvEmpty = view.findViewById(R.id.tvEmpty);
    }

    @Override
    public void onClick(RecentStatusModel recentStatusModel, int position) {
        Intent intent = new Intent(context, RecentStatusViewActivity.class);
        intent.putExtra(Constants.CURRENT_ITEM, position);
        // Valid because the list was created as an ArrayList, which is Serializable. The viewer
        // receives every entry plus the index that was tapped.
        intent.putExtra(Constants.RECENT_LIST, (Serializable) recentStatusModelList);
        startActivity(intent);
    }

    private class getAllData extends AsyncTask<Void, Void, Void> {

        // Scanned into a new list, handed over on the main thread, so the list that the adapter
        // reads never changes while the grid lays it out.
        List<RecentStatusModel> found = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            File file = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
            // Skips the scan when the folder is missing or unreadable, because listFiles() gives
            // null in that case.
            if (file.exists() && file.listFiles() != null) {
                for (File f : file.listFiles()) {
                    // Matches only the lowercase ".mp4" ending. A file named "clip.MP4" is not
                    // listed.
                    if (f.getAbsolutePath().endsWith(".mp4")) {
                        RecentStatusModel model = new RecentStatusModel();
                        model.setPath(f.getAbsolutePath());
                        // Marks the entry as not an image, which distinguishes it from entries
                        // built by the image list.
                        model.setImage(false);
                        found.add(model);
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Executes on the main thread after the scan completes, refills the adapter's list,
            // then chooses between the grid and the empty label. Emptied before refilling, so
            // running the loader again does not double the entries.
            recentStatusModelList.clear();
            recentStatusModelList.addAll(found);
            statusAdapter.notifyDataSetChanged();
            checkEmpty();
        }
    }
}
