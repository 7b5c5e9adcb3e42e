/*
 * Room implementation of CallDao that turns each declared operation into SQLite work on the
 * CallEntity table through one shared RoomDatabase. Insert and delete go through adapters built
 * once in the constructor, which hold the SQL and bind an entity's fields to its placeholders.
 * Each write runs in its own transaction that is marked successful just before it ends, so a
 * thrown error rolls it back. The two reads build a fresh CallEntity per cursor row and always
 * close the cursor and release the pooled query afterwards.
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

import allavan.dastlswp.daswtsap.database.entities.CallEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CallDao_Impl implements CallDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CallEntity> __insertionAdapterOfCallEntity;

  private final EntityDeletionOrUpdateAdapter<CallEntity> __deletionAdapterOfCallEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRows;

  /**
   * The adapters and shared statement are created here once and reused by every call on this
   * instance, all tied to the given database.
   */
  public CallDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallEntity = new EntityInsertionAdapter<CallEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh row id: id 0 inserts
        // as a new row, while id 5 inserts with id 5 and aborts if row 5 already exists.
        return "INSERT OR ABORT INTO `CallEntity` (`id`,`USER_NAME`,`USER_ID`,`USER_PROFILE_PATH`,`USER_CALL_STATUS`,`USER_CALL_TIME`,`USER_CALL_TYPE`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallEntity value) {
        // Placeholder positions 1 to 7 follow the column list in the INSERT; nullable String
        // fields bind NULL when null, int fields are bound directly.
        stmt.bindLong(1, value.id);
        if (value.getUSER_NAME() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUSER_NAME());
        }
        stmt.bindLong(3, value.getUSER_ID());
        if (value.getUSER_PROFILE_PATH() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUSER_PROFILE_PATH());
        }
        stmt.bindLong(5, value.getUSER_CALL_STATUS());
        if (value.getUSER_CALL_TIME() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUSER_CALL_TIME());
        }
        stmt.bindLong(7, value.getUSER_CALL_TYPE());
      }
    };
    this.__deletionAdapterOfCallEntity = new EntityDeletionOrUpdateAdapter<CallEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on the primary key alone, so the passed entity's other fields play no
        // part.
        return "DELETE FROM `CallEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Shared statement for the parameterless bulk delete, acquired and released around each use.
    this.__preparedStmtOfDeleteAllRows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CallEntity";
        return _query;
      }
    };
  }

  @Override
  public long insert(final CallEntity call) {
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned; on a key conflict ABORT throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back.
      final long _result = __insertionAdapterOfCallEntity.insertAndReturnId(call);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final CallEntity call) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, 0 when no row has that id.
      _total +=__deletionAdapterOfCallEntity.handle(call);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final List<CallEntity> calls) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete for each entity and sums the removed rows, so an empty list
      // gives 0.
      _total +=__deletionAdapterOfCallEntity.handleMultiple(calls);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRows() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement goes back even when the delete fails.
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
  public List<CallEntity> getAllCalls() {
    final String _sql = "SELECT * FROM CallEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once before the loop; a missing column throws rather than
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
      final int _cursorIndexOfUSERID = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfUSERPROFILEPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_PROFILE_PATH");
      final int _cursorIndexOfUSERCALLSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_CALL_STATUS");
      final int _cursorIndexOfUSERCALLTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_CALL_TIME");
      final int _cursorIndexOfUSERCALLTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_CALL_TYPE");
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<CallEntity> _result = new ArrayList<CallEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CallEntity _item;
        _item = new CallEntity();
        // id is set as a plain field while the other columns go through setters; String columns
        // are checked for SQL NULL first so they map to Java null.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUSER_NAME;
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _tmpUSER_NAME = null;
        } else {
          _tmpUSER_NAME = _cursor.getString(_cursorIndexOfUSERNAME);
        }
        _item.setUSER_NAME(_tmpUSER_NAME);
        _item.setUSER_ID(_cursor.getInt(_cursorIndexOfUSERID));
        final String _tmpUSER_PROFILE_PATH;
        if (_cursor.isNull(_cursorIndexOfUSERPROFILEPATH)) {
          _tmpUSER_PROFILE_PATH = null;
        } else {
          _tmpUSER_PROFILE_PATH = _cursor.getString(_cursorIndexOfUSERPROFILEPATH);
        }
        _item.setUSER_PROFILE_PATH(_tmpUSER_PROFILE_PATH);
        _item.setUSER_CALL_STATUS(_cursor.getInt(_cursorIndexOfUSERCALLSTATUS));
        final String _tmpUSER_CALL_TIME;
        if (_cursor.isNull(_cursorIndexOfUSERCALLTIME)) {
          _tmpUSER_CALL_TIME = null;
        } else {
          _tmpUSER_CALL_TIME = _cursor.getString(_cursorIndexOfUSERCALLTIME);
        }
        _item.setUSER_CALL_TIME(_tmpUSER_CALL_TIME);
        _item.setUSER_CALL_TYPE(_cursor.getInt(_cursorIndexOfUSERCALLTYPE));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, closing the cursor and returning the query object to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CallEntity> findAllCall(final int id) {
    // Same row mapping as getAllCalls, restricted to rows whose USER_ID equals the argument.
    final String _sql = "SELECT * FROM CallEntity WHERE USER_ID=?";
    // Slot count 1 matches the single placeholder, which is bound at 1-based index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
      final int _cursorIndexOfUSERID = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfUSERPROFILEPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_PROFILE_PATH");
      final int _cursorIndexOfUSERCALLSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_CALL_STATUS");
      final int _cursorIndexOfUSERCALLTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_CALL_TIME");
      final int _cursorIndexOfUSERCALLTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_CALL_TYPE");
      final List<CallEntity> _result = new ArrayList<CallEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CallEntity _item;
        _item = new CallEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUSER_NAME;
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _tmpUSER_NAME = null;
        } else {
          _tmpUSER_NAME = _cursor.getString(_cursorIndexOfUSERNAME);
        }
        _item.setUSER_NAME(_tmpUSER_NAME);
        _item.setUSER_ID(_cursor.getInt(_cursorIndexOfUSERID));
        final String _tmpUSER_PROFILE_PATH;
        if (_cursor.isNull(_cursorIndexOfUSERPROFILEPATH)) {
          _tmpUSER_PROFILE_PATH = null;
        } else {
          _tmpUSER_PROFILE_PATH = _cursor.getString(_cursorIndexOfUSERPROFILEPATH);
        }
        _item.setUSER_PROFILE_PATH(_tmpUSER_PROFILE_PATH);
        _item.setUSER_CALL_STATUS(_cursor.getInt(_cursorIndexOfUSERCALLSTATUS));
        final String _tmpUSER_CALL_TIME;
        if (_cursor.isNull(_cursorIndexOfUSERCALLTIME)) {
          _tmpUSER_CALL_TIME = null;
        } else {
          _tmpUSER_CALL_TIME = _cursor.getString(_cursorIndexOfUSERCALLTIME);
        }
        _item.setUSER_CALL_TIME(_tmpUSER_CALL_TIME);
        _item.setUSER_CALL_TYPE(_cursor.getInt(_cursorIndexOfUSERCALLTYPE));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps to an int or String, so no type converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
