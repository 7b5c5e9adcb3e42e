/*
 * Builds a fake WhatsApp/Media tree of known file sizes in external storage and opens the Cleaner
 * screen from its home tile. It checks each kind's count and total size, then deletes two files
 * picked in that kind's dialog and checks the recount. Row positions in llKinds pick the kind
 * being checked.
 */
package allavan.dastlswp.daswtsap;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import allavan.dastlswp.daswtsap.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CleanerTest extends BackgroundWork {

    /**
     * Parent folders are created first; the file holds the given number of zero bytes, so a size
     * of 0 leaves an empty file.
     */
    private static File place(String folder, String name, int bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/" + folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static String info(Activity cleaner, int kind) {
        LinearLayout kinds = cleaner.findViewById(R.id.llKinds);
        return ((TextView) kinds.getChildAt(kind).findViewById(R.id.tvInfo)).getText().toString();
    }

    @Test
    public void countsSizesAndDeletesSelectedFiles() throws Exception {
        File first = place("WhatsApp Images/Sent", "a.jpg", 1000);
        File second = place("WhatsApp Images", "b.jpg", 2000);
        File kept = place("WhatsApp Images", "c.jpg", 500);
        // The hidden .nomedia file is not counted, while a.jpg in the Sent subfolder is: three
        // images of 1000, 2000 and 500 bytes give "3 files, 3.5 kB", which is 3500 bytes at 1000
        // bytes per kB.
        place("WhatsApp Images", ".nomedia", 0);
        place("WhatsApp Video", "v.mp4", 4000);
        place("WhatsApp Documents", "d.pdf", 300);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = HomeTest.startHome();
        HomeTest.tapTile(home, "Cleaner");
        Intent next = shadowOf(home).getNextStartedActivity();
        // The activity class is loaded by name from the intent the tile started, so the test
        // follows whatever screen the tile opens.
        Activity cleaner = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        settle();
        assertEquals("3 files, 3.5 kB", info(cleaner, 0));
        assertEquals("1 file, 4.0 kB", info(cleaner, 1));
        assertEquals("0 files, 0 B", info(cleaner, 2));
        assertEquals("1 file, 300 B", info(cleaner, 4));

        ((LinearLayout) cleaner.findViewById(R.id.llKinds)).getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pending main-thread work runs before the list is touched, so the dialog's rows are in
        // place.
        ShadowLooper.idleMainLooper();
        // Positions 0 and 1 select a.jpg and b.jpg, as the checks below confirm; c.jpg stays and
        // is recounted as "1 file, 500 B".
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(first.exists() || second.exists());
        assertTrue(kept.exists());
        assertEquals("1 file, 500 B", info(cleaner, 0));
    }
}
