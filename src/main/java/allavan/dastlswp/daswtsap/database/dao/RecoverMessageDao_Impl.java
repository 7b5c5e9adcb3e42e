/*
 * Implements RecoverMessageDao on Room for the RecoverMessageEntity table. The constructor builds
 * one reusable statement adapter for each write: insert, delete by id, update by id and delete
 * all. Each write method runs its adapter inside its own transaction, which commits only when
 * setTransactionSuccessful is reached. Each read method acquires a pooled RoomSQLiteQuery, binds
 * the user name if there is one, runs it through DBUtil.query and copies each cursor row, column
 * by column, into a new entity. The cursor is always closed and the query released in finally. All
 * methods share the one RoomDatabase and run synchronously on the calling thread.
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

import allavan.dastlswp.daswtsap.database.entities.RecoverMessageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecoverMessageDao_Impl implements RecoverMessageDao {
  // Shared by every adapter and query below; every transaction in this class begins and ends on
  // this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecoverMessageEntity> __insertionAdapterOfRecoverMessageEntity;

  private final EntityDeletionOrUpdateAdapter<RecoverMessageEntity> __deletionAdapterOfRecoverMessageEntity;

  private final EntityDeletionOrUpdateAdapter<RecoverMessageEntity> __updateAdapterOfRecoverMessageEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRows;

  public RecoverMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the fields in the order id, MESSAGE_ID, USER_NAME, MESSAGE, MESSAGE_TIME, which must
    // match the five placeholders in the INSERT text.
    this.__insertionAdapterOfRecoverMessageEntity = new EntityInsertionAdapter<RecoverMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the database assigns a new key. For example,
        // an entity with id 0 gets a fresh key, while one with id 12 is inserted as 12. If 12
        // already exists, OR ABORT makes the statement fail with an exception.
        return "INSERT OR ABORT INTO `RecoverMessageEntity` (`id`,`MESSAGE_ID`,`USER_NAME`,`MESSAGE`,`MESSAGE_TIME`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecoverMessageEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMESSAGE_ID());
        // A null string has to go through bindNull. It is stored as SQL NULL, and the read methods
        // turn it back into null through their isNull checks.
        if (value.getUSER_NAME() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUSER_NAME());
        }
        if (value.getMESSAGE() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMESSAGE());
        }
        stmt.bindLong(5, value.getMESSAGE_TIME());
      }
    };
    // Matches on id only, so every other field of the entity passed in is ignored when deleting.
    this.__deletionAdapterOfRecoverMessageEntity = new EntityDeletionOrUpdateAdapter<RecoverMessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RecoverMessageEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecoverMessageEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Rewrites all five columns of the row whose id equals the entity's id; no other row is
    // touched.
    this.__updateAdapterOfRecoverMessageEntity = new EntityDeletionOrUpdateAdapter<RecoverMessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `RecoverMessageEntity` SET `id` = ?,`MESSAGE_ID` = ?,`USER_NAME` = ?,`MESSAGE` = ?,`MESSAGE_TIME` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecoverMessageEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMESSAGE_ID());
        if (value.getUSER_NAME() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUSER_NAME());
        }
        if (value.getMESSAGE() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMESSAGE());
        }
        stmt.bindLong(5, value.getMESSAGE_TIME());
        // The id is bound twice: position 1 is the SET value and position 6 is the WHERE key. Both
        // come from the same getId, so an update can never move a row to a different id.
        stmt.bindLong(6, value.getId());
      }
    };
    // Compiles the DELETE once. acquire and release hand the same statement out again on later
    // calls.
    this.__preparedStmtOfDeleteAllRows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RecoverMessageEntity";
        return _query;
      }
    };
  }

  @Override
  public long insert(final RecoverMessageEntity task) {
    // Throws if the caller is inside a suspending transaction, because this blocking method opens
    // its own transaction on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. If the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfRecoverMessageEntity.insertAndReturnId(task);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs in finally, so it commits only when the transaction was marked successful and
      // otherwise rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final RecoverMessageEntity task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows deleted: 1 when a row had the entity's id, 0 when none
      // did.
      _total += __deletionAdapterOfRecoverMessageEntity.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final RecoverMessageEntity task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns 0 when no row has the entity's id; update never inserts a missing row.
      _total += __updateAdapterOfRecoverMessageEntity.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRows() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released after endTransaction in finally, so the
    // shared statement is handed back even when the delete throws.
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
  public List<RecoverMessageEntity> getAllData() {
    final String _sql = "SELECT * FROM RecoverMessageEntity";
    // The 0 means the query has no bind arguments. The pooled query must be released once the
    // cursor is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. This throws if the table lacks
      // any of these columns, so the table and the entity must stay in step.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMESSAGEID = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_ID");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
      final int _cursorIndexOfMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE");
      final int _cursorIndexOfMESSAGETIME = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_TIME");
      // The list is sized to the row count. With no ORDER BY, rows come in whatever order SQLite
      // returns them. An empty table gives an empty list, never null.
      final List<RecoverMessageEntity> _result = new ArrayList<RecoverMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecoverMessageEntity _item;
        _item = new RecoverMessageEntity();
        final int _tmpId;
        // id and MESSAGE_ID are read with getInt even though the adapters write them with
        // bindLong; MESSAGE_TIME is read with getLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpMESSAGE_ID;
        _tmpMESSAGE_ID = _cursor.getInt(_cursorIndexOfMESSAGEID);
        _item.setMESSAGE_ID(_tmpMESSAGE_ID);
        final String _tmpUSER_NAME;
        // Checking isNull first makes a NULL column come out as null instead of depending on what
        // getString returns for NULL.
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _tmpUSER_NAME = null;
        } else {
          _tmpUSER_NAME = _cursor.getString(_cursorIndexOfUSERNAME);
        }
        _item.setUSER_NAME(_tmpUSER_NAME);
        final String _tmpMESSAGE;
        if (_cursor.isNull(_cursorIndexOfMESSAGE)) {
          _tmpMESSAGE = null;
        } else {
          _tmpMESSAGE = _cursor.getString(_cursorIndexOfMESSAGE);
        }
        _item.setMESSAGE(_tmpMESSAGE);
        final long _tmpMESSAGE_TIME;
        _tmpMESSAGE_TIME = _cursor.getLong(_cursorIndexOfMESSAGETIME);
        _item.setMESSAGE_TIME(_tmpMESSAGE_TIME);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then returns the query to the pool. Both steps run even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecoverMessageEntity getLastMessageForSingleUser(final String userName) {
    // ORDER BY id DESC LIMIT 1 keeps only the user's row with the highest id. For example, if user
    // A owns ids 3 and 9, row 9 is returned.
    final String _sql = "SELECT * FROM RecoverMessageEntity WHERE USER_NAME=? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userName is bound as NULL. Since USER_NAME=NULL is never true in SQL, no row matches
    // and the method returns null.
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMESSAGEID = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_ID");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
      final int _cursorIndexOfMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE");
      final int _cursorIndexOfMESSAGETIME = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_TIME");
      final RecoverMessageEntity _result;
      // moveToFirst is false when nothing matched, so the result is null and callers must check
      // for it.
      if (_cursor.moveToFirst()) {
        _result = new RecoverMessageEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpMESSAGE_ID;
        _tmpMESSAGE_ID = _cursor.getInt(_cursorIndexOfMESSAGEID);
        _result.setMESSAGE_ID(_tmpMESSAGE_ID);
        final String _tmpUSER_NAME;
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _tmpUSER_NAME = null;
        } else {
          _tmpUSER_NAME = _cursor.getString(_cursorIndexOfUSERNAME);
        }
        _result.setUSER_NAME(_tmpUSER_NAME);
        final String _tmpMESSAGE;
        if (_cursor.isNull(_cursorIndexOfMESSAGE)) {
          _tmpMESSAGE = null;
        } else {
          _tmpMESSAGE = _cursor.getString(_cursorIndexOfMESSAGE);
        }
        _result.setMESSAGE(_tmpMESSAGE);
        final long _tmpMESSAGE_TIME;
        _tmpMESSAGE_TIME = _cursor.getLong(_cursorIndexOfMESSAGETIME);
        _result.setMESSAGE_TIME(_tmpMESSAGE_TIME);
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
  public List<RecoverMessageEntity> getAllMessagesForSingleUser(final String userName) {
    // Matches the exact stored name with SQLite's default case-sensitive text comparison. Rows
    // come in no particular order, and the list is empty, not null, when nothing matches.
    final String _sql = "SELECT * FROM RecoverMessageEntity WHERE USER_NAME=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMESSAGEID = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_ID");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
      final int _cursorIndexOfMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE");
      final int _cursorIndexOfMESSAGETIME = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_TIME");
      final List<RecoverMessageEntity> _result = new ArrayList<RecoverMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecoverMessageEntity _item;
        _item = new RecoverMessageEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpMESSAGE_ID;
        _tmpMESSAGE_ID = _cursor.getInt(_cursorIndexOfMESSAGEID);
        _item.setMESSAGE_ID(_tmpMESSAGE_ID);
        final String _tmpUSER_NAME;
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _tmpUSER_NAME = null;
        } else {
          _tmpUSER_NAME = _cursor.getString(_cursorIndexOfUSERNAME);
        }
        _item.setUSER_NAME(_tmpUSER_NAME);
        final String _tmpMESSAGE;
        if (_cursor.isNull(_cursorIndexOfMESSAGE)) {
          _tmpMESSAGE = null;
        } else {
          _tmpMESSAGE = _cursor.getString(_cursorIndexOfMESSAGE);
        }
        _item.setMESSAGE(_tmpMESSAGE);
        final long _tmpMESSAGE_TIME;
        _tmpMESSAGE_TIME = _cursor.getLong(_cursorIndexOfMESSAGETIME);
        _item.setMESSAGE_TIME(_tmpMESSAGE_TIME);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecoverMessageEntity checkLastMessageExits() {
    // The subquery picks the largest id in the whole table, so this returns the most recently
    // keyed row for any user. On an empty table MAX gives NULL, id=NULL matches nothing, and the
    // result is null.
    final String _sql = "SELECT * FROM RecoverMessageEntity WHERE id=(SELECT MAX(ID) FROM RecoverMessageEntity)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMESSAGEID = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_ID");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
      final int _cursorIndexOfMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE");
      final int _cursorIndexOfMESSAGETIME = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_TIME");
      final RecoverMessageEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new RecoverMessageEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpMESSAGE_ID;
        _tmpMESSAGE_ID = _cursor.getInt(_cursorIndexOfMESSAGEID);
        _result.setMESSAGE_ID(_tmpMESSAGE_ID);
        final String _tmpUSER_NAME;
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _tmpUSER_NAME = null;
        } else {
          _tmpUSER_NAME = _cursor.getString(_cursorIndexOfUSERNAME);
        }
        _result.setUSER_NAME(_tmpUSER_NAME);
        final String _tmpMESSAGE;
        if (_cursor.isNull(_cursorIndexOfMESSAGE)) {
          _tmpMESSAGE = null;
        } else {
          _tmpMESSAGE = _cursor.getString(_cursorIndexOfMESSAGE);
        }
        _result.setMESSAGE(_tmpMESSAGE);
        final long _tmpMESSAGE_TIME;
        _tmpMESSAGE_TIME = _cursor.getLong(_cursorIndexOfMESSAGETIME);
        _result.setMESSAGE_TIME(_tmpMESSAGE_TIME);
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
  public RecoverMessageEntity checkLastMessageOfUser(final String userName) {
    // Returns the newest row of the whole table only if that row belongs to userName. For example,
    // with row 5 for A and row 7 for B, this returns null for "A", whereas
    // getLastMessageForSingleUser("A") returns row 5.
    final String _sql = "SELECT * FROM RecoverMessageEntity WHERE USER_NAME=? AND id=(SELECT MAX(ID) FROM RecoverMessageEntity)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMESSAGEID = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_ID");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
      final int _cursorIndexOfMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE");
      final int _cursorIndexOfMESSAGETIME = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_TIME");
      final RecoverMessageEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new RecoverMessageEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpMESSAGE_ID;
        _tmpMESSAGE_ID = _cursor.getInt(_cursorIndexOfMESSAGEID);
        _result.setMESSAGE_ID(_tmpMESSAGE_ID);
        final String _tmpUSER_NAME;
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _tmpUSER_NAME = null;
        } else {
          _tmpUSER_NAME = _cursor.getString(_cursorIndexOfUSERNAME);
        }
        _result.setUSER_NAME(_tmpUSER_NAME);
        final String _tmpMESSAGE;
        if (_cursor.isNull(_cursorIndexOfMESSAGE)) {
          _tmpMESSAGE = null;
        } else {
          _tmpMESSAGE = _cursor.getString(_cursorIndexOfMESSAGE);
        }
        _result.setMESSAGE(_tmpMESSAGE);
        final long _tmpMESSAGE_TIME;
        _tmpMESSAGE_TIME = _cursor.getLong(_cursorIndexOfMESSAGETIME);
        _result.setMESSAGE_TIME(_tmpMESSAGE_TIME);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column maps directly to an int, long or String, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
