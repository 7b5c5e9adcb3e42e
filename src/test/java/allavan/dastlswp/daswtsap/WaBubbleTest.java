/*
 * Tests the chat bubble. Settings saved on the settings screen shape the overlays that the
 * notification listener adds when a notification arrives from the messenger package. With listener
 * access and overlay permission granted, one notification yields a bubble and a message popup. The
 * popup leaves after the saved time, and the bubble leaves on a long click. Refusing listener
 * access turns the switch back off, and no overlay appears.
 */
package allavan.dastlswp.daswtsap;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import allavan.dastlswp.daswtsap.activity.MainActivity;
import allavan.dastlswp.daswtsap.activity.WABubbleChatSettings;
import allavan.dastlswp.daswtsap.activity.WhatsappBubbleActivity;
import allavan.dastlswp.daswtsap.service.NotificationService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WaBubbleTest extends BackgroundWork {

    /** A notification as the system hands it to the listener. */
    static StatusBarNotification notification(String pkg, String title, String text, long postTime) {
        // The builder takes a channel id; title and text are the only content set.
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle(title).setContentText(text).build();
        // Arguments in order: package, op package, id 1, no tag, uid and pid 0, the notification,
        // the current user, no group key and the given post time.
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, android.os.Process.myUserHandle(), null, postTime);
    }

    static void grantNotificationAccess() {
        Application app = RuntimeEnvironment.getApplication();
        // The platform lists enabled listeners in this secure setting as flattened component
        // names, so writing the service's name here stands for the user granting access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationService.class).flattenToString());
    }

    private static List<View> overlays() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> overlays = new ArrayList<>();
        // Only views of the application overlay type count; the tests rely on the bubble being
        // first and the popup second in this list.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    private static WhatsappBubbleActivity openFromHome() throws Exception {
        MainActivity home = HomeTest.startHome();
        HomeTest.tapTile(home, "WA Bubble");
        return Robolectric.buildActivity(WhatsappBubbleActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void whatsappMessageShowsBubbleWithSavedSettings() throws Exception {
        WhatsappBubbleActivity screen = openFromHome();
        screen.findViewById(R.id.tvBubbleSettings).performClick();
        WABubbleChatSettings settings = Robolectric.buildActivity(WABubbleChatSettings.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((SeekBar) settings.findViewById(R.id.sbBubbleSize)).setProgress(100);
        // Progress 100 is what later gives the bubble its 80 dp width; one press of plus sets the
        // popup time checked next.
        settings.findViewById(R.id.ivPopupTimePlus).performClick();
        assertEquals("3 s", ((TextView) settings.findViewById(R.id.tvPopupTime)).getText().toString());

        grantNotificationAccess();
        ShadowSettings.setCanDrawOverlays(true);
        ((SwitchCompat) screen.findViewById(R.id.swBubbleChat)).setChecked(true);
        // With access and overlays already allowed, turning the switch on asks for no settings
        // screen.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        NotificationService service = Robolectric.setupService(NotificationService.class);
        service.onNotificationPosted(notification("com.whatsapp", "Alice", "See you at six", 1000));
        List<View> overlays = overlays();
        assertEquals(2, overlays.size());
        View bubble = overlays.get(0);
        float density = screen.getResources().getDisplayMetrics().density;
        // 80 dp is converted to pixels with the screen density and truncated to an int.
        assertEquals((int) (80 * density), bubble.getLayoutParams().width);
        // The bubble shows the first letter of the notification title.
        assertEquals("A", ((TextView) bubble.findViewById(R.id.tvBubbleInitial)).getText().toString());
        assertEquals("See you at six", ((TextView) overlays.get(1).findViewById(R.id.tvPopupMessage)).getText().toString());
        // the popup goes after the saved 3 seconds, the bubble stays until closed
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(2, overlays().size());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, overlays().size());
        // A long click closes the bubble, leaving no overlay at all.
        bubble.performLongClick();
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void refusedAccessTurnsSwitchOffAndNoBubbleShows() throws Exception {
        WhatsappBubbleActivity screen = openFromHome();
        SwitchCompat swBubbleChat = screen.findViewById(R.id.swBubbleChat);
        swBubbleChat.setChecked(true);
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", asked.getAction());
        // Cancelling the listener settings screen is what the user refusing access looks like
        // here.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertFalse(swBubbleChat.isChecked());

        // Overlays are allowed, so the empty list comes from the refused listener access alone.
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.setupService(NotificationService.class)
                .onNotificationPosted(notification("com.whatsapp", "Alice", "Hi", 1000));
        assertTrue(overlays().isEmpty());
    }
}
