/*
 * Room DAO for ContactEntity rows plus ordered reads of MessageEntity rows by PERMESENTER_ID; Room
 * generates the SQL execution from these annotations.
 */
package allavan.dastlswp.daswtsap.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import allavan.dastlswp.daswtsap.database.entities.ContactEntity;
import allavan.dastlswp.daswtsap.database.entities.MessageEntity;

import java.util.List;

@Dao
public interface ContactsDao {

    /**
     * ABORT makes a duplicate primary key throw; returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public long insert(ContactEntity contact);

    /**
     * Matches the stored row by primary key.
     */
    @Update
    public void update(ContactEntity contact);

    @Delete
    public int delete(ContactEntity contact);

    @Query("DELETE FROM ContactEntity")
    public void deleteAllRows();

    @Query("SELECT * FROM ContactEntity WHERE IS_GROUP=:is_group")
    public List<ContactEntity> getAllContact(boolean is_group);

    @Query("SELECT * FROM ContactEntity")
    public List<ContactEntity> getAllContactNew();

    /**
     * from_user_id is a boolean, so CONTACT_ID is compared with 1 or 0, just as IS_GROUP is.
     */
    @Query("SELECT * FROM ContactEntity WHERE IS_GROUP=:is_group AND CONTACT_ID=:from_user_id")
    public List<ContactEntity> findAllContact(boolean is_group, boolean from_user_id);

    /**
     * Returns one entity, null when no row matches.
     */
    @Query("SELECT * FROM ContactEntity WHERE CONTACT_ID=:from_user_id")
    public ContactEntity loadSingle(int from_user_id);

    /**
     * Rows come back in ascending CHAT_TIME order.
     */
    @Query("SELECT * FROM MessageEntity WHERE PERMESENTER_ID=:permessenter_id ORDER BY CHAT_TIME")
    public List<MessageEntity> findAllContactWithMessage(int permessenter_id);

    /**
     * Like findAllContactWithMessage, additionally filtered by IS_GROUP.
     */
    @Query("SELECT * FROM MessageEntity WHERE PERMESENTER_ID=:permessenter_id AND IS_GROUP=:is_group ORDER BY CHAT_TIME")
    public List<MessageEntity> findAllContactWithMessageWithoutFirstMessage(int permessenter_id,
                                                                            boolean is_group);
}
