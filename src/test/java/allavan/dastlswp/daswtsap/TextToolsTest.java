/*
 * Tests the text tools reached from home tiles: the repeater, the text-to-emoji transform and the
 * blank message builder. Each is checked through its fields, toasts, clipboard and share intents,
 * and a reopened shape database is tested as well. open, type and text are small helpers shared by
 * the tests; open builds whatever explicit activity the tile started.
 */
package allavan.dastlswp.daswtsap;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import allavan.dastlswp.daswtsap.activity.MainActivity;
import allavan.dastlswp.daswtsap.utils.SqlDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextToolsTest extends BackgroundWork {

    /**
     * Throws if tapping the tile started no activity with a component.
     */
    static Activity open(String tile) throws Exception {
        MainActivity home = HomeTest.startHome();
        HomeTest.tapTile(home, tile);
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
    }

    /**
     * Casts to EditText, so id must name an EditText or a ClassCastException follows.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void repeaterRepeatsWithOrWithoutNewLinesAndWarns() throws Exception {
        Activity repeater = open("Text Repeater");
        type(repeater, R.id.etMessage, "hi");
        repeater.findViewById(R.id.tvRepeat).performClick();
        assertEquals("Enter Number of Repeat text", ShadowToast.getTextOfLatestToast());
        // 10001 is one past the limit; the next value is beyond int range and must still give the
        // same limit toast.
        type(repeater, R.id.etRepeatCount, "10001");
        repeater.findViewById(R.id.tvRepeat).performClick();
        assertEquals("Number of Repeat text Limit is 10000", ShadowToast.getTextOfLatestToast());
        type(repeater, R.id.etRepeatCount, "99999999999");
        repeater.findViewById(R.id.tvRepeat).performClick();
        assertEquals("Number of Repeat text Limit is 10000", ShadowToast.getTextOfLatestToast());
        type(repeater, R.id.etRepeatCount, "3");
        repeater.findViewById(R.id.tvRepeat).performClick();
        // With the new-line box checked, every repeat is followed by "\n", the last one included.
        assertEquals("hi\nhi\nhi\n", text(repeater, R.id.etResult));
        ((CheckBox) repeater.findViewById(R.id.swNewLine)).setChecked(false);
        // Unchecked, a tab takes the place of the line break, again after every repeat.
        repeater.findViewById(R.id.tvRepeat).performClick();
        assertEquals("hi\thi\thi\t", text(repeater, R.id.etResult));
        repeater.findViewById(R.id.flCopy).performClick();
        ClipboardManager clipboard = repeater.getSystemService(ClipboardManager.class);
        assertEquals("hi\thi\thi\t", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        repeater.findViewById(R.id.flShare).performClick();
        // With no messenger package installed, the share click shows a toast and starts nothing.
        assertEquals("Whatsapp not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(repeater).getNextStartedActivity());
    }

    @Test
    public void emojiTransformDrawsEachLetterFromItsPattern() throws Exception {
        Activity emoji = open("Text to emoji");
        type(emoji, R.id.etMessage, "AB");
        emoji.findViewById(R.id.tvTransform).performClick();
        assertEquals("Enter Emoji", ShadowToast.getTextOfLatestToast());
        type(emoji, R.id.etEmoji, "x\uD83D\uDE00");
        // The field dropped the leading "x" and kept only the emoji.
        assertEquals("\uD83D\uDE00", text(emoji, R.id.etEmoji));
        emoji.findViewById(R.id.tvTransform).performClick();
        // Limit -1 keeps trailing empty strings, so the 20 rows counted below include any blank
        // lines at the end.
        String[] rows = text(emoji, R.id.etResult).split("\n", -1);
        String e = "\uD83D\uDE00";
        // A: top row, then its bar; B follows after the blank lines between letters
        assertEquals("     " + e + e + e, rows[2]);
        assertEquals(e + e + e + e + e, rows[5]);
        assertEquals(e + e + e + e, rows[11]);
        assertEquals(20, rows.length);
        // a message ending in "-" drops the character after it, but nothing from the next message
        type(emoji, R.id.etMessage, "A-");
        emoji.findViewById(R.id.tvTransform).performClick();
        type(emoji, R.id.etMessage, "AB");
        emoji.findViewById(R.id.tvTransform).performClick();
        assertEquals("     " + e + e + e, text(emoji, R.id.etResult).split("\n", -1)[2]);
        // a letter that passes the field's filter but is no emoji
        type(emoji, R.id.etEmoji, "\u00e9");
        emoji.findViewById(R.id.tvTransform).performClick();
        assertEquals("Choose emoji here.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shapeDatabaseAddsATableToAnExistingFile() {
        // The first instance creates the database file; the second opens that existing file, where
        // createTable must still add the new table.
        new SqlDatabase(RuntimeEnvironment.getApplication()).getActiveShapes();
        SqlDatabase reopened = new SqlDatabase(RuntimeEnvironment.getApplication());
        reopened.createTable("custom", new String[]{"first", "second"});
        ContentValues row = new ContentValues();
        row.put("second", "x");
        // insert returns the new row id, which is 1 for the first row of a fresh table; -1 would
        // mean the insert failed.
        assertEquals(1, reopened.getWritableDatabase().insert("custom", null, row));
    }

    @Test
    public void blankMessageIsBuiltAndSentToWhatsappOnlyWhenInstalled() throws Exception {
        Activity blank = open("Blank Message");
        blank.findViewById(R.id.tvGenerate).performClick();
        assertEquals("Enter Number of blank characters", ShadowToast.getTextOfLatestToast());
        type(blank, R.id.etRepeatCount, "3");
        blank.findViewById(R.id.tvGenerate).performClick();
        // A count of 3 gives three copies of the same character, each followed by a new line.
        assertEquals("\u2800\n\u2800\n\u2800\n", text(blank, R.id.etResult));
        blank.findViewById(R.id.flShare).performClick();
        assertEquals("Whatsapp not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(blank).getNextStartedActivity());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering a PackageInfo under that package name is enough for the app to treat the
        // messenger as installed.
        shadowOf(blank.getPackageManager()).installPackage(whatsapp);
        blank.findViewById(R.id.flShare).performClick();
        Intent sent = shadowOf(blank).getNextStartedActivity();
        // The send intent is aimed at that package directly and carries the built text unchanged.
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("\u2800\n\u2800\n\u2800\n", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(sent.getAction().equals(Intent.ACTION_SEND));
    }
}
