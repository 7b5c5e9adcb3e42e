/*
 * Implements RecoverUserDao on Room for the RecoverUserEntity table, built the same way as the
 * message DAO. The constructor prepares insert, delete-by-id, update-by-id and delete-all
 * statements, and each write runs in its own transaction that rolls back if the statement throws.
 * getAllData maps every cursor row into a new entity, storing the IS_GROUP boolean as an integer 1
 * or 0. checkUserExistOrNot returns a single int read from the first column of the first matching
 * row rather than an entity.
 */
package allavan.dastlswp.daswtsap.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import allavan.dastlswp.daswtsap.database.entities.RecoverUserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecoverUserDao_Impl implements RecoverUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecoverUserEntity> __insertionAdapterOfRecoverUserEntity;

  private final EntityDeletionOrUpdateAdapter<RecoverUserEntity> __deletionAdapterOfRecoverUserEntity;

  private final EntityDeletionOrUpdateAdapter<RecoverUserEntity> __updateAdapterOfRecoverUserEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRows;

  public RecoverUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecoverUserEntity = new EntityInsertionAdapter<RecoverUserEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so the database assigns a new key. A nonzero id
        // is stored as given, and if that id already exists OR ABORT throws.
        return "INSERT OR ABORT INTO `RecoverUserEntity` (`id`,`USER_ID`,`USER_NAME`,`IS_GROUP`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecoverUserEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUSER_ID());
        if (value.getUSER_NAME() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUSER_NAME());
        }
        final int _tmp;
        // The boolean is stored as an integer because SQLite has no boolean type. getAllData turns
        // it back into a boolean by testing for nonzero.
        _tmp = value.isIS_GROUP() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfRecoverUserEntity = new EntityDeletionOrUpdateAdapter<RecoverUserEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone; USER_ID, USER_NAME and IS_GROUP of the entity passed in are not
        // compared.
        return "DELETE FROM `RecoverUserEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecoverUserEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRecoverUserEntity = new EntityDeletionOrUpdateAdapter<RecoverUserEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `RecoverUserEntity` SET `id` = ?,`USER_ID` = ?,`USER_NAME` = ?,`IS_GROUP` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecoverUserEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUSER_ID());
        if (value.getUSER_NAME() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUSER_NAME());
        }
        final int _tmp;
        _tmp = value.isIS_GROUP() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // The WHERE id comes from the same getId as the SET id, so the key never changes. The
        // update affects 0 rows when no row has that id.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllRows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RecoverUserEntity";
        return _query;
      }
    };
  }

  @Override
  public long insert(final RecoverUserEntity userEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. An exception skips setTransactionSuccessful, so endTransaction
      // rolls the insert back.
      final long _result = __insertionAdapterOfRecoverUserEntity.insertAndReturnId(userEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final RecoverUserEntity userEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Counts the rows removed, which is 0 or 1 because the match is on id alone.
      _total += __deletionAdapterOfRecoverUserEntity.handle(userEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final RecoverUserEntity userEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfRecoverUserEntity.handle(userEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRows() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally after the transaction ends, so later calls can
    // reuse it even if this delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRows.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRows.release(_stmt);
    }
  }

  @Override
  public List<RecoverUserEntity> getAllData() {
    final String _sql = "SELECT * FROM RecoverUserEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUSERID = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
      final int _cursorIndexOfISGROUP = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_GROUP");
      // Rows come back in no guaranteed order. An empty table yields an empty list.
      final List<RecoverUserEntity> _result = new ArrayList<RecoverUserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecoverUserEntity _item;
        _item = new RecoverUserEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpUSER_ID;
        _tmpUSER_ID = _cursor.getInt(_cursorIndexOfUSERID);
        _item.setUSER_ID(_tmpUSER_ID);
        final String _tmpUSER_NAME;
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _tmpUSER_NAME = null;
        } else {
          _tmpUSER_NAME = _cursor.getString(_cursorIndexOfUSERNAME);
        }
        _item.setUSER_NAME(_tmpUSER_NAME);
        final boolean _tmpIS_GROUP;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfISGROUP);
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        _tmpIS_GROUP = _tmp != 0;
        _item.setIS_GROUP(_tmpIS_GROUP);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int checkUserExistOrNot(final String USER_NAME) {
    // The query selects every column, but the method returns only an int taken from the first row.
    final String _sql = "SELECT * FROM RecoverUserEntity WHERE USER_NAME=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as NULL, which USER_NAME=NULL never matches, so the method then returns
    // 0.
    if (USER_NAME == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, USER_NAME);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Reads column 0 of the first matching row, which is the table's first column in SELECT *
        // order and not a row count. Any further matching rows are ignored, and 0 is returned when
        // nothing matches.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because the boolean column is converted inline to 1 or 0.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
