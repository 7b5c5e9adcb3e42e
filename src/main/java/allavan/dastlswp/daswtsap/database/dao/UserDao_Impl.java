/*
 * Implements UserDao against the UserEntity table. It binds entity fields to SQL parameters for
 * writes and maps cursor rows back to UserEntity objects for reads. Each write runs in its own
 * transaction on the shared RoomDatabase, and that transaction commits only once
 * setTransactionSuccessful is reached, so a thrown exception rolls the change back. The statement
 * adapters are built once in the constructor and reused on every call. Reads acquire a pooled
 * query, run it through DBUtil, then close the cursor and release the query in finally blocks.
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

import allavan.dastlswp.daswtsap.database.entities.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Every adapter, statement and query in this class runs against this database, and all
  // transactions begin and end on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  private final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;

  private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRows;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the four columns in table order. nullif turns an id of 0 into NULL, so SQLite assigns
    // a fresh row id: an entity with id 0 is stored under the next free rowid. A nonzero id is
    // inserted as given, and the insert aborts if that id already exists.
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `UserEntity` (`id`,`USER_ID`,`USER_NAME`,`IS_LOCK`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUSER_ID());
        if (value.getUSER_NAME() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUSER_NAME());
        }
        // IS_LOCK is stored as an integer, 1 for true and 0 for false. The read methods treat any
        // nonzero value as true.
        final int __tmp = value.isIS_LOCK() ? 1 : 0;
        stmt.bindLong(4, __tmp);
      }
    };
    // Rows are matched by id alone, so the entity's other fields play no part in which row is
    // removed.
    this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Parameter 5 repeats the id for the WHERE clause. The row is found by the entity's current
    // id, and every column, id included, is overwritten with the entity's values.
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `UserEntity` SET `id` = ?,`USER_ID` = ?,`USER_NAME` = ?,`IS_LOCK` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUSER_ID());
        if (value.getUSER_NAME() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUSER_NAME());
        }
        final int __tmp = value.isIS_LOCK() ? 1 : 0;
        stmt.bindLong(4, __tmp);
        stmt.bindLong(5, value.getId());
      }
    };
    // This one statement is shared across calls, so each acquire must be paired with a release, as
    // deleteAllRows does.
    this.__preparedStmtOfDeleteAllRows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserEntity";
        return _query;
      }
    };
  }

  @Override
  public long insert(final UserEntity task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite assigned. If ABORT fires on a constraint, an exception is thrown
      // before setTransactionSuccessful, and endTransaction then rolls back.
      final long _result = __insertionAdapterOfUserEntity.insertAndReturnId(task);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final UserEntity task) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed: 1 when a row with that id exists, 0 when none
      // does.
      _total +=__deletionAdapterOfUserEntity.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final UserEntity task) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 0 when no row carries the entity's id, in which case the table is left unchanged.
      _total +=__updateAdapterOfUserEntity.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRows() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRows.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release happens in finally, after the transaction ends, so the shared statement is
      // handed back even when executeUpdateDelete throws.
      __preparedStmtOfDeleteAllRows.release(_stmt);
    }
  }

  @Override
  public List<UserEntity> getAllData() {
    final String _sql = "SELECT * FROM UserEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws before any row is read if the result lacks any of the four named columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUSERID = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
      final int _cursorIndexOfISLOCK = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_LOCK");
      // Sized to the row count. An empty table yields an empty list, never null.
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEntity _item;
        _item = new UserEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpUSER_ID;
        _tmpUSER_ID = _cursor.getInt(_cursorIndexOfUSERID);
        _item.setUSER_ID(_tmpUSER_ID);
        final String _tmpUSER_NAME;
        // A NULL name stays null on the entity rather than being read as a string.
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _tmpUSER_NAME = null;
        } else {
          _tmpUSER_NAME = _cursor.getString(_cursorIndexOfUSERNAME);
        }
        _item.setUSER_NAME(_tmpUSER_NAME);
        final boolean _tmpIS_LOCK;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfISLOCK);
        _tmpIS_LOCK = _tmp != 0;
        _item.setIS_LOCK(_tmpIS_LOCK);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled query is released, on both the normal and the
      // exception path.
      _statement.release();
    }
  }

  @Override
  public UserEntity getSingleUser(final String username) {
    final String _sql = "SELECT * FROM UserEntity WHERE USER_NAME=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUSERID = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
      final int _cursorIndexOfISLOCK = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_LOCK");
      final UserEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new UserEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpUSER_ID;
        _tmpUSER_ID = _cursor.getInt(_cursorIndexOfUSERID);
        _result.setUSER_ID(_tmpUSER_ID);
        final String _tmpUSER_NAME;
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _tmpUSER_NAME = null;
        } else {
          _tmpUSER_NAME = _cursor.getString(_cursorIndexOfUSERNAME);
        }
        _result.setUSER_NAME(_tmpUSER_NAME);
        final boolean _tmpIS_LOCK;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfISLOCK);
        _tmpIS_LOCK = _tmp != 0;
        _result.setIS_LOCK(_tmpIS_LOCK);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int checkUserExistOrNot(final String username) {
    final String _sql = "SELECT * FROM UserEntity WHERE USER_NAME=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  // The list is empty because none of this DAO's columns needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
