/*
 * Room DAO declaring inserts, deletes and reads on the CallEntity table; the query text here is
 * the SQL the generated implementation runs.
 */
package allavan.dastlswp.daswtsap.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import allavan.dastlswp.daswtsap.database.entities.CallEntity;

import java.util.List;

/**
 * Interface data access objects.
 */
@Dao
public interface CallDao {

    /**
     * Fails on a duplicate primary key; otherwise returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public long insert(CallEntity call);

    @Delete
    public int delete(CallEntity call);

    @Delete
    public int deleteAll(List<CallEntity> calls);

    @Query("DELETE FROM CallEntity")
    public void deleteAllRows();

    @Query("SELECT * FROM CallEntity")
    public List<CallEntity> getAllCalls();

    @Query("SELECT * FROM CallEntity WHERE USER_ID=:id")
    public List<CallEntity> findAllCall(int id);

}
