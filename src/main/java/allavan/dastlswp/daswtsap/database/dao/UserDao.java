/*
 * Declares Room operations on UserEntity: single-entity insert, delete and update, clearing the
 * table, listing every row, and two lookups that both filter on an exact USER_NAME match.
 */
package allavan.dastlswp.daswtsap.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import allavan.dastlswp.daswtsap.database.entities.UserEntity;

import java.util.List;

@Dao
public interface UserDao {
    @Insert
    public   long    insert(UserEntity userEntity);

    @Delete
    public   int    delete(UserEntity userEntity);

    @Update
    public    int    update(UserEntity userEntity);

    @Query("DELETE FROM UserEntity")
    void deleteAllRows();

    @Query("SELECT * FROM UserEntity")
    public   List<UserEntity>   getAllData();

    /**
     * Uses the same filter as checkUserExistOrNot; this one returns the matching row as an entity
     * instead of an int.
     */
    @Query("SELECT * FROM UserEntity WHERE USER_NAME=:USER_NAME")
    public   UserEntity   getSingleUser(final   String  USER_NAME);

    @Query("SELECT * FROM UserEntity WHERE USER_NAME=:USER_NAME")
    public int   checkUserExistOrNot(final   String  USER_NAME);
}
