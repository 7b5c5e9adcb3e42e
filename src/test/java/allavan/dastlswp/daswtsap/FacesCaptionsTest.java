/*
 * Tests the ASCII Faces and Captions screens through their RecyclerView rows. row() forces a
 * measure and layout of a list so that its layout manager holds views it can find by adapter
 * position, and text() reads one TextView in such a row. The faces test switches category, shares
 * a face through a chooser and tries WhatsApp; the captions test opens a category, which restarts
 * the same activity class with the title, and copies a caption to the clipboard.
 */
package allavan.dastlswp.daswtsap;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import allavan.dastlswp.daswtsap.utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FacesCaptionsTest extends BackgroundWork {

    /** Row i of the list, after laying it out. */
    static View row(Activity activity, int listId, int i) {
        RecyclerView list = activity.findViewById(listId);
        // Without a measure and layout pass the list has no child views, and findViewByPosition
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Only positions that fit within the measured height, at most 1920 pixels, have views
        // here; others give null.
        return list.getLayoutManager().findViewByPosition(i);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void switchingFaceCategoryShowsItsFacesToShare() throws Exception {
        Activity faces = TextToolsTest.open("ASCII Faces");
        assertEquals("Happy", text(row(faces, R.id.rvCategory, 0), R.id.tvTitle));
        String happy = text(row(faces, R.id.rvFaces, 0), R.id.tvFace);
        assertEquals("(^_^)", happy);
        // The tap goes to the row's root layout, which is where the category click is handled.
        row(faces, R.id.rvCategory, 1).findViewById(R.id.llASCIIRoot).performClick();
        String angry = text(row(faces, R.id.rvFaces, 0), R.id.tvFace);
        assertEquals("(>_<)", angry);
        // the tapped category now shows in the primary colour, the first one no longer
        assertNotEquals(((TextView) row(faces, R.id.rvCategory, 0).findViewById(R.id.tvTitle)).getCurrentTextColor(),
                ((TextView) row(faces, R.id.rvCategory, 1).findViewById(R.id.tvTitle)).getCurrentTextColor());

        row(faces, R.id.rvFaces, 0).findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(faces).getNextStartedActivity();
        // The share goes out as a chooser, and the real share intent travels inside it as
        // EXTRA_INTENT.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("(>_<)", shared.getStringExtra(Intent.EXTRA_TEXT));
        row(faces, R.id.rvFaces, 0).findViewById(R.id.ivWhatsapp).performClick();
        // No WhatsApp package is registered in this test, so the screen shows a toast instead of
        // starting anything.
        assertEquals("Whatsapp not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void captionCategoryOpensItsCaptionsToCopy() throws Exception {
        Activity categories = TextToolsTest.open("Captions");
        // "Love" is the category at adapter position 6.
        View love = row(categories, R.id.rvCaptions, 6);
        assertEquals("Love", text(love, R.id.tvTitle));
        love.findViewById(R.id.llASCIIRoot).performClick();
        Intent started = shadowOf(categories).getNextStartedActivity();
        assertEquals("Love", started.getStringExtra(Constants.CAPTION_TITLE));
        // The category screen starts its own class again with the title extra, so the next line
        // builds that class from the captured intent.
        assertEquals(categories.getClass().getName(), started.getComponent().getClassName());
        Activity captions = Robolectric.buildActivity(categories.getClass(), started).setup().get();
        assertEquals("Love", ((TextView) captions.findViewById(R.id.tvCaptionTitle)).getText().toString());
        View first = row(captions, R.id.rvCaptions, 0);
        String caption = text(first, R.id.tvCaption);
        first.findViewById(R.id.ivCopy).performClick();
        // Reading the primary clip back shows what the copy button placed on the clipboard.
        ClipboardManager clipboard = captions.getSystemService(ClipboardManager.class);
        assertEquals(caption, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("You are my favourite notification.", caption);
    }
}
