/*
 * Declares blocking Room operations on MessageEntity rows: single and bulk writes by entity, a
 * full wipe, and reads ordered by MESSAGE_TIME. SQLite treats the differently cased table names in
 * the queries as the same table.
 */
package allavan.dastlswp.daswtsap.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import allavan.dastlswp.daswtsap.database.entities.MessageEntity;

import java.util.List;

@Dao
public interface MessageDao {

    /**
     * REPLACE deletes any row that conflicts on a unique key before inserting, then returns the
     * new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(MessageEntity messageModel);

    @Delete
    void delete(MessageEntity messageModel);

    @Delete
    int deleteAll(List<MessageEntity> all);

    @Update
    void update(MessageEntity messageModel);

    @Query("SELECT * FROM MessageEntity ORDER BY MESSAGE_TIME")
    List<MessageEntity> getAll();

    @Query("SELECT * FROM messageEntity WHERE id==:id")
    MessageEntity loadSingle(int id);

    @Query("SELECT * FROM messageEntity WHERE USER_STATE = :state ORDER BY MESSAGE_TIME")
    List<MessageEntity> getAll(boolean state);

    /**
     * Several rows can match, but only one is returned: the first in MESSAGE_TIME order, or null
     * when none match.
     */
    @Query("SELECT * FROM MESSAGEENTITY WHERE USER_ID=:userId AND USER_STATE=1 ORDER BY MESSAGE_TIME")
    MessageEntity loadSingleUserMessage(int userId);

    @Query("DELETE FROM MessageEntity")
    void deleteAllRows();
}
