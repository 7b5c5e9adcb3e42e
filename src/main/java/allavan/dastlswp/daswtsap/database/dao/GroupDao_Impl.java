/*
 * Stores and reads GroupUserEnitity rows in the GroupUserEnitity table through the RoomDatabase
 * passed to the constructor. The constructor builds one insert adapter, one delete adapter, one
 * update adapter and one shared bulk-delete statement. Every write method reuses these inside its
 * own begin, mark-successful, end transaction, so a thrown exception rolls the write back. The two
 * query methods acquire a pooled RoomSQLiteQuery and walk the cursor, copying each row column by
 * column into a new entity. They then close the cursor and release the query in finally. All
 * methods run synchronously on the calling thread.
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

import allavan.dastlswp.daswtsap.database.entities.GroupUserEnitity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDao_Impl implements GroupDao {
  // Shared by every adapter and method; all transactions and queries go through this one database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupUserEnitity> __insertionAdapterOfGroupUserEnitity;

  private final EntityDeletionOrUpdateAdapter<GroupUserEnitity> __deletionAdapterOfGroupUserEnitity;

  private final EntityDeletionOrUpdateAdapter<GroupUserEnitity> __updateAdapterOfGroupUserEnitity;

  // Acquired and released around each deleteAllRows call, so the compiled statement is reused
  // rather than rebuilt each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRows;

  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupUserEnitity = new EntityInsertionAdapter<GroupUserEnitity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL; when id is the integer primary key, SQLite then
        // assigns a fresh id, so an entity built with id 0 gets a new key. OR ABORT makes a
        // constraint conflict fail the statement, which surfaces as an exception from insert.
        return "INSERT OR ABORT INTO `GroupUserEnitity` (`id`,`GROUP_USER_NAME`,`GROUP_USER_ID`,`GROUP_USER_ABOUT`,`GROUP_USER_PROFILE_PATH`,`GROUP_USER_ADMIN`,`GROUP_USER_COLOR`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupUserEnitity value) {
        // Parameter indexes 1 to 7 follow the column order in the INSERT text above, so adding or
        // reordering a column means changing both together.
        stmt.bindLong(1, value.id);
        // String fields may be null and are then bound as SQL NULL.
        if (value.getGROUP_USER_NAME() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGROUP_USER_NAME());
        }
        stmt.bindLong(3, value.getGROUP_USER_ID());
        if (value.getGROUP_USER_ABOUT() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGROUP_USER_ABOUT());
        }
        if (value.getGROUP_USER_PROFILE_PATH() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGROUP_USER_PROFILE_PATH());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; the query methods read it back with != 0.
        _tmp = value.isGROUP_USER_ADMIN() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getGROUP_USER_COLOR());
      }
    };
    this.__deletionAdapterOfGroupUserEnitity = new EntityDeletionOrUpdateAdapter<GroupUserEnitity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so a row is removed whenever its id matches, whatever its other
        // fields hold.
        return "DELETE FROM `GroupUserEnitity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupUserEnitity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfGroupUserEnitity = new EntityDeletionOrUpdateAdapter<GroupUserEnitity>(__db) {
      @Override
      public String createQuery() {
        // The id appears in both SET and WHERE with the same value, so an update rewrites the
        // other six columns of the row with that id and never moves a row to a new id. An entity
        // whose id matches no row changes nothing.
        return "UPDATE OR ABORT `GroupUserEnitity` SET `id` = ?,`GROUP_USER_NAME` = ?,`GROUP_USER_ID` = ?,`GROUP_USER_ABOUT` = ?,`GROUP_USER_PROFILE_PATH` = ?,`GROUP_USER_ADMIN` = ?,`GROUP_USER_COLOR` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupUserEnitity value) {
        stmt.bindLong(1, value.id);
        if (value.getGROUP_USER_NAME() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGROUP_USER_NAME());
        }
        stmt.bindLong(3, value.getGROUP_USER_ID());
        if (value.getGROUP_USER_ABOUT() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGROUP_USER_ABOUT());
        }
        if (value.getGROUP_USER_PROFILE_PATH() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGROUP_USER_PROFILE_PATH());
        }
        final int _tmp;
        _tmp = value.isGROUP_USER_ADMIN() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getGROUP_USER_COLOR());
        // Index 8 is the WHERE id and gets the same value as index 1.
        stmt.bindLong(8, value.id);
      }
    };
    this.__preparedStmtOfDeleteAllRows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GroupUserEnitity";
        return _query;
      }
    };
  }

  @Override
  public long insert(final GroupUserEnitity task) {
    // Fails fast if the thread is inside a suspending Room transaction, where this blocking call
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row. If the insert aborts, the exception skips
      // setTransactionSuccessful and endTransaction rolls back.
      final long _result = __insertionAdapterOfGroupUserEnitity.insertAndReturnId(task);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final GroupUserEnitity task) {
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is 0 when no row has the entity's id.
      _result += __deletionAdapterOfGroupUserEnitity.handle(task);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final List<GroupUserEnitity> task) {
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity within the one transaction and sums the
      // counts. An empty list returns 0, and a failure part way through rolls back every deletion
      // in the batch.
      _result += __deletionAdapterOfGroupUserEnitity.handleMultiple(task);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GroupUserEnitity task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so callers cannot tell whether any row
      // matched.
      __updateAdapterOfGroupUserEnitity.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRows() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in finally, so the
    // statement goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRows.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row, since there is no WHERE clause; the count is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRows.release(_stmt);
    }
  }

  @Override
  public List<GroupUserEnitity> getAllGroupUser() {
    final String _sql = "SELECT * FROM GroupUserEnitity";
    // Pooled query with zero arguments; it must be released, which the finally block does after
    // closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result lacks any of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGROUPUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_USER_NAME");
      final int _cursorIndexOfGROUPUSERID = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_USER_ID");
      final int _cursorIndexOfGROUPUSERABOUT = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_USER_ABOUT");
      final int _cursorIndexOfGROUPUSERPROFILEPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_USER_PROFILE_PATH");
      final int _cursorIndexOfGROUPUSERADMIN = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_USER_ADMIN");
      final int _cursorIndexOfGROUPUSERCOLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_USER_COLOR");
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<GroupUserEnitity> _result = new ArrayList<GroupUserEnitity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupUserEnitity _item;
        _item = new GroupUserEnitity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpGROUP_USER_NAME;
        // Nullable text columns are checked with isNull so that SQL NULL becomes Java null; int
        // columns are read directly.
        if (_cursor.isNull(_cursorIndexOfGROUPUSERNAME)) {
          _tmpGROUP_USER_NAME = null;
        } else {
          _tmpGROUP_USER_NAME = _cursor.getString(_cursorIndexOfGROUPUSERNAME);
        }
        _item.setGROUP_USER_NAME(_tmpGROUP_USER_NAME);
        final int _tmpGROUP_USER_ID;
        _tmpGROUP_USER_ID = _cursor.getInt(_cursorIndexOfGROUPUSERID);
        _item.setGROUP_USER_ID(_tmpGROUP_USER_ID);
        final String _tmpGROUP_USER_ABOUT;
        if (_cursor.isNull(_cursorIndexOfGROUPUSERABOUT)) {
          _tmpGROUP_USER_ABOUT = null;
        } else {
          _tmpGROUP_USER_ABOUT = _cursor.getString(_cursorIndexOfGROUPUSERABOUT);
        }
        _item.setGROUP_USER_ABOUT(_tmpGROUP_USER_ABOUT);
        final String _tmpGROUP_USER_PROFILE_PATH;
        if (_cursor.isNull(_cursorIndexOfGROUPUSERPROFILEPATH)) {
          _tmpGROUP_USER_PROFILE_PATH = null;
        } else {
          _tmpGROUP_USER_PROFILE_PATH = _cursor.getString(_cursorIndexOfGROUPUSERPROFILEPATH);
        }
        _item.setGROUP_USER_PROFILE_PATH(_tmpGROUP_USER_PROFILE_PATH);
        final boolean _tmpGROUP_USER_ADMIN;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGROUPUSERADMIN);
        // Any nonzero stored value reads as true, which matches the 1 or 0 written by the insert
        // and update adapters.
        _tmpGROUP_USER_ADMIN = _tmp != 0;
        _item.setGROUP_USER_ADMIN(_tmpGROUP_USER_ADMIN);
        final int _tmpGROUP_USER_COLOR;
        _tmpGROUP_USER_COLOR = _cursor.getInt(_cursorIndexOfGROUPUSERCOLOR);
        _item.setGROUP_USER_COLOR(_tmpGROUP_USER_COLOR);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released only after the cursor is closed, so the pooled query is not handed out again
      // while still in use.
      _statement.release();
    }
  }

  @Override
  public List<GroupUserEnitity> getAllGroupUserBySameId(final int userId) {
    // Filters on GROUP_USER_ID, not on the row id, so every row sharing that userId is returned,
    // with no ORDER BY.
    final String _sql = "SELECT * FROM GroupUserEnitity WHERE GROUP_USER_ID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to long for binding; argument index 1 is the single ? in the SQL.
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGROUPUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_USER_NAME");
      final int _cursorIndexOfGROUPUSERID = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_USER_ID");
      final int _cursorIndexOfGROUPUSERABOUT = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_USER_ABOUT");
      final int _cursorIndexOfGROUPUSERPROFILEPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_USER_PROFILE_PATH");
      final int _cursorIndexOfGROUPUSERADMIN = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_USER_ADMIN");
      final int _cursorIndexOfGROUPUSERCOLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_USER_COLOR");
      final List<GroupUserEnitity> _result = new ArrayList<GroupUserEnitity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupUserEnitity _item;
        _item = new GroupUserEnitity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpGROUP_USER_NAME;
        if (_cursor.isNull(_cursorIndexOfGROUPUSERNAME)) {
          _tmpGROUP_USER_NAME = null;
        } else {
          _tmpGROUP_USER_NAME = _cursor.getString(_cursorIndexOfGROUPUSERNAME);
        }
        _item.setGROUP_USER_NAME(_tmpGROUP_USER_NAME);
        final int _tmpGROUP_USER_ID;
        _tmpGROUP_USER_ID = _cursor.getInt(_cursorIndexOfGROUPUSERID);
        _item.setGROUP_USER_ID(_tmpGROUP_USER_ID);
        final String _tmpGROUP_USER_ABOUT;
        if (_cursor.isNull(_cursorIndexOfGROUPUSERABOUT)) {
          _tmpGROUP_USER_ABOUT = null;
        } else {
          _tmpGROUP_USER_ABOUT = _cursor.getString(_cursorIndexOfGROUPUSERABOUT);
        }
        _item.setGROUP_USER_ABOUT(_tmpGROUP_USER_ABOUT);
        final String _tmpGROUP_USER_PROFILE_PATH;
        if (_cursor.isNull(_cursorIndexOfGROUPUSERPROFILEPATH)) {
          _tmpGROUP_USER_PROFILE_PATH = null;
        } else {
          _tmpGROUP_USER_PROFILE_PATH = _cursor.getString(_cursorIndexOfGROUPUSERPROFILEPATH);
        }
        _item.setGROUP_USER_PROFILE_PATH(_tmpGROUP_USER_PROFILE_PATH);
        final boolean _tmpGROUP_USER_ADMIN;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGROUPUSERADMIN);
        _tmpGROUP_USER_ADMIN = _tmp != 0;
        _item.setGROUP_USER_ADMIN(_tmpGROUP_USER_ADMIN);
        final int _tmpGROUP_USER_COLOR;
        _tmpGROUP_USER_COLOR = _cursor.getInt(_cursorIndexOfGROUPUSERCOLOR);
        _item.setGROUP_USER_COLOR(_tmpGROUP_USER_COLOR);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a String, int or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
