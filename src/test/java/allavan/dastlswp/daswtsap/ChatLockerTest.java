/*
 * Drives Chat Locker end to end under Robolectric. A PIN is saved on the locker screen. Then
 * WhatsApp as a whole is locked through ChatLockerService, which reads usage-stats foreground
 * events, and single chats are locked through ChatLockerAccessibilityService, which reads the chat
 * title from WhatsApp's active window. Each screen is built from the intent the previous screen
 * started, so a test follows the path a user's taps take. The system state the screens check is
 * set on Robolectric shadows before the tap that needs it.
 */
package allavan.dastlswp.daswtsap;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;

import allavan.dastlswp.daswtsap.activity.ChatLockerActivity;
import allavan.dastlswp.daswtsap.activity.ChatLockerIndividualActivity;
import allavan.dastlswp.daswtsap.activity.CheckPasswordActivity;
import allavan.dastlswp.daswtsap.activity.MainActivity;
import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.UserEntity;
import allavan.dastlswp.daswtsap.service.ChatLockerAccessibilityService;
import allavan.dastlswp.daswtsap.service.ChatLockerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatLockerTest extends BackgroundWork {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Checks that the intent names the expected class before building from it, so a tap that
     * starts the wrong screen fails here; setup() then runs create, start and resume, so views and
     * click listeners exist.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens Chat Locker from its home tile, with the battery exemption it asks for already given. */
    private ChatLockerActivity openLocker() throws Exception {
        // This is given before the home screen starts, so the exemption is already in place when
        // the locker screen checks it during its setup.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        MainActivity home = HomeTest.startHome();
        HomeTest.tapTile(home, "Chat Locker");
        return open(ChatLockerActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /** WhatsApp comes to the front, and the service's next check runs in a later millisecond, as it reads events before its own. */
    private void bringWhatsAppToFront() throws InterruptedException {
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent("com.whatsapp",
                System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        // With the event stamped at time t, this sleep makes the service's next check run at t+2
        // ms or later, so a query that ends at the check's own time still covers t.
        Thread.sleep(2);
        // Advancing the main looper's clock by one second runs every runnable posted to it with a
        // delay of up to a second, which gives a periodic check on that looper its turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void enableAccessibility() {
        // The setting lists enabled services by flattened package/class name; putString replaces
        // the whole value, so afterwards this service is the one listed.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, ChatLockerAccessibilityService.class).flattenToString());
    }

    /** An event from WhatsApp whose active window shows the chat with this title. */
    private static void showChat(ChatLockerAccessibilityService service, String title) throws InterruptedException {
        // A one-child tree: the child carries WhatsApp's contact-name view id and the chat title
        // as its text, which is where the service looks for the title.
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo name = AccessibilityNodeInfo.obtain();
        name.setViewIdResourceName("com.whatsapp:id/conversation_contact_name");
        name.setText(title);
        shadowOf(root).addChild(name);
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.whatsapp");
        service.onAccessibilityEvent(event);
        // Lets a lock screen start, and any background work the event set off finish, before the
        // caller checks what was started.
        settle();
    }

    /**
     * Saves PIN 1234, adds Mum then Sam and locks the first row. It then checks that Mum's chat
     * alone asks for the PIN, that a wrong PIN keeps the lock, and that after the right PIN the
     * chat opens freely.
     */
    @Test
    public void lockedChatAsksForPin() throws Exception {
        ChatLockerActivity locker = openLocker();
        type(locker, R.id.etPin, "1234");
        type(locker, R.id.etConfirmPin, "1234");
        locker.findViewById(R.id.tvSavePin).performClick();
        locker.findViewById(R.id.tvSingleChats).performClick();
        ChatLockerIndividualActivity chats = open(ChatLockerIndividualActivity.class, shadowOf(app).getNextStartedActivity());
        for (String name : new String[]{"Mum", "Sam"}) {
            type(chats, R.id.etUserName, name);
            chats.findViewById(R.id.tvAdd).performClick();
            settle();
        }
        RecyclerView list = chats.findViewById(R.id.rvUsers);
        // A RecyclerView makes no child views until it is measured and laid out, so getChildAt
        // would return null without this; the plain ints act as UNSPECIFIED measure specs, and
        // layout fixes the 1080 by 1920 box.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.ivLockUnlock).performClick();
        // No accessibility service is enabled yet, so the tap opens the accessibility settings;
        // since the second tap ends with Mum locked, this first tap left the row unlocked.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(chats).getNextStartedActivity().getAction());
        enableAccessibility();
        list.getChildAt(0).findViewById(R.id.ivLockUnlock).performClick();
        settle();

        ChatLockerAccessibilityService service = Robolectric.buildService(ChatLockerAccessibilityService.class).create().get();
        showChat(service, "Sam");
        assertNull(shadowOf(app).getNextStartedActivity());
        showChat(service, "Mum");
        CheckPasswordActivity lock = open(CheckPasswordActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("Enter your PIN to open the chat with Mum", ((TextView) lock.findViewById(R.id.tvCheckText)).getText().toString());
        type(lock, R.id.etPin, "9999");
        lock.findViewById(R.id.tvUnlock).performClick();
        assertFalse(lock.isFinishing());
        type(lock, R.id.etPin, "1234");
        lock.findViewById(R.id.tvUnlock).performClick();
        assertTrue(lock.isFinishing());
        showChat(service, "Mum");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pinFullLockAndSingleChats() throws Exception {
        ChatLockerActivity locker = openLocker();

        locker.findViewById(R.id.swFullLock).performClick();
        assertEquals("Set a PIN first", ShadowToast.getTextOfLatestToast());
        type(locker, R.id.etPin, "1234");
        type(locker, R.id.etConfirmPin, "1243");
        locker.findViewById(R.id.tvSavePin).performClick();
        assertEquals("The two PINs do not match", ShadowToast.getTextOfLatestToast());
        type(locker, R.id.etPin, "1234");
        type(locker, R.id.etConfirmPin, "1234");
        locker.findViewById(R.id.tvSavePin).performClick();
        locker.findViewById(R.id.swFullLock).performClick();

        // Usage-stats access is granted for the app's own uid and package before the switch is
        // tapped, so the tap starts ChatLockerService, as asserted next.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        locker.findViewById(R.id.swLockerService).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ChatLockerService.class.getName(), service.getComponent().getClassName());
        // The service is built from the very intent the screen started, so it sees that intent's
        // extras; it then gets one start command with flags 0 and start id 1.
        Robolectric.buildService(ChatLockerService.class, service).create().startCommand(0, 1);

        bringWhatsAppToFront();
        CheckPasswordActivity lock = open(CheckPasswordActivity.class, shadowOf(app).getNextStartedActivity());
        type(lock, R.id.etPin, "9999");
        lock.findViewById(R.id.tvUnlock).performClick();
        assertFalse(lock.isFinishing());
        type(lock, R.id.etPin, "1234");
        lock.findViewById(R.id.tvUnlock).performClick();
        assertTrue(lock.isFinishing());
        // let through: WhatsApp back in front does not lock again
        bringWhatsAppToFront();
        assertNull(shadowOf(app).getNextStartedActivity());

        locker.findViewById(R.id.tvSingleChats).performClick();
        ChatLockerIndividualActivity chats = open(ChatLockerIndividualActivity.class, shadowOf(app).getNextStartedActivity());
        for (String name : new String[]{"Ann", "Bob", "Cy"}) {
            type(chats, R.id.etUserName, name);
            chats.findViewById(R.id.tvAdd).performClick();
            settle();
        }
        enableAccessibility();
        RecyclerView list = chats.findViewById(R.id.rvUsers);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Rows 0, 1 and 2 are Ann, Bob and Cy. Cy is tapped twice, so Ann and Bob end locked and
        // Cy is locked and then unlocked. settle() lets each database write finish, and the fresh
        // layout rebinds the rows before the next tap.
        for (int row : new int[]{0, 1, 2, 2}) {
            list.getChildAt(row).findViewById(R.id.ivLockUnlock).performClick();
            settle();
            list.layout(0, 0, 1080, 1920);
        }
        // The DAO runs on another thread because Room by default refuses queries on the main
        // thread; get() blocks until the list is back.
        List<UserEntity> users = Executors.newSingleThreadExecutor().submit(
                () -> DatabaseClient.getInstance(app).getAppDatabase().userDao().getAllData()).get();
        assertEquals(3, users.size());
        assertTrue(users.get(0).isIS_LOCK());
        assertTrue(users.get(1).isIS_LOCK());
        assertFalse(users.get(2).isIS_LOCK());
        // Cy's row also shows the unlocked icon, so the list matches the stored state.
        assertEquals(R.drawable.ic_chat_unlock,
                shadowOf(((ImageView) list.getChildAt(2).findViewById(R.id.ivLockUnlock)).getDrawable()).getCreatedFromResId());
    }
}
