/*
 * Shows saved status media as a three-column grid and opens a viewer on tap. getAllData scans the
 * "Status Saver" folder under the app's folder name, turning each .mp4 file into a video item and
 * each .jpg file into an image item in recentStatusModelList, which the single StatusAdapter
 * reads. A receiver registered for the "UPDATE DOWNLOADS" action reruns the scan and is
 * unregistered in onDestroy. Tapping an item sends its position and the whole list to
 * DownloadedStatusViewActivity.
 */
package allavan.dastlswp.daswtsap.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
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
import allavan.dastlswp.daswtsap.activity.DownloadedStatusViewActivity;
import allavan.dastlswp.daswtsap.adapter.StatusAdapter;
import allavan.dastlswp.daswtsap.interfaces.OnRecentStatusClick;
import allavan.dastlswp.daswtsap.model.RecentStatusModel;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.StorageUtills;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadedFragment extends Fragment implements OnRecentStatusClick {


    RecyclerView rvImages;
    TextView tvEmpty;
    StatusAdapter statusAdapter;

    /**
     * One list object is kept for the fragment's life: the adapter is built over it once, and
     * getAllData refills it in place on the main thread, so notifyDataSetChanged is enough to
     * redraw.
     */
    List<RecentStatusModel> recentStatusModelList = new ArrayList<>();
    /**
     * Captured in onCreateView and used for the adapter, storage access, and registering and
     * removing the receiver.
     */
    Context context;

    public DownloadedFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        context = getContext();

        return inflater.inflate(R.layout.fragment_downloaded, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init must run first: statusAdapterSetup needs rvImages, and the scan's onPostExecute
        // needs both the adapter and tvEmpty.
        init(view);
        statusAdapterSetup();

        new getAllData().execute();
    }

    /**
     * Each matching broadcast starts a fresh scan, so newly saved files appear without leaving the
     * screen.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            new getAllData().execute();


        }
    };

    /**
     * Shows the grid when at least one file was found, otherwise the empty text.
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

    private void statusAdapterSetup() {
        statusAdapter = new StatusAdapter(context, recentStatusModelList, this);
        rvImages.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        rvImages.setAdapter(statusAdapter);
    }

    private void init(View view) {

        rvImages = view.findViewById(R.id.rvImages);
        tvEmpty = view.findViewById(R.id.tvEmpty);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.UPDATE_DOWNLOADS);
        // Registered with the fragment's context; onDestroy unregisters the same receiver from
        // that context.
        context.registerReceiver(broadcastReceiver, intentFilter);

    }

    @Override
    public void onDestroy() {

        context.unregisterReceiver(broadcastReceiver);

        super.onDestroy();
    }

    private class getAllData extends AsyncTask<Void, Void, Void> {

        // Scanned into a new list, handed over on the main thread, so the list that the adapter
        // reads never changes while the grid lays it out.
        List<RecentStatusModel> found = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {

            StorageUtills storageUtills = new StorageUtills(context);
            // The folder path is the R.string.folder_name value followed by "/Status Saver",
            // resolved by StorageUtills.
            File folder = storageUtills.getCreateStorageDirectoryPath(getResources().getString(R.string.folder_name) + "/Status Saver");

            // listFiles returns null when the path is not a readable directory, so the scan is
            // skipped and the list stays empty.
            if (folder.exists() && folder.listFiles() != null) {
                for (File file : folder.listFiles()) {
                    // The suffix tests are case-sensitive: from a.jpg, b.mp4 and c.txt, b becomes
                    // a video item, a becomes an image item, and c is ignored; item order follows
                    // listFiles, which guarantees no order.
                    if (file.getAbsolutePath().endsWith(".mp4")) {
                        RecentStatusModel recentStatusModel = new RecentStatusModel();
                        recentStatusModel.setPath(file.getAbsolutePath());
                        recentStatusModel.setImage(false);
                        found.add(recentStatusModel);
                    } else if (file.getAbsolutePath().endsWith(".jpg")) {
                        RecentStatusModel recentStatusModel = new RecentStatusModel();
                        recentStatusModel.setPath(file.getAbsolutePath());
                        recentStatusModel.setImage(true);

                        found.add(recentStatusModel);
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after the scan, redrawing from the refilled list before
            // choosing between the grid and the empty text. Cleared first so a rescan replaces
            // the previous results rather than appending to them.
            recentStatusModelList.clear();
            recentStatusModelList.addAll(found);
            statusAdapter.notifyDataSetChanged();

            checkEmpty();

        }
    }

    @Override
    public void onClick(RecentStatusModel recentStatusModel, int position) {
        Intent intent = new Intent(context, DownloadedStatusViewActivity.class);
        intent.putExtra(Constants.CURRENT_ITEM, position);
        // The list is sent whole together with the tapped index; the cast holds because the field
        // is an ArrayList, which is Serializable.
        intent.putExtra(Constants.RECENT_LIST, (Serializable) recentStatusModelList);
        startActivity(intent);
    }
}
