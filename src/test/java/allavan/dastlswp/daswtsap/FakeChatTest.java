/*
 * End-to-end tests of the Fake Chat flow: opening it from the home tile, adding contacts and
 * groups through CreateUserActivity, the CHATS, STATUS and CALLS tabs, search, removing rows,
 * cropping a profile photo and call entries. Robolectric never launches started activities itself,
 * so each step builds the next screen from shadowOf(...).getNextStartedActivity(), and helpers
 * must run in the order the UI would start screens. openFakeChat, openNewContactForm and
 * fillAndSave chain into a saved contact, while chatRows and callRows lay out the window and read
 * the visible rows as strings. query() seeds and checks the database from a separate thread.
 */
package allavan.dastlswp.daswtsap;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import allavan.dastlswp.daswtsap.activity.CallActivity;
import allavan.dastlswp.daswtsap.activity.ConversationActivity;
import allavan.dastlswp.daswtsap.activity.CreateCallActivity;
import allavan.dastlswp.daswtsap.activity.CreateUserActivity;
import allavan.dastlswp.daswtsap.activity.CropActivity;
import allavan.dastlswp.daswtsap.activity.FakeChatActivity;
import allavan.dastlswp.daswtsap.activity.MainActivity;
import allavan.dastlswp.daswtsap.database.db.AppDataBase;
import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.CallEntity;
import allavan.dastlswp.daswtsap.database.entities.ContactEntity;
import allavan.dastlswp.daswtsap.database.entities.MessageEntity;
import allavan.dastlswp.daswtsap.database.enums.MessageType;
import allavan.dastlswp.daswtsap.utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FakeChatTest extends BackgroundWork {

    /** Runs a database call off the main thread, as Room requires, and waits for it. */
    static <T> T query(final DbCall<T> call) throws InterruptedException {
        // A lambda cannot assign a local variable, so the result is carried out of the thread in
        // this list.
        final List<T> out = new ArrayList<>();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                out.add(call.run(DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase()));
            }
        });
        thread.start();
        // join waits until the call has finished, so the result is there to read. If the call
        // throws, the thread ends with the list still empty and get(0) fails with
        // IndexOutOfBoundsException.
        thread.join();
        return out.get(0);
    }

    /**
     * The callback receives the app's database on the worker thread; tests pass it as a lambda.
     */
    interface DbCall<T> {
        T run(AppDataBase db);
    }

    /** Opens Fake Chat from its home tile, with camera and storage already granted. */
    static ActivityController<FakeChatActivity> openFakeChat() throws Exception {
        // The grant is made on the application before the screen opens, so no permission request
        // stands between the tap and the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.FAKECHAT_PERMISSION);
        MainActivity home = HomeTest.startHome();
        HomeTest.tapTile(home, "Fake Chat");
        // The screen is built from the intent the home tile started, so it receives whatever
        // extras the home screen put there.
        ActivityController<FakeChatActivity> fakeChat = Robolectric.buildActivity(FakeChatActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        settle();
        return fakeChat;
    }

    /** The form the fab opens on the current tab. */
    static CreateUserActivity openNewContactForm(FakeChatActivity fakeChat) throws Exception {
        fakeChat.findViewById(R.id.fabSupport).performClick();
        CreateUserActivity form = Robolectric.buildActivity(CreateUserActivity.class,
                shadowOf(fakeChat).getNextStartedActivity()).setup().get();
        settle();
        return form;
    }

    static void fillAndSave(CreateUserActivity form, String name, boolean group) throws Exception {
        ((EditText) form.findViewById(R.id.etUserName)).setText(name);
        ((EditText) form.findViewById(R.id.etAbout)).setText("Hey there");
        if (group) {
            // A click toggles the checkbox, so it is clicked only for a group; a fresh form is
            // assumed to start unchecked.
            form.findViewById(R.id.cbGroup).performClick();
        }
        form.findViewById(R.id.tvSave).performClick();
        // Saving completes in the background, so the form is given up to 50 settle rounds to
        // finish; the assertion fails if it never does.
        for (int i = 0; i < 50 && !form.isFinishing(); i++) {
            settle();
        }
        assertTrue(form.isFinishing());
    }

    /**
     * The whole decor view is laid out at an exact 1080x1920 so that lists inside it create their
     * child rows.
     */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** "name: last message" per row of the CHATS list. */
    static List<String> chatRows(FakeChatActivity fakeChat) {
        layout(fakeChat);
        RecyclerView list = fakeChat.findViewById(R.id.rvContact);
        List<String> rows = new ArrayList<>();
        // Only attached children are read, which means the rows that fit on the 1920-pixel screen,
        // in display order.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tvName)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.tvLastMessage)).getText());
        }
        return rows;
    }

    @Test
    public void newContactsAndGroupShowInChatsAndSearchKeepsEachRowsMessage() throws Exception {
        ActivityController<FakeChatActivity> fakeChat = openFakeChat();
        fillAndSave(openNewContactForm(fakeChat.get()), "Alice", false);
        fillAndSave(openNewContactForm(fakeChat.get()), "Bob", false);
        fillAndSave(openNewContactForm(fakeChat.get()), "Book club", true);
        assertTrue(query(db -> db.contactsDao().getAllContact(true)).get(0).getUSER_NAME().equals("Book club"));
        // a last message each (contacts get the ids 1, 2, 3), so that a row showing another's is seen
        final String[] texts = {"see you at 5", "on my way", "meeting at 7"};
        // Contacts get ids 1 to 3 in save order, so contact - 1 picks each one's own text.
        for (int i = 0; i < 3; i++) {
            final int contact = i + 1;
            query(db -> {
                MessageEntity message = new MessageEntity();
                message.setKEY_MSG_ID(contact);
                message.setKEY_MESSAGE_TYPE(MessageType.TEXT.ordinal());
                message.setKEY_MESSAGE_TEXT(texts[contact - 1]);
                return db.messageDao().insert(message);
            });
        }
        // Pausing and resuming makes the screen reload its list, so it picks up messages inserted
        // directly into the database.
        fakeChat.pause().resume();
        settle();
        assertEquals(Arrays.asList("Alice: see you at 5", "Bob: on my way", "Book club: meeting at 7"), chatRows(fakeChat.get()));

        ((EditText) fakeChat.get().findViewById(R.id.etSearch)).setText("BO");
        // "BO" matches Bob and Book club but not Alice, so the filter ignores case.
        assertEquals(Arrays.asList("Bob: on my way", "Book club: meeting at 7"), chatRows(fakeChat.get()));

        RecyclerView list = fakeChat.get().findViewById(R.id.rvContact);
        list.getChildAt(0).findViewById(R.id.rlContactRoot).performClick();
        Intent open = shadowOf(fakeChat.get()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), open.getComponent().getClassName());
        // With the filter on, row 0 is Bob, and the intent carries his database id 2, not the row
        // position 0.
        assertEquals(2, open.getIntExtra(fakeChat.get().getString(R.string.contact_id), 0));

        // removing the first contact leaves every other row with its own message
        ((EditText) fakeChat.get().findViewById(R.id.etSearch)).setText("");
        // Clearing the search brings back all three rows, and the window is laid out again so the
        // list has fresh children.
        layout(fakeChat.get());
        // The long press opens a popup menu; its listener is called directly with the remove item,
        // and the confirmation dialog's positive button is then pressed.
        list.getChildAt(0).findViewById(R.id.rlContactRoot).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.optRemoveContact));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Alice's row is gone, and each remaining row still shows its own message.
        assertEquals(Arrays.asList("Bob: on my way", "Book club: meeting at 7"), chatRows(fakeChat.get()));
    }

    @Test
    public void goingRoundTheTabsWithASearchTypedKeepsTheChats() throws Exception {
        ActivityController<FakeChatActivity> fakeChat = openFakeChat();
        fillAndSave(openNewContactForm(fakeChat.get()), "Ann", false);
        fillAndSave(openNewContactForm(fakeChat.get()), "Dan", false);
        fillAndSave(openNewContactForm(fakeChat.get()), "Fans", true);
        fakeChat.pause().resume();
        settle();
        ((EditText) fakeChat.get().findViewById(R.id.etSearch)).setText("an");
        com.google.android.material.tabs.TabLayout tabs = fakeChat.get().findViewById(R.id.tabs);
        // CHATS, STATUS, CALLS, STATUS, CHATS: the CHATS page is made again with the search restored
        for (int round = 0; round < 10; round++) {
            for (int tab : new int[]{1, 2, 1, 0}) {
                tabs.getTabAt(tab).view.performClick();
                layout(fakeChat.get());
                ShadowLooper.idleMainLooper();
            }
        }
        settle();
        List<String> rows = chatRows(fakeChat.get());
        assertEquals(3, rows.size());
        // "an" matches all three names (Ann, Dan, Fans), so none should disappear; the order stays
        // as saved.
        assertTrue(rows.get(0).startsWith("Ann: ") && rows.get(2).startsWith("Fans: "));
    }

    @Test
    public void aContactSavedWithStatusShowsInStatus() throws Exception {
        ActivityController<FakeChatActivity> fakeChat = openFakeChat();
        CreateUserActivity form = openNewContactForm(fakeChat.get());
        // Only Eve's form has the status box ticked; Fay is saved without it.
        form.findViewById(R.id.cbStatus).performClick();
        fillAndSave(form, "Eve", false);
        fillAndSave(openNewContactForm(fakeChat.get()), "Fay", false);
        fakeChat.pause().resume();
        settle();
        ((com.google.android.material.tabs.TabLayout) fakeChat.get().findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        settle();
        android.widget.ListView status = fakeChat.get().findViewById(R.id.lvStatus);
        // The STATUS list's adapter items are plain names, and only Eve appears.
        assertEquals(1, status.getAdapter().getCount());
        assertEquals("Eve", status.getAdapter().getItem(0));
    }

    /** Picks picture for the form's profile photo; returns the intent that opens the crop screen. */
    static Intent pickProfilePicture(CreateUserActivity form, File picture) {
        form.findViewById(R.id.civProfilePic).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivity();
        // The picked file's URI is delivered as the chooser's result, as if the user had chosen
        // it; the form then starts the crop screen.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void profilePhotoIsCroppedSquareAndSavedWithTheContact() throws Exception {
        // FileProvider keeps the folders it read first for the whole JVM, while Robolectric gives
        // each test new ones: forget them.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        File picture = new File(Environment.getExternalStorageDirectory(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The source is a 300x200 PNG. After a right rotation it is 200x300, the flip keeps
            // that size, and the square crop is expected at 200x200, the shorter side.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CreateUserActivity form = openNewContactForm(openFakeChat().get());
        Intent cropIntent = pickProfilePicture(form, picture);
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());

        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        crop.findViewById(R.id.ivRotateRight).performClick();
        crop.findViewById(R.id.ivFilp).performClick();
        crop.findViewById(R.id.tvSave).performClick();
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        String saved = result.getStringExtra(crop.getString(R.string.crop_image_path_save));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight without decoding the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved, bounds);
        assertEquals(Arrays.asList(200, 200), Arrays.asList(bounds.outWidth, bounds.outHeight));

        // The crop result is handed back against the same intent that started the crop screen, so
        // the form takes it as that request's answer.
        shadowOf(form).receiveResult(cropIntent, Activity.RESULT_OK, result);
        fillAndSave(form, "Carol", false);
        // Carol is the only contact, so index 0 is hers, and she should carry the cropped file's
        // path.
        ContactEntity carol = query(db -> db.contactsDao().getAllContactNew()).get(0);
        assertEquals(saved, carol.getUSER_PROFILE_PICTURE_PATH());
    }

    @Test
    public void saveInEditModeWaitsForTheContactToLoad() throws Exception {
        FakeChatActivity fakeChat = openFakeChat().get();
        fillAndSave(openNewContactForm(fakeChat), "Dan", false);
        ContactEntity dan = query(db -> db.contactsDao().getAllContactNew()).get(0);
        // the contact's load waits behind this until Save has been tapped
        CountDownLatch tapped = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time, so this blocking task holds back AsyncTasks
        // started with execute() until the latch is released.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                tapped.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // from_new_user false and edit_contact_id put the form in edit mode for Dan's user id.
        Intent edit = new Intent(fakeChat, CreateUserActivity.class)
                .putExtra(fakeChat.getString(R.string.from_new_user), false)
                .putExtra(fakeChat.getString(R.string.edit_contact_id), dan.getUSER_ID());
        CreateUserActivity form = Robolectric.buildActivity(CreateUserActivity.class, edit).setup().get();
        try {
            form.findViewById(R.id.tvSave).performClick();
        } finally {
            // The latch is released in finally, so the executor is freed even if the click throws.
            tapped.countDown();
        }
        settle();
        // After the delayed load, the form shows Dan, and the stored contact still reads Dan
        // despite the early tap.
        assertEquals("Dan", ((EditText) form.findViewById(R.id.etUserName)).getText().toString());
        assertEquals("Dan", query(db -> db.contactsDao().getAllContactNew()).get(0).getUSER_NAME());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rotatingAPictureThatDoesNotDecodeKeepsTheCropScreen() throws Exception {
        // This test runs with native graphics, so the crop screen really attempts to decode the
        // file, which holds only text bytes.
        CreateUserActivity form = openNewContactForm(openFakeChat().get());
        File notAPicture = new File(Environment.getExternalStorageDirectory(), "notes.png");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("text".getBytes());
        }
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, pickProfilePicture(form, notAPicture)).setup().get();
        crop.findViewById(R.id.ivRotateLeft).performClick();
        crop.findViewById(R.id.ivRotateRight).performClick();
        // Rotating left and right on a picture that fails to decode leaves the crop screen open.
        assertFalse(crop.isFinishing());
    }

    /** Adds a call entry through the CALLS tab's fab: contact at spinner position, video or voice, incoming or outgoing. */
    static void addCall(FakeChatActivity fakeChat, int contact, boolean video, boolean incoming) throws Exception {
        // The fab opens the call form only when the CALLS page is showing, which the caller
        // arranges. Spinner positions follow contacts in save order, and the time becomes "9:10"
        // for position 0 and "9:11" for position 1.
        fakeChat.findViewById(R.id.fabSupport).performClick();
        Intent intent = shadowOf(fakeChat).getNextStartedActivity();
        CreateCallActivity form = Robolectric.buildActivity(CreateCallActivity.class, intent).setup().get();
        settle();
        ((Spinner) form.findViewById(R.id.spContact)).setSelection(contact);
        form.findViewById(video ? R.id.rbVideo : R.id.rbVoice).performClick();
        form.findViewById(incoming ? R.id.rbIncoming : R.id.rbOutgoing).performClick();
        ((EditText) form.findViewById(R.id.etCallTime)).setText("Yesterday, 9:1" + contact + " PM");
        form.findViewById(R.id.tvSave).performClick();
        // As in fillAndSave, the save is given up to 50 settle rounds to finish the form.
        for (int i = 0; i < 50 && !form.isFinishing(); i++) {
            settle();
        }
        assertTrue(form.isFinishing());
    }

    static List<String> callRows(FakeChatActivity fakeChat) {
        layout(fakeChat);
        RecyclerView list = fakeChat.findViewById(R.id.rvCallLog);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row reads as name, time, then the resource ids the call-type and direction
            // icons were created from, as recorded by the drawable's shadow.
            rows.add(((TextView) row.findViewById(R.id.tvName)).getText() + ", "
                    + ((TextView) row.findViewById(R.id.tvCallTime)).getText() + ", "
                    + shadowOf(((android.widget.ImageView) row.findViewById(R.id.ivCall)).getDrawable()).getCreatedFromResId() + ", "
                    + shadowOf(((android.widget.ImageView) row.findViewById(R.id.ivCallStatus)).getDrawable()).getCreatedFromResId());
        }
        return rows;
    }

    @Test
    public void callEntriesShowInCallsOpenTheCallScreenAndAreRemoved() throws Exception {
        ActivityController<FakeChatActivity> fakeChat = openFakeChat();
        fillAndSave(openNewContactForm(fakeChat.get()), "Alice", false);
        fillAndSave(openNewContactForm(fakeChat.get()), "Bob", false);
        ((androidx.viewpager.widget.ViewPager) fakeChat.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        // The layout follows the switch to page 2, the CALLS page, so the fab now opens the call
        // form.
        layout(fakeChat.get());
        // Alice gets a voice outgoing call, and Bob gets a video incoming one.
        addCall(fakeChat.get(), 0, false, false);
        addCall(fakeChat.get(), 1, true, true);
        fakeChat.pause().resume();
        settle();
        // Voice shows ic_call_white and video shows ic_video_call; outgoing shows call_out and
        // incoming shows call_inc.
        assertEquals(Arrays.asList(
                "Alice, Yesterday, 9:10 PM, " + R.drawable.ic_call_white + ", " + R.drawable.call_out,
                "Bob, Yesterday, 9:11 PM, " + R.drawable.ic_video_call + ", " + R.drawable.call_inc), callRows(fakeChat.get()));

        RecyclerView list = fakeChat.get().findViewById(R.id.rvCallLog);
        // Tapping the first row opens the call screen for Alice.
        list.getChildAt(0).findViewById(R.id.rlMainContainer).performClick();
        CallActivity call = Robolectric.buildActivity(CallActivity.class, shadowOf(fakeChat.get()).getNextStartedActivity()).setup().get();
        assertEquals("Alice", ((TextView) call.findViewById(R.id.tvName)).getText().toString());

        // Removing a call log entry takes effect straight from the menu, with no confirmation
        // dialog, unlike removing a contact.
        list.getChildAt(1).findViewById(R.id.rlMainContainer).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.optRemoveCallLog));
        settle();
        assertEquals(1, callRows(fakeChat.get()).size());
        // The database agrees with the list: only Alice's call remains.
        List<CallEntity> left = query(db -> db.callDao().getAllCalls());
        assertEquals("Alice", left.get(0).getUSER_NAME());
        assertEquals(1, left.size());
    }

    @Test
    public void aTextChatShownInARowThatHeldAPhotoChatHasNoMediaIcon() throws Exception {
        ActivityController<FakeChatActivity> fakeChat = openFakeChat();
        fillAndSave(openNewContactForm(fakeChat.get()), "Alice", false);
        fillAndSave(openNewContactForm(fakeChat.get()), "Bob", false);
        // Alice (id 1) last sent a photo, Bob (id 2) a text
        for (final int contact : new int[]{1, 2}) {
            // Both messages have the same text and differ only in type: Alice's is IMAGE and Bob's
            // is TEXT.
            query(db -> {
                MessageEntity message = new MessageEntity();
                message.setKEY_MSG_ID(contact);
                message.setKEY_MESSAGE_TYPE((contact == 1 ? MessageType.IMAGE : MessageType.TEXT).ordinal());
                message.setKEY_MESSAGE_TEXT("on my way");
                return db.messageDao().insert(message);
            });
        }
        fakeChat.pause().resume();
        settle();
        // An image message is shown as "Photo" instead of its text.
        assertEquals(Arrays.asList("Alice: Photo", "Bob: on my way"), chatRows(fakeChat.get()));
        // Alice's row is bound again for Bob, as scrolling reuses a row
        RecyclerView list = fakeChat.get().findViewById(R.id.rvContact);
        View row = list.getChildAt(0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(list.getChildViewHolder(row), 1);
        // After Bob's data is bound into Alice's reused row, the text is Bob's and the media icon
        // is hidden, so nothing carries over from the photo row.
        assertEquals("on my way", ((TextView) row.findViewById(R.id.tvLastMessage)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.ivMedia).getVisibility());
    }
}
