/*
 * Exercises each DAO of the Room database that DatabaseClient's singleton hands out, under
 * Robolectric. Every DAO call goes through off(), which runs it on AsyncTask's thread pool and
 * blocks until it finishes, so the test thread never queries Room itself. Each test inserts rows,
 * reads them back through the DAO's lookups, then updates and deletes them, checking the row
 * counts those calls return. The assertions assume each test starts with empty tables; for
 * example, the contact test expects getAllContactNew to be empty right after deleting its only
 * row.
 */
package allavan.dastlswp.daswtsap;

import android.os.AsyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import allavan.dastlswp.daswtsap.database.db.AppDataBase;
import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.CallEntity;
import allavan.dastlswp.daswtsap.database.entities.ContactEntity;
import allavan.dastlswp.daswtsap.database.entities.GroupUserEnitity;
import allavan.dastlswp.daswtsap.database.entities.MessageEntity;
import allavan.dastlswp.daswtsap.database.entities.RecoverMessageEntity;
import allavan.dastlswp.daswtsap.database.entities.RecoverUserEntity;
import allavan.dastlswp.daswtsap.database.entities.UserEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Each DAO family against the real Room database, reached as the screens reach it. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * JUnit makes a new instance for every test method, so this field is looked up again for each
     * test.
     */
    private final AppDataBase db = DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase();

    /** Room refuses the main thread, as the app's AsyncTasks avoid it. */
    static <T> T off(Callable<T> work) throws Exception {
        // FutureTask.get blocks until the work is done and rethrows any exception wrapped in an
        // ExecutionException, so a failing DAO call fails the test.
        FutureTask<T> task = new FutureTask<>(work);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
        return task.get();
    }

    @Test
    public void contactsAndLockedUsers() throws Exception {
        ContactEntity contact = new ContactEntity();
        contact.setUSER_NAME("Ann");
        contact.setUSER_ID(7);
        contact.setGROUP_CHECK(true);
        // insert returns the new row id as a Long; it is unboxed to long and then narrowed to int.
        // Storing it back on the object lets the update below address the inserted row.
        contact.id = (int) (long) off(() -> db.contactsDao().insert(contact));
        contact.setUSER_UNREAD_COUNT(3);
        off(() -> { db.contactsDao().update(contact); return null; });
        // loadSingle is keyed by the user id 7 set above, not by the generated row id.
        ContactEntity back = off(() -> db.contactsDao().loadSingle(7));
        assertEquals("Ann", back.getUSER_NAME());
        assertEquals(3, back.getUSER_UNREAD_COUNT());
        assertTrue(back.isGROUP_CHECK());
        // delete returns how many rows it removed, so 1 shows the loaded object matched the stored
        // row.
        assertEquals(1, (int) off(() -> db.contactsDao().delete(back)));
        assertTrue(off(() -> db.contactsDao().getAllContactNew()).isEmpty());

        UserEntity user = new UserEntity();
        user.setUSER_NAME("Bob");
        user.setIS_LOCK(true);
        int id = (int) (long) off(() -> db.userDao().insert(user));
        // checkUserExistOrNot returns the matching row's id, and 0 when no name matches, as the
        // next line shows.
        assertEquals(id, (int) off(() -> db.userDao().checkUserExistOrNot("Bob")));
        assertEquals(0, (int) off(() -> db.userDao().checkUserExistOrNot("Nobody")));
        UserEntity locked = off(() -> db.userDao().getSingleUser("Bob"));
        assertTrue(locked.isIS_LOCK());
        locked.setIS_LOCK(false);
        assertEquals(1, (int) off(() -> db.userDao().update(locked)));
        // index 0 is Bob's row because he is the only user stored.
        assertFalse(off(() -> db.userDao().getAllData()).get(0).isIS_LOCK());
        assertEquals(1, (int) off(() -> db.userDao().delete(locked)));
        // Once the row is deleted, the lookup yields null rather than throwing.
        assertNull(off(() -> db.userDao().getSingleUser("Bob")));
    }

    @Test
    public void messagesOfAContactKeepEveryColumn() throws Exception {
        // Both messages share KEY_MSG_ID 7 and differ by USER_MSG_ID (100 and 101). Only the first
        // is flagged as a first message; the second fills the date, audio, path and recipient
        // columns.
        MessageEntity first = new MessageEntity();
        first.setKEY_MSG_ID(7);
        first.setUSER_MSG_ID(100);
        first.setKEY_USER_FIRST_MESSAGE(true);
        MessageEntity audio = new MessageEntity();
        audio.setKEY_MSG_ID(7);
        audio.setUSER_MSG_ID(101);
        // 1234567890123 is larger than 2^31, so reading it back proves the column keeps all 64
        // bits.
        audio.setKEY_MESSAGE_DATE(1234567890123L);
        audio.setKEY_AUDIO_DURATION("0:42");
        audio.setKEY_AUDIO_TYPE(1);
        audio.setKEY_IMAGE_VIDEO_PATH("/p.jpg");
        audio.setKEY_TO_USER_ID(true);
        off(() -> db.messageDao().insert(first));
        off(() -> db.messageDao().insert(audio));

        // This lookup finds the message by its USER_MSG_ID, 101.
        MessageEntity back = off(() -> db.messageDao().loadSingleUserMessage(101));
        assertEquals(1234567890123L, back.getKEY_MESSAGE_DATE());
        assertEquals("0:42", back.getKEY_AUDIO_DURATION());
        assertEquals(1, back.getKEY_AUDIO_TYPE());
        assertEquals("/p.jpg", back.getKEY_IMAGE_VIDEO_PATH());
        assertTrue(back.isKEY_TO_USER_ID());
        // The contact DAO is queried with key 7 and returns two rows, one per message, even though
        // this test stores no contact.
        assertEquals(2, off(() -> db.contactsDao().findAllContactWithMessage(7)).size());
        // getAll(true) puts message 100, the only one flagged as first message, at index 0.
        assertEquals(100, off(() -> db.messageDao().getAll(true)).get(0).getUSER_MSG_ID());

        back.setKEY_MESSAGE_TEXT("edited");
        off(() -> { db.messageDao().update(back); return null; });
        // The generated row id is narrowed to int for loadSingle.
        assertEquals("edited", off(() -> db.messageDao().loadSingle((int) back.getId())).getKEY_MESSAGE_TEXT());
        assertEquals(1, (int) off(() -> db.messageDao().deleteAll(Arrays.asList(back))));
        List<MessageEntity> left = off(() -> db.messageDao().getAll());
        assertEquals(1, left.size());
        // The message that survives is the first-message one, since the edited audio row was
        // deleted.
        assertTrue(left.get(0).isKEY_USER_FIRST_MESSAGE());
    }

    @Test
    public void groupMembersByGroup() throws Exception {
        // This creates three members, two in group 1 and one in group 2; only the member of group
        // 2 is made admin.
        for (int group : new int[]{1, 1, 2}) {
            GroupUserEnitity member = new GroupUserEnitity();
            member.setGROUP_USER_ID(group);
            member.setGROUP_USER_ADMIN(group == 2);
            off(() -> db.groupDao().insert(member));
        }
        assertEquals(2, off(() -> db.groupDao().getAllGroupUserBySameId(1)).size());
        GroupUserEnitity admin = off(() -> db.groupDao().getAllGroupUserBySameId(2)).get(0);
        assertTrue(admin.isGROUP_USER_ADMIN());
        admin.setGROUP_USER_NAME("Cy");
        off(() -> { db.groupDao().update(admin); return null; });
        assertEquals("Cy", off(() -> db.groupDao().getAllGroupUserBySameId(2)).get(0).getGROUP_USER_NAME());
        // The inner query runs inside the same lambda, so it also runs off the main thread. It
        // returns both group 1 rows, and deleteAll reports 2.
        assertEquals(2, (int) off(() -> db.groupDao().deleteAll(db.groupDao().getAllGroupUserBySameId(1))));
        // Only group 2's admin is left.
        assertEquals(1, off(() -> db.groupDao().getAllGroupUser()).size());
    }

    @Test
    public void callLogByContact() throws Exception {
        for (int user : new int[]{7, 8}) {
            CallEntity call = new CallEntity();
            call.setUSER_ID(user);
            // "10:0" + user gives "10:07" for user 7 and "10:08" for user 8.
            call.setUSER_CALL_TIME("10:0" + user);
            off(() -> db.callDao().insert(call));
        }
        // findAllCall filters by user id, so only user 8's call comes back.
        CallEntity call = off(() -> db.callDao().findAllCall(8)).get(0);
        assertEquals("10:08", call.getUSER_CALL_TIME());
        assertEquals(1, (int) off(() -> db.callDao().delete(call)));
        // After the delete, user 7's call is the only one left.
        assertEquals(7, off(() -> db.callDao().getAllCalls()).get(0).getUSER_ID());
    }

    @Test
    public void recoveredUsersAndTheirLastMessages() throws Exception {
        RecoverUserEntity user = new RecoverUserEntity();
        user.setUSER_NAME("Dee");
        user.setIS_GROUP(true);
        // As with UserEntity, the returned row id is what checkUserExistOrNot reports for the
        // name.
        int id = (int) (long) off(() -> db.recoverUserDao().insert(user));
        assertEquals(id, (int) off(() -> db.recoverUserDao().checkUserExistOrNot("Dee")));
        assertTrue(off(() -> db.recoverUserDao().getAllData()).get(0).isIS_GROUP());

        // Messages are inserted in this order: Dee "hi", Dee "there", Eve "yo".
        for (String[] m : new String[][]{{"Dee", "hi"}, {"Dee", "there"}, {"Eve", "yo"}}) {
            RecoverMessageEntity msg = new RecoverMessageEntity();
            msg.setUSER_NAME(m[0]);
            msg.setMESSAGE(m[1]);
            off(() -> db.recoverMessageDao().insert(msg));
        }
        assertEquals(2, off(() -> db.recoverMessageDao().getAllMessagesForSingleUser("Dee")).size());
        // Of Dee's two messages, the later one inserted, "there", counts as the last.
        assertEquals("there", off(() -> db.recoverMessageDao().getLastMessageForSingleUser("Dee")).getMESSAGE());
        // Across all users the last message is Eve's "yo".
        assertEquals("yo", off(() -> db.recoverMessageDao().checkLastMessageExits()).getMESSAGE());
        // checkLastMessageOfUser returns a row only for the user whose message was inserted last:
        // null for Dee, and Eve's message on the next line.
        assertNull(off(() -> db.recoverMessageDao().checkLastMessageOfUser("Dee")));
        RecoverMessageEntity last = off(() -> db.recoverMessageDao().checkLastMessageOfUser("Eve"));
        last.setMESSAGE("edited");
        assertEquals(1, (int) off(() -> db.recoverMessageDao().update(last)));
        // The lookup of Dee's last message runs inside the same off() call as the delete.
        assertEquals(1, (int) off(() -> db.recoverMessageDao().delete(db.recoverMessageDao().getLastMessageForSingleUser("Dee"))));
        // The rows left are Dee's "hi" and Eve's edited message.
        assertEquals(2, off(() -> db.recoverMessageDao().getAllData()).size());
    }
}
