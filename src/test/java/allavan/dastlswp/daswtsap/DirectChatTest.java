/*
 * Drives the Direct Chat screen with a package named com.whatsapp registered in Robolectric's
 * package manager. Tapping open with no number only shows a toast and starts nothing. After
 * searching the country list, picking India, and entering a number and a message, the tap starts
 * an ACTION_VIEW intent aimed at that package, with the phone and the text carried as query
 * parameters of its URI.
 */
package allavan.dastlswp.daswtsap;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DirectChatTest extends BackgroundWork {

    @Test
    public void searchedCountryAndNumberOpenTheWhatsappChat() throws Exception {
        Activity chat = TextToolsTest.open("Direct Chat");
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(chat.getPackageManager()).installPackage(whatsapp);

        chat.findViewById(R.id.tvOpenChat).performClick();
        assertEquals("Enter mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chat).getNextStartedActivity());

        TextToolsTest.type(chat, R.id.etSearch, "ind");
        View india = null;
        // Rows are scanned from position 0 until the one named "India (IN)" is found, because the
        // "ind" filter can match more than one country.
        for (int i = 0; india == null; i++) {
            View row = FacesCaptionsTest.row(chat, R.id.rvCountryCode, i);
            if (FacesCaptionsTest.text(row, R.id.tvCountryName).equals("India (IN)")) {
                india = row;
            }
        }
        assertEquals("+91", FacesCaptionsTest.text(india, R.id.tvCountryCode));
        india.performClick();
        assertEquals("+91", ((TextView) chat.findViewById(R.id.tvSelectedCode)).getText().toString());
        TextToolsTest.type(chat, R.id.etNumber, "098765 43210");
        TextToolsTest.type(chat, R.id.etMessage, "Hi there & bye");
        chat.findViewById(R.id.tvOpenChat).performClick();
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("com.whatsapp", opened.getPackage());
        // "098765 43210" with code +91 becomes "919876543210": the plus sign, the space and the
        // number's leading 0 are all dropped.
        assertEquals("919876543210", opened.getData().getQueryParameter("phone"));
        // getQueryParameter decodes the value, and the whole text comes back, so the ampersand was
        // encoded rather than splitting the query.
        assertEquals("Hi there & bye", opened.getData().getQueryParameter("text"));
    }
}
