/*
 * Lists the .jpg files in a hidden statuses folder on external storage as a three-column grid, and
 * opens a full viewer when one is tapped. onViewCreated finds the views, attaches an adapter to
 * the shared list, then starts a background task that scans the folder. When the task finishes
 * on the main thread, it refills that same list, the adapter is told to redraw and either the
 * grid or the empty label is shown. A tap sends the tapped position and the whole list to the
 * viewer activity.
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

public class ImageFragment extends Fragment implements OnRecentStatusClick {
    Context context;
    RecyclerView rvImages;
    TextView tvEmpty;
    StatusAdapter statusAdapter;
    /**
     * The adapter holds this exact list object, so the loader must change it in place; assigning a
     * new list here would leave the adapter showing the old contents.
     */
    List<RecentStatusModel> recentStatusModelList = new ArrayList<>();

    public ImageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Kept for later use by the adapter, the layout manager and the Intent built in onClick.
        context = getContext();
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        // Must run after init, because it reads rvImages, which init assigns.
        statusAdapterSetup();
        // Started only after the adapter exists, because onPostExecute calls
        // statusAdapter.notifyDataSetChanged() and would fail on a null adapter.
        new getAllData().execute();
    }

    /**
     * A non-empty list shows the grid and hides the label, and an empty list does the reverse. It
     * is called only after a load finishes, so the visibility set by the layout holds until then.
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
        rvImages.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        rvImages.setAdapter(statusAdapter);
    }

    private void init(View view) {
        rvImages = view.findViewById(R.id.rvImages);
        tvEmpty = view.findViewById(R.id.tvEmpty);
    }

    @Override
    public void onClick(RecentStatusModel recentStatusModel, int position) {
        Intent intent = new Intent(context, RecentStatusViewActivity.class);
        intent.putExtra(Constants.CURRENT_ITEM, position);
        // The field is created as an ArrayList, which implements Serializable, so this cast
        // succeeds. Tapping the third tile, for example, sends position 2 together with the full
        // list.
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
            // listFiles() returns null when the path is not a readable directory. Checking it here
            // keeps the loop from iterating over null.
            if (file.exists() && file.listFiles() != null) {
                for (File f : file.listFiles()) {
                    // The suffix test is case-sensitive: "a.jpg" is kept, while "a.JPG" and
                    // "a.mp4" are skipped.
                    if (f.getAbsolutePath().endsWith(".jpg")) {
                        RecentStatusModel model = new RecentStatusModel();
                        model.setPath(f.getAbsolutePath());
                        // Flags the entry as an image; the video list sets false on its entries
                        // instead.
                        model.setImage(true);
                        found.add(model);
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Runs on the main thread after doInBackground returns, so the views and the adapter's
            // list can safely be changed here. Clearing first makes a repeat load replace the
            // entries rather than append duplicates.
            recentStatusModelList.clear();
            recentStatusModelList.addAll(found);
            statusAdapter.notifyDataSetChanged();
            checkEmpty();
        }
    }
}
