/*
 * Opens the web client screen from its home tile and checks how the WebView is set up and how Back
 * behaves.
 */
package allavan.dastlswp.daswtsap;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import allavan.dastlswp.daswtsap.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WhatsappWebTest extends BackgroundWork {

    @Test
    public void opensWhatsappWebAsDesktopBrowserAndGoesBackInPage() throws Exception {
        MainActivity home = HomeTest.startHome();
        HomeTest.tapTile(home, "Whatsapp Web");
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        WebView view = web.findViewById(R.id.wvWhatsappWeb);
        ShadowWebView shadow = shadowOf(view);
        assertEquals("https://web.whatsapp.com/", shadow.getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(view.getSettings().getDomStorageEnabled());
        // A user agent without Mobile asks the site for its desktop page.
        assertFalse(view.getSettings().getUserAgentString().contains("Mobile"));

        // With in-page history faked, Back should step the WebView back once and leave the
        // activity open.
        shadow.setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
    }
}
