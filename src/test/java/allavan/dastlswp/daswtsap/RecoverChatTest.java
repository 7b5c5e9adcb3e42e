/*
 * Tests for Recover Chat. NotificationService is fed notifications built by
 * WaBubbleTest.notification and stores them in a database. RecoverChatActivity lists one row per
 * WhatsApp sender with that sender's last message, and RecoverMessageActivity lists one sender's
 * messages. A long-press menu removes a sender, and an UPDATE_MESSAGES broadcast makes the list
 * reload. The helpers wait for background work, lay out lists so their rows exist as children, and
 * reach the chat list from its home tile.
 */
package allavan.dastlswp.daswtsap;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import allavan.dastlswp.daswtsap.activity.MainActivity;
import allavan.dastlswp.daswtsap.activity.RecoverChatActivity;
import allavan.dastlswp.daswtsap.activity.RecoverMessageActivity;
import allavan.dastlswp.daswtsap.database.entities.RecoverUserEntity;
import allavan.dastlswp.daswtsap.service.NotificationService;
import allavan.dastlswp.daswtsap.utils.Constants;

import static allavan.dastlswp.daswtsap.WaBubbleTest.notification;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecoverChatTest extends BackgroundWork {

    /** Lets the database work in the background and its results on the main thread finish. */
    private static RecyclerView settle(RecyclerView list) throws InterruptedException {
        // The list is measured and laid out after the wait so rows bound from the fresh data exist
        // as children; the same list is returned so calls can be chained.
        settle();
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View row, int id) {
        // Fails with a cast or null error if the row has no TextView with that id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** From the home tile, with notification access given. */
    private static RecoverChatActivity openRecoverChat() throws InterruptedException {
        // Notification access is granted before the home screen starts and the tile is tapped.
        WaBubbleTest.grantNotificationAccess();
        MainActivity home = HomeTest.startHome();
        HomeTest.tapTile(home, "Recover Chat");
        return Robolectric.buildActivity(RecoverChatActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void whatsappMessagesAreKeptPerSender() throws Exception {
        RecoverChatActivity chats = openRecoverChat();

        // The service is created directly, and notifications reach it through direct
        // onNotificationPosted calls.
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // Alice's "Hi" at 1000 and 2000 is kept once, Carol's Telegram message is dropped, and
        // Alice's "Bye" at 5000 becomes her last message; that leaves two senders, Alice then Bob.
        service.onNotificationPosted(notification("com.whatsapp", "Alice", "Hi", 1000));
        service.onNotificationPosted(notification("com.whatsapp", "Alice", "Hi", 2000));
        service.onNotificationPosted(notification("com.whatsapp", "Bob", "Hello", 3000));
        service.onNotificationPosted(notification("org.telegram.messenger", "Carol", "Hey", 4000));
        service.onNotificationPosted(notification("com.whatsapp", "Alice", "Bye", 5000));

        RecyclerView list = settle(chats.findViewById(R.id.rvRecover));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Alice", text(list.getChildAt(0), R.id.tvName));
        assertEquals("Bye", text(list.getChildAt(0), R.id.tvLastMessage));
        assertEquals("Bob", text(list.getChildAt(1), R.id.tvName));
        assertEquals("Hello", text(list.getChildAt(1), R.id.tvLastMessage));

        list.getChildAt(0).performClick();
        RecoverMessageActivity messages = Robolectric.buildActivity(RecoverMessageActivity.class,
                shadowOf(chats).getNextStartedActivity()).setup().get();
        // Alice's messages come oldest first: the single kept "Hi", then "Bye".
        RecyclerView messageList = settle(messages.findViewById(R.id.rvMessages));
        assertEquals(2, messageList.getAdapter().getItemCount());
        assertEquals("Hi", text(messageList.getChildAt(0), R.id.tvMessage));
        assertEquals("Bye", text(messageList.getChildAt(1), R.id.tvMessage));

        // Long-pressing Bob's row opens a PopupMenu; its first item is fired through the shadow's
        // listener, and after the wait only Alice is left.
        list.getChildAt(1).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        settle(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Alice", text(list.getChildAt(0), R.id.tvName));
    }

    @Test
    public void aSenderWithNoMessageKeptShowsNoOtherSendersMessage() throws Exception {
        RecoverChatActivity chats = openRecoverChat();
        Robolectric.setupService(NotificationService.class)
                .onNotificationPosted(notification("com.whatsapp", "Alice", "Hi", 1000));
        // Waits for Alice's message to be stored before Bob is added beside it.
        settle();
        // Bob is kept as a sender, but none of his messages is
        FakeChatTest.query(db -> {
            RecoverUserEntity bob = new RecoverUserEntity();
            bob.setUSER_NAME("Bob");
            db.recoverUserDao().insert(bob);
            return null;
        });
        // The broadcast makes the open list reload, and after that it shows both senders.
        chats.sendBroadcast(new Intent(Constants.UPDATE_MESSAGES));
        RecyclerView list = settle(chats.findViewById(R.id.rvRecover));
        assertEquals(2, list.getAdapter().getItemCount());
        // Alice's row is bound again for Bob, as scrolling reuses a row
        View row = list.getChildAt(0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(list.getChildViewHolder(row), 1);
        assertEquals("Bob", text(row, R.id.tvName));
        assertEquals("", text(row, R.id.tvLastMessage));
        assertEquals("", text(row, R.id.tvTime));
    }
}
