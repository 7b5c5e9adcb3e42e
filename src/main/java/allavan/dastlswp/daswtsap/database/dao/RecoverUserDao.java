/*
 * Declares Room operations on RecoverUserEntity, carried out by RecoverUserDao_Impl. It covers
 * single-entity insert, delete and update, clearing and listing the table, and a name lookup whose
 * int result is the first column of the first matching row, or 0.
 */
package allavan.dastlswp.daswtsap.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import allavan.dastlswp.daswtsap.database.entities.RecoverUserEntity;

import java.util.List;

@Dao
public interface RecoverUserDao {

    @Insert
    public long insert(RecoverUserEntity userEntity);

    @Delete
    public int delete(RecoverUserEntity userEntity);

    @Update
    public int update(RecoverUserEntity userEntity);

    @Query("DELETE FROM RecoverUserEntity")
    void  deleteAllRows();

    @Query("SELECT * FROM RecoverUserEntity")
    public List<RecoverUserEntity> getAllData();

    @Query("SELECT * FROM RecoverUserEntity WHERE USER_NAME=:USER_NAME")
    public int checkUserExistOrNot(final String USER_NAME);

}
