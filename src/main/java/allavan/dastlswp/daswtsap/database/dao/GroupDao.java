/*
 * Room DAO for GroupUserEnitity rows: writes, bulk deletes, and reads of all members or of one
 * GROUP_ID.
 */
package allavan.dastlswp.daswtsap.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import allavan.dastlswp.daswtsap.database.entities.GroupUserEnitity;

import java.util.List;

/**
 * Interface data access objects.
 */
@Dao
public interface GroupDao {

    /**
     * REPLACE deletes any row sharing the primary key and inserts this one, returning its row id,
     * so re-inserting overwrites instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(GroupUserEnitity groupUser);

    @Update
    public void update(GroupUserEnitity groupUser);

    @Delete
    public int delete(GroupUserEnitity groupUser);

    @Delete
    public int deleteAll(List<GroupUserEnitity> groupUsers);

    @Query("DELETE FROM GroupUserEnitity")
    public void deleteAllRows();

    @Query("SELECT * FROM GroupUserEnitity")
    public List<GroupUserEnitity> getAllGroupUser();

    @Query("SELECT * FROM GroupUserEnitity WHERE GROUP_ID=:ids")
    public List<GroupUserEnitity> getAllGroupUserBySameId(int ids);
}
