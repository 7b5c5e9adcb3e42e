/*
 * Declares Room access to RecoverMessageEntity rows, which are looked up by USER_PUBLIC_KEY, with
 * "last" meaning the highest id.
 */
package allavan.dastlswp.daswtsap.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import allavan.dastlswp.daswtsap.database.entities.RecoverMessageEntity;

import java.util.List;

@Dao
public interface RecoverMessageDao {
    @Query("SELECT * FROM RecoverMessageEntity ORDER BY id DESC")
    List<RecoverMessageEntity> getAllData();

    @Query("SELECT * FROM RecoverMessageEntity WHERE USER_PUBLIC_KEY = :userPublicKey ORDER BY id DESC")
    List<RecoverMessageEntity> getAllMessagesForSingleUser(String userPublicKey);

    /**
     * Runs the same query as getAllMessagesForSingleUser but keeps only the first row, the one
     * with the highest id. It returns null when the key has no rows.
     */
    @Query("SELECT * FROM RecoverMessageEntity WHERE USER_PUBLIC_KEY = :userPublicKey ORDER BY id DESC")
    RecoverMessageEntity getLastMessageForSingleUser(String userPublicKey);

    /**
     * IGNORE leaves an existing conflicting row untouched, and the returned id is -1 when the
     * insert is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(RecoverMessageEntity messageEntity);

    @Delete
    int delete(RecoverMessageEntity messageEntity);

    @Update
    int update(RecoverMessageEntity messageEntity);

    /**
     * Returns the row with the greatest id across all keys, or null on an empty table.
     */
    @Query("SELECT * FROM RecoverMessageEntity WHERE id = (select max(id) from RecoverMessageEntity) LIMIT 1")
    RecoverMessageEntity checkLastMessageExits();

    /**
     * Gives the same result as getLastMessageForSingleUser, with LIMIT 1 written in the SQL.
     */
    @Query("SELECT * FROM RecoverMessageEntity where USER_PUBLIC_KEY =:USER_PUBLIC_KEY ORDER BY ID DESC LIMIT 1")
    RecoverMessageEntity checkLastMessageOfUser(String USER_PUBLIC_KEY);

    @Query("DELETE FROM RecoverMessageEntity")
    void deleteAllRows();
}
