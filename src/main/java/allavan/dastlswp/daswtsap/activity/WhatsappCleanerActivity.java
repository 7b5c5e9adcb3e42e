/*
 * Fills each row's count and size from a background scan and lets the user delete ticked files of
 * one kind. ScanMedia walks every kind's folder through collectFiles and, back on the UI thread,
 * replaces kindFiles and rewrites each row's text. showFiles reads kindFiles by row index, so the
 * rows, KIND_NAMES and KIND_FOLDERS must line up index for index. A delete starts a fresh
 * ScanMedia, which rebuilds both the lists and the figures.
 */
package allavan.dastlswp.daswtsap.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import allavan.dastlswp.daswtsap.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * WhatsApp's media under external storage, one row per kind with its file count and size. A tap
 * on a kind lists its files to tick and delete; the figures are then counted again.
 */
public class WhatsappCleanerActivity extends AppCompatActivity {
    static final String MEDIA_FOLDER = "WhatsApp/Media";
    static final String[] KIND_NAMES = {"Images", "Videos", "Audio", "Voice notes", "Documents",
            "GIFs", "Stickers", "Wallpapers", "Statuses"};
    /**
     * Parallel to KIND_NAMES: entry i is the sub-folder of MEDIA_FOLDER scanned for row i, so both
     * arrays must keep the same length and order.
     */
    static final String[] KIND_FOLDERS = {"WhatsApp Images", "WhatsApp Video", "WhatsApp Audio",
            "WhatsApp Voice Notes", "WhatsApp Documents", "WhatsApp Animated Gifs", "WhatsApp Stickers",
            "WallPaper", ".Statuses"};

    /**
     * Holds one inflated row per kind in KIND_NAMES order; onPostExecute finds row i by child
     * index i.
     */
    LinearLayout llKinds;
    /** The files of each kind, as last counted. */
    List<List<File>> kindFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_cleaner);
        Toolbar tbCleaner = findViewById(R.id.tbCleaner);
        tbCleaner.setNavigationIcon(R.drawable.ic_back);
        tbCleaner.setNavigationOnClickListener(v -> onBackPressed());
        llKinds = findViewById(R.id.llKinds);
        for (int i = 0; i < KIND_NAMES.length; i++) {
            View row = getLayoutInflater().inflate(R.layout.layout_cleaner_item, llKinds, false);
            ((TextView) row.findViewById(R.id.tvKind)).setText(KIND_NAMES[i]);
            // The lambda needs an effectively final copy of the loop index, so each row opens its
            // own kind.
            final int kind = i;
            row.setOnClickListener(v -> showFiles(kind));
            llKinds.addView(row);
        }
        // Rows show no figures until this first scan finishes; until then kindFiles is empty and
        // showFiles ignores taps.
        new ScanMedia().execute();
    }

    /**
     * Walks the disk off the UI thread and hands the per-kind lists to onPostExecute on it; entry
     * i of the outer list belongs to row i.
     */
    private class ScanMedia extends AsyncTask<Void, Void, List<List<File>>> {
        @Override
        protected List<List<File>> doInBackground(Void... params) {
            File media = new File(Environment.getExternalStorageDirectory(), MEDIA_FOLDER);
            List<List<File>> found = new ArrayList<>();
            for (String folder : KIND_FOLDERS) {
                List<File> files = new ArrayList<>();
                // A missing kind folder gives an empty list rather than no entry, so the lists
                // stay aligned with the rows.
                collectFiles(new File(media, folder), files);
                found.add(files);
            }
            return found;
        }

        @Override
        protected void onPostExecute(List<List<File>> found) {
            // Swapped in whole, so a dialog still open keeps deleting from the list it was built
            // from.
            kindFiles = found;
            for (int i = 0; i < found.size(); i++) {
                long size = 0;
                for (File file : found.get(i)) {
                    // Sizes are read again here from each File; a file gone since the scan reads
                    // as 0 bytes.
                    size += file.length();
                }
                TextView tvInfo = llKinds.getChildAt(i).findViewById(R.id.tvInfo);
                // The count both picks the plural form and fills the first placeholder, and the
                // short formatted size fills the second; a count of 1 selects the singular
                // wording.
                tvInfo.setText(getResources().getQuantityString(R.plurals.cleaner_info, found.get(i).size(), found.get(i).size(),
                        Formatter.formatShortFileSize(WhatsappCleanerActivity.this, size)));
            }
        }
    }

    /** Adds the files under dir, its sub-folders included; WhatsApp's .nomedia markers stay out. */
    private static void collectFiles(File dir, List<File> files) {
        File[] entries = dir.listFiles();
        // listFiles returns null for a folder that does not exist or cannot be read, so that kind
        // simply contributes nothing.
        if (entries == null) {
            return;
        }
        for (File entry : entries) {
            if (entry.isDirectory()) {
                collectFiles(entry, files);
            } else if (!entry.getName().equals(".nomedia")) {
                files.add(entry);
            }
        }
    }

    private void showFiles(int kind) {
        // A tap before the first scan has filled kindFiles is ignored.
        if (kindFiles.size() <= kind) {
            return;
        }
        List<File> files = kindFiles.get(kind);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(KIND_NAMES[kind]);
        if (files.isEmpty()) {
            builder.setMessage(R.string.cleaner_empty).setPositiveButton(R.string.cleaner_close, null).show();
            return;
        }
        String[] labels = new String[files.size()];
        for (int i = 0; i < labels.length; i++) {
            // Labels are built in the same order as files, so a ticked index maps straight to its
            // file.
            labels[i] = files.get(i).getName() + "  " + Formatter.formatShortFileSize(this, files.get(i).length());
        }
        // All start unticked; the listener keeps the array in step with the dialog, and the delete
        // button reads it.
        boolean[] checked = new boolean[labels.length];
        builder.setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.cleaner_delete, (dialog, which) -> {
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            // A file that delete fails to remove is still found by the rescan
                            // below and stays in the counts.
                            files.get(i).delete();
                        }
                    }
                    // Rescans everything so kindFiles and every row's figures reflect the
                    // deletions.
                    new ScanMedia().execute();
                })
                .setNegativeButton(R.string.cleaner_cancel, null)
                .show();
    }
}
