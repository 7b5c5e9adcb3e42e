/*
 * Exercises ConversationActivity over the app's Room database. Contacts are either inserted
 * directly or made through the Fake Chat screens. Messages are sent as me or as the friend, and
 * each result is checked both in the stored MessageEntity rows and in the texts the RecyclerView
 * shows. Screens opened for a result are built from the intent the conversation queued, and their
 * answer is handed back through receiveResult. settle() lets background work and its main-thread
 * results finish before any check.
 */
package allavan.dastlswp.daswtsap;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import allavan.dastlswp.daswtsap.activity.AudioEditActivity;
import allavan.dastlswp.daswtsap.activity.ContactForwardListActivity;
import allavan.dastlswp.daswtsap.activity.FakeChatActivity;
import allavan.dastlswp.daswtsap.activity.ConversationActivity;
import allavan.dastlswp.daswtsap.activity.ConversationEditActivity;
import allavan.dastlswp.daswtsap.database.db.AppDataBase;
import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.ContactEntity;
import allavan.dastlswp.daswtsap.database.entities.MessageEntity;
import allavan.dastlswp.daswtsap.database.enums.MessageType;

import static allavan.dastlswp.daswtsap.DatabaseTest.off;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Fake Chat conversation: messages of every side and kind, editing and forwarding. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest extends BackgroundWork {
    /**
     * The same database the screens reach through DatabaseClient, so rows stored here are what the
     * conversation loads.
     */
    private final AppDataBase db = DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase();

    /** A contact as the new-contact screen stores it: the contact and its first (divider) row. */
    private void addContact(int userId, String name, boolean group) throws Exception {
        // KEY_MSG_ID of every message holds its contact's id, so stored(userId) finds them. The
        // first row is a date divider flagged as the user's first message and carrying the
        // encryption notice, which makes it row 0 of every chat; sent messages therefore start at
        // index 1.
        ContactEntity contact = new ContactEntity();
        contact.setUSER_ID(userId);
        contact.setUSER_NAME(name);
        contact.setUSER_PROFILE_PICTURE_PATH("");
        contact.setUSER_LAST_SEEN_STATUS_TEXT("online");
        contact.setGROUP_CHECK(group);
        MessageEntity first = new MessageEntity();
        first.setKEY_MSG_ID(userId);
        first.setKEY_RECEIVE_NAME("");
        first.setKEY_MESSAGE_TYPE(MessageType.DATE_DIVIDER.ordinal());
        first.setKEY_DATE_DIVIDER(System.currentTimeMillis());
        first.setKEY_USER_FIRST_MESSAGE(true);
        first.setKEY_USER_ENCRYPTION_MESSAGE("Messages are end-to-end encrypted.");
        // The two insert results are added only so the lambda returns a value; both inserts run.
        off(() -> db.contactsDao().insert(contact) + db.messageDao().insert(first));
    }

    private ConversationActivity open(int userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("contact_id", userId);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        settle();
        return chat;
    }

    /**
     * Measuring EXACTLY at 1080 by 1920 and laying out the decor view makes the RecyclerView bind
     * its rows; rows() repeats this each time, so rows added since the last call are there.
     */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The texts shown in the conversation list, row by row. */
    private static List<String> rows(ConversationActivity chat) {
        layout(chat);
        RecyclerView list = chat.findViewById(R.id.rvConversation);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getChildAt(i), row);
            texts.add(row.toString());
        }
        return texts;
    }

    /**
     * Walks the tree depth first and appends each shown TextView's text, with non-breaking spaces
     * turned into plain ones and trimmed, followed by '|'. isShown is false when the view or any
     * ancestor is hidden, so a group row naming "Cid" before "hey" yields "Cid|hey|…".
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText().toString().replace('\u00a0', ' ').trim()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * The button picks the sender: ivSendOutGoing stores the message as mine (isKEY_TO_USER_ID
     * true), ivSendIncoming as the friend's.
     */
    private void send(ConversationActivity chat, String text, int button) throws InterruptedException {
        ((EditText) chat.findViewById(R.id.etMessage)).setText(text);
        chat.findViewById(button).performClick();
        settle();
    }

    private List<MessageEntity> stored(int userId) throws Exception {
        // The contact's messages come back in stored order, with index 0 the divider added with
        // the contact.
        return off(() -> db.contactsDao().findAllContactWithMessage(userId));
    }

    /** Answers a request the screen made with startActivityForResult. */
    private static void answer(Activity from, Intent data) throws InterruptedException {
        // Takes and removes the oldest for-result request and answers it with RESULT_OK; data may
        // be null, as the forward test passes.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, data);
        settle();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        // Only peeks, so the request stays queued for the answer() call that later returns this
        // screen's result.
        Intent next = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return opened;
    }

    /** From the Fake Chat tile: a new contact (or group) made through the form, then its CHATS row opened. */
    private static ConversationActivity newChat(String name, boolean group) throws Exception {
        org.robolectric.android.controller.ActivityController<FakeChatActivity> home = FakeChatTest.openFakeChat();
        FakeChatActivity fakeChat = home.get();
        FakeChatTest.fillAndSave(FakeChatTest.openNewContactForm(fakeChat), name, group);
        // Pausing and resuming makes the Fake Chat screen reload its list after the form has
        // saved, so the new contact appears as row 0.
        home.pause().resume();
        settle();
        FakeChatTest.layout(fakeChat);
        ((RecyclerView) fakeChat.findViewById(R.id.rvContact)).getChildAt(0).findViewById(R.id.rlContactRoot).performClick();
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                shadowOf(fakeChat).getNextStartedActivity()).setup().get();
        settle();
        return chat;
    }

    /** Attaches a new PNG through the attach menu's chooser, picked, cropped, then sent with button. */
    private static File attachPicture(ConversationActivity chat, int chooser, String name, int button) throws Exception {
        // A real 8 by 8 PNG is written so that the picker's Uri and the crop result point at a
        // decodable file.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.ivAttach).performClick();
        chat.findViewById(chooser).performClick();
        // The first answer returns the picked file's Uri; the second returns the crop result,
        // whose "crop_image_path_save" extra names the same file.
        answer(chat, new Intent().setData(Uri.fromFile(png)));
        answer(chat, new Intent().putExtra("crop_image_path_save", png.getAbsolutePath()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The dialog button chosen above decides how the picture is sent; BUTTON_POSITIVE stores
        // it as mine, as the first test checks.
        settle();
        return png;
    }

    @Test
    public void textsAsMeAndFriendThenAnImage() throws Exception {
        // from the home tile: a new contact, then its row in CHATS opens the conversation
        ConversationActivity chat = newChat("Ann", false);
        assertEquals("Ann", ((TextView) chat.findViewById(R.id.tvName)).getText().toString());
        send(chat, "Hello", R.id.ivSendOutGoing);
        send(chat, "Hi there", R.id.ivSendIncoming);
        // an image: picked, cropped, then sent as me
        File png = attachPicture(chat, R.id.rlChooseImage, "pic.png", DialogInterface.BUTTON_POSITIVE);

        // Four rows: the divider, "Hello", "Hi there" and the image.
        List<String> rows = rows(chat);
        assertEquals(4, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith(chat.getString(R.string.encryption_message_tap_for_more_info)));
        assertTrue(rows.get(1), rows.get(1).startsWith("Hello"));
        assertTrue(rows.get(2), rows.get(2).startsWith("Hi there"));
        List<MessageEntity> saved = stored(1);
        assertEquals(4, saved.size());
        assertTrue(saved.get(1).isKEY_TO_USER_ID());
        assertFalse(saved.get(2).isKEY_TO_USER_ID());
        assertEquals(MessageType.IMAGE.ordinal(), saved.get(3).getKEY_MESSAGE_TYPE());
        assertEquals(png.getAbsolutePath(), saved.get(3).getKEY_IMAGE_VIDEO_PATH());
        assertTrue(saved.get(3).isKEY_TO_USER_ID());
        // the image row shows its time and ticks, with the text view hidden
        View imageRow = ((RecyclerView) chat.findViewById(R.id.rvConversation)).getChildAt(3);
        // getChildAt(3) exists because rows(chat) has just laid the list out.
        assertEquals(View.VISIBLE, imageRow.findViewById(R.id.ivMessageStatus).getVisibility());
    }

    /**
     * Tapping a message opens the edit screen. Its new text, sender and star are saved, and its
     * result intent fed back updates both the row and the stored message.
     */
    @Test
    public void tapOnAMessageEditsIt() throws Exception {
        addContact(1, "Ann", false);
        ConversationActivity chat = open(1);
        send(chat, "Helo", R.id.ivSendOutGoing);
        layout(chat);
        RecyclerView list = chat.findViewById(R.id.rvConversation);
        list.getChildAt(1).findViewById(R.id.rlConversationContainer).performClick();
        ConversationEditActivity edit = follow(chat, ConversationEditActivity.class);
        ((EditText) edit.findViewById(R.id.etMessage)).setText("Hello");
        edit.findViewById(R.id.rbMyFriend).performClick();
        ((android.widget.Switch) edit.findViewById(R.id.scStar)).setChecked(true);
        edit.findViewById(R.id.ivSave).performClick();
        settle();
        assertTrue(edit.isFinishing());
        // The edit screen's own result intent is passed back, as the system would, so the
        // conversation reloads the edited row.
        answer(chat, shadowOf(edit).getResultIntent());
        assertTrue(rows(chat).get(1).startsWith("Hello"));
        MessageEntity saved = stored(1).get(1);
        assertEquals("Hello", saved.getKEY_MESSAGE_TEXT());
        assertFalse(saved.isKEY_TO_USER_ID());
        assertTrue(saved.isKEY_MESSAGE_STAR());
    }

    /**
     * A long press starts selection on row 1 and a tap adds row 2, giving a count of 2. Both are
     * forwarded to Bob, whose chat then holds his divider plus the two copies in order, while
     * Ann's chat keeps its three rows.
     */
    @Test
    public void twoSelectedMessagesAreForwardedToAnotherContact() throws Exception {
        addContact(1, "Ann", false);
        addContact(2, "Bob", false);
        ConversationActivity chat = open(1);
        send(chat, "one", R.id.ivSendOutGoing);
        send(chat, "two", R.id.ivSendIncoming);
        layout(chat);
        RecyclerView list = chat.findViewById(R.id.rvConversation);
        list.getChildAt(1).findViewById(R.id.rlConversationContainer).performLongClick();
        layout(chat);
        list.getChildAt(2).findViewById(R.id.rlConversationContainer).performClick();
        assertEquals("2", ((TextView) chat.findViewById(R.id.tvMarkCount)).getText().toString());
        chat.findViewById(R.id.ivForward).performClick();
        ContactForwardListActivity forward = follow(chat, ContactForwardListActivity.class);
        layout(forward);
        RecyclerView contacts = forward.findViewById(R.id.rvForwardList);
        // Child 1 of the forward list is Bob, as the three rows stored for contact 2 confirm.
        contacts.getChildAt(1).performClick();
        forward.findViewById(R.id.tvForwardSend).performClick();
        settle();
        assertTrue(forward.isFinishing());
        answer(chat, null);
        // The returned result closes selection mode, hiding the edit toolbar.
        assertEquals(View.GONE, chat.findViewById(R.id.rlEditToolBar).getVisibility());
        List<MessageEntity> bob = stored(2);
        assertEquals(3, bob.size());
        assertEquals("one", bob.get(1).getKEY_MESSAGE_TEXT());
        assertEquals("two", bob.get(2).getKEY_MESSAGE_TEXT());
        assertEquals(3, stored(1).size());
    }

    /**
     * The record button opens a dialog in which the audio length is typed. A message of kind AUDIO
     * is stored with that duration and an empty file path; editing it changes both the shown
     * length and the sender.
     */
    @Test
    public void audioMessageIsAddedAndEdited() throws Exception {
        addContact(1, "Ann", false);
        ConversationActivity chat = open(1);
        chat.findViewById(R.id.recordView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etAudioLength)).setText("0:42");
        dialog.findViewById(R.id.tvOk).performClick();
        settle();
        MessageEntity audio = stored(1).get(1);
        assertEquals(MessageType.AUDIO.ordinal(), audio.getKEY_MESSAGE_TYPE());
        assertEquals("0:42", audio.getKEY_AUDIO_DURATION());
        assertEquals("", audio.getKEY_AUDIO_PATH());
        assertTrue(rows(chat).get(1).contains("0:42"));

        layout(chat);
        ((RecyclerView) chat.findViewById(R.id.rvConversation)).getChildAt(1)
                .findViewById(R.id.rlConversationContainer).performClick();
        AudioEditActivity edit = follow(chat, AudioEditActivity.class);
        EditText length = edit.findViewById(R.id.etAudioLength);
        assertEquals("0:42", length.getText().toString());
        length.setText("1:05");
        edit.findViewById(R.id.rbIncoming).performClick();
        edit.findViewById(R.id.tvOk).performClick();
        settle();
        answer(chat, shadowOf(edit).getResultIntent());
        assertTrue(rows(chat).get(1).contains("1:05"));
        assertFalse(stored(1).get(1).isKEY_TO_USER_ID());
    }

    /**
     * Cancelling the text-divider dialog dismisses it and leaves the conversation open. A saved
     * divider shows its own text alone. A sticker, once selected and replied to, is quoted as
     * "Sticker".
     */
    @Test
    public void textDividerCancelKeepsTheChatAndStickerReplySaysSticker() throws Exception {
        addContact(1, "Ann", false);
        ConversationActivity chat = open(1);
        chat.findViewById(R.id.ivMore).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.add_text_divider));
        Dialog divider = ShadowDialog.getLatestDialog();
        divider.findViewById(R.id.tvCancel).performClick();
        assertFalse(divider.isShowing());
        assertFalse(chat.isFinishing());
        // The same popup's listener is fired again, so the second dialog comes from a fresh menu
        // action.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.add_text_divider));
        divider = ShadowDialog.getLatestDialog();
        ((EditText) divider.findViewById(R.id.etAddText)).setText("Last week");
        divider.findViewById(R.id.tvSave).performClick();
        settle();
        // the list shows the new row by itself, without being laid out again
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, ((RecyclerView) chat.findViewById(R.id.rvConversation)).getChildCount());
        // The divider row holds a single shown text, so its collected row is exactly "Last week|".
        assertEquals("Last week|", rows(chat).get(1));

        attachPicture(chat, R.id.rlChooseSticker, "sticker.png", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MessageType.STICKER.ordinal(), stored(1).get(2).getKEY_MESSAGE_TYPE());
        layout(chat);
        ((RecyclerView) chat.findViewById(R.id.rvConversation)).getChildAt(2)
                .findViewById(R.id.rlMainContainer).performLongClick();
        chat.findViewById(R.id.ivReply).performClick();
        assertEquals("Sticker", ((TextView) chat.findViewById(R.id.tvReplyMessage)).getText().toString());
    }

    /**
     * A group chat with no members refuses an incoming message and points to the group's name.
     * Members Cid and Dee are added through that name. Each incoming message is then attributed to
     * the member picked from a list, and the row shows that member's name before the text.
     */
    @Test
    public void twoMembersAddedThroughTheGroupNameEachSendAsFriend() throws Exception {
        ConversationActivity chat = newChat("Team", true);
        assertEquals("Tap here for group info.", ((TextView) chat.findViewById(R.id.tvOnlineStatus)).getText().toString());
        chat.findViewById(R.id.ivSendIncoming).performClick();
        settle();
        TextView none = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("No members yet. Tap the group's name to add one.", none.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        String[][] sent = {{"Cid", "hey"}, {"Dee", "hi"}};
        for (String[] member : sent) {
            // The add-member dialog's custom panel holds the name field as its first child.
            chat.findViewById(R.id.rlNameInnerContainer).performClick();
            AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) ((android.view.ViewGroup) add.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(member[0]);
            add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
        }
        for (int i = 0; i < 2; i++) {
            ((EditText) chat.findViewById(R.id.etMessage)).setText(sent[i][1]);
            chat.findViewById(R.id.ivSendIncoming).performClick();
            settle();
            // List position i picks the i-th member added, so Cid sends "hey" and Dee sends "hi".
            shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(i);
            settle();
        }
        List<MessageEntity> saved = stored(1);
        assertEquals("Cid", saved.get(1).getKEY_RECEIVE_NAME());
        assertFalse(saved.get(2).isKEY_TO_USER_ID());
        List<String> rows = rows(chat);
        assertTrue(rows.get(1), rows.get(1).startsWith("Cid|hey"));
        assertTrue(rows.get(2), rows.get(2).startsWith("Dee|hi"));
    }

    /** A row stored for contact 1 as the edit screen leaves it: its kind, side, deleted flag and the kind it quotes (-1: none). */
    private void store(MessageType type, boolean mine, boolean deleted, int quoted) throws Exception {
        // Messages for contact 1 follow its divider, so the nine stored by the next test sit at
        // rows 1 to 9 in call order. KEY_EMPTY_MESSAGE carries the deleted flag. A quoted value of
        // -1 leaves the row as no reply, with TEXT filled in as its reply type.
        MessageEntity message = new MessageEntity();
        message.setKEY_MSG_ID(1);
        message.setKEY_MESSAGE_TYPE(type.ordinal());
        message.setKEY_TO_USER_ID(mine);
        message.setKEY_EMPTY_MESSAGE(deleted);
        message.setKEY_MESSAGE_TEXT("look");
        message.setKEY_RECEIVE_NAME("");
        message.setKEY_REPLY_MESSAGE(quoted >= 0);
        message.setKEY_REPLY_MESSAGE_TYPE(quoted >= 0 ? quoted : MessageType.TEXT.ordinal());
        message.setKEY_REPLY_MESSAGE_TEXT("that");
        message.setKEY_REPLY_MESSAGE_NAME("Ann");
        off(() -> db.messageDao().insert(message));
    }

    /** Binds row first, then row then, into one holder of the list's adapter, as scrolling reuses a row. */
    @SuppressWarnings("unchecked")
    private static View reused(RecyclerView list, int first, int then) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is made for first's view type and bound twice, so views set visible or hidden
        // by the first bind stay in that state unless the second bind sets them again.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(first));
        adapter.onBindViewHolder(holder, first);
        adapter.onBindViewHolder(holder, then);
        return holder.itemView;
    }

    /**
     * Rows 1 to 9 are the nine stores above in order. Pairs 1 then 2 and 3 then 4 are a deleted
     * and then a live sticker, sent and received. Pairs 5 and 6 are a live and a deleted image, in
     * both orders. Rows 7 and 8 reply to a sticker and to an image, and row 9 replies to a text.
     */
    @Test
    public void aReusedRowShowsOnlyItsOwnMessage() throws Exception {
        addContact(1, "Ann", false);
        store(MessageType.STICKER, true, true, -1);
        store(MessageType.STICKER, true, false, -1);
        store(MessageType.STICKER, false, true, -1);
        store(MessageType.STICKER, false, false, -1);
        store(MessageType.IMAGE, true, false, -1);
        store(MessageType.IMAGE, true, true, -1);
        store(MessageType.TEXT, true, false, MessageType.STICKER.ordinal());
        store(MessageType.TEXT, true, false, MessageType.IMAGE.ordinal());
        store(MessageType.TEXT, true, false, MessageType.TEXT.ordinal());
        RecyclerView list = open(1).findViewById(R.id.rvConversation);
        // a live sticker after a deleted one, sent and received, shows its sticker
        assertEquals(View.VISIBLE, reused(list, 1, 2).findViewById(R.id.ivSticker).getVisibility());
        assertEquals(View.VISIBLE, reused(list, 3, 4).findViewById(R.id.ivSticker).getVisibility());
        // a deleted image after a live one shows no picture, and a live one after it shows its own
        assertEquals(View.GONE, reused(list, 5, 6).findViewById(R.id.rivImage).getVisibility());
        assertEquals(View.VISIBLE, reused(list, 6, 5).findViewById(R.id.rivImage).getVisibility());
        // a reply to a text after a reply to a sticker or an image: name and text, no type icon
        for (int quotedMedia : new int[]{7, 8}) {
            // Rebinding row 9 after a media reply must show the plain reply layout and hide the
            // type icon the earlier bind used.
            View row = reused(list, quotedMedia, 9);
            assertEquals(View.VISIBLE, row.findViewById(R.id.rlNormal).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.ivReplyTypeIcon).getVisibility());
        }
    }
}
