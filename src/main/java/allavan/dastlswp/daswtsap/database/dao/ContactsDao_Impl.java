/*
 * Stores, updates and removes ContactEntity rows, and reads ContactEntity and MessageEntity rows
 * back as lists or single objects for the ContactsDao interface. Each write goes through a
 * statement object built once in the constructor, whose SQL text fixes the parameter order its
 * bind routine must follow. insert, delete, update and deleteAllRows each wrap one statement in a
 * database transaction that commits only if the statement returns without throwing. Each read
 * binds its arguments to a pooled query, resolves every column index by name, and copies each row
 * into a new entity, turning SQL NULL text into null and 0/1 integers into booleans. Every method
 * first checks that no suspending transaction is active, and every cursor, pooled query and shared
 * statement is released in a finally block.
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

import allavan.dastlswp.daswtsap.database.entities.ContactEntity;
import allavan.dastlswp.daswtsap.database.entities.MessageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unchecked and deprecation warnings are silenced for the whole class, so new code added here gets
 * no compiler warnings of either kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactsDao_Impl implements ContactsDao {
  // The one database every adapter, shared statement and query in this class is bound to; its
  // beginTransaction, setTransactionSuccessful and endTransaction calls bracket every write below.
  private final RoomDatabase __db;

  // Reused for every insert: it supplies the INSERT text and fills its 13 placeholders from one
  // ContactEntity, in the same order as the column list in that text.
  private final EntityInsertionAdapter<ContactEntity> __insertionAdapterOfContactEntity;

  // Removes one row chosen by the entity's id alone; none of the other fields are read when it
  // binds.
  private final EntityDeletionOrUpdateAdapter<ContactEntity> __deletionAdapterOfContactEntity;

  // Rewrites all 13 columns of the row whose id matches the entity's id; it binds 14 values, the
  // last one for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<ContactEntity> __updateAdapterOfContactEntity;

  // Holds the single unfiltered DELETE statement; callers must acquire it before use and release
  // it afterwards so the same compiled statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRows;

  // Stores the database and builds the four statement holders; no SQL is executed here, so
  // building this object cannot fail on schema problems.
  public ContactsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactEntity = new EntityInsertionAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still 0 lets the table
        // choose the key instead of writing a row with id 0. OR ABORT means a constraint conflict,
        // such as an id that already exists, aborts this statement with an exception rather than
        // replacing or ignoring the row.
        return "INSERT OR ABORT INTO `ContactEntity` (`id`,`USER_NAME`,`USER_ID`,`USER_ABOUT`,`USER_PHONE_NUMBER`,`USER_PROFILE_PICTURE_PATH`,`USER_LAST_SEEN_STATUS`,`USER_LAST_SEEN_STATUS_TEXT`,`USER_STATUS_ADDED`,`USER_WALLPAPER`,`GROUP_CHECK`,`USER_UNREAD_COUNT`,`READ_MESSAGE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        // Placeholder 1 is the id consumed by nullif above; for example an entity with id 0
        // becomes NULL, while id 12 is written as 12 and fails if row 12 already exists.
        stmt.bindLong(1, value.id);
        // Text columns may be missing, and bindString does not take null, so each nullable text
        // field is bound as SQL NULL through this branch instead.
        if (value.getUSER_NAME() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUSER_NAME());
        }
        // Integer fields are bound straight with bindLong and have no null branch, unlike the text
        // fields around them.
        stmt.bindLong(3, value.getUSER_ID());
        if (value.getUSER_ABOUT() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUSER_ABOUT());
        }
        if (value.getUSER_PHONE_NUMBER() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUSER_PHONE_NUMBER());
        }
        if (value.getUSER_PROFILE_PICTURE_PATH() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUSER_PROFILE_PICTURE_PATH());
        }
        // Placeholder 7 is the integer last-seen status, while placeholder 8 holds its separate
        // text form.
        stmt.bindLong(7, value.getUSER_LAST_SEEN_STATUS());
        if (value.getUSER_LAST_SEEN_STATUS_TEXT() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUSER_LAST_SEEN_STATUS_TEXT());
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers below
        // turn any nonzero value back into true, so the round trip keeps the flag.
        _tmp = value.isUSER_STATUS_ADDED() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getUSER_WALLPAPER() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUSER_WALLPAPER());
        }
        final int _tmp_1;
        // GROUP_CHECK is written as 1 or 0 here; getAllContact and findAllContact filter on
        // exactly these two values.
        _tmp_1 = value.isGROUP_CHECK() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // Unread count is stored as given; nothing here clamps or checks it.
        stmt.bindLong(12, value.getUSER_UNREAD_COUNT());
        final int _tmp_2;
        _tmp_2 = value.isREAD_MESSAGE() ? 1 : 0;
        // Placeholder 13 is the last one; adding a column means extending both the column list in
        // the INSERT text and this numbering in step, or values land in the wrong columns.
        stmt.bindLong(13, _tmp_2);
      }
    };
    this.__deletionAdapterOfContactEntity = new EntityDeletionOrUpdateAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only, so two entities with the same id delete the same row, and an id with
        // no row deletes nothing.
        return "DELETE FROM `ContactEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        // The single placeholder is the entity's id, bound as it is, with no nullif step, so an
        // unsaved entity with id 0 matches no row unless a row 0 exists.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfContactEntity = new EntityDeletionOrUpdateAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes id back to the same value that the WHERE clause looks up, so the row
        // keeps its key. OR ABORT makes a constraint conflict throw instead of skipping the row.
        return "UPDATE OR ABORT `ContactEntity` SET `id` = ?,`USER_NAME` = ?,`USER_ID` = ?,`USER_ABOUT` = ?,`USER_PHONE_NUMBER` = ?,`USER_PROFILE_PICTURE_PATH` = ?,`USER_LAST_SEEN_STATUS` = ?,`USER_LAST_SEEN_STATUS_TEXT` = ?,`USER_STATUS_ADDED` = ?,`USER_WALLPAPER` = ?,`GROUP_CHECK` = ?,`USER_UNREAD_COUNT` = ?,`READ_MESSAGE` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        // Placeholders 1 to 13 are filled exactly as in the insert bind, so the two routines must
        // change together if a column is added or reordered.
        stmt.bindLong(1, value.id);
        if (value.getUSER_NAME() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUSER_NAME());
        }
        stmt.bindLong(3, value.getUSER_ID());
        if (value.getUSER_ABOUT() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUSER_ABOUT());
        }
        if (value.getUSER_PHONE_NUMBER() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUSER_PHONE_NUMBER());
        }
        if (value.getUSER_PROFILE_PICTURE_PATH() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUSER_PROFILE_PICTURE_PATH());
        }
        stmt.bindLong(7, value.getUSER_LAST_SEEN_STATUS());
        if (value.getUSER_LAST_SEEN_STATUS_TEXT() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUSER_LAST_SEEN_STATUS_TEXT());
        }
        final int _tmp;
        _tmp = value.isUSER_STATUS_ADDED() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getUSER_WALLPAPER() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUSER_WALLPAPER());
        }
        final int _tmp_1;
        _tmp_1 = value.isGROUP_CHECK() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindLong(12, value.getUSER_UNREAD_COUNT());
        final int _tmp_2;
        _tmp_2 = value.isREAD_MESSAGE() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        // Placeholder 14 feeds the WHERE clause with the same id as placeholder 1. For example, an
        // entity with id 7 runs SET id = 7 ... WHERE id = 7; if no row 7 exists, nothing changes
        // and no error is raised.
        stmt.bindLong(14, value.id);
      }
    };
    this.__preparedStmtOfDeleteAllRows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every contact row is removed, whatever its GROUP_CHECK or
        // USER_STATUS_ADDED value. MessageEntity rows are not touched by this statement.
        final String _query = "DELETE FROM ContactEntity";
        return _query;
      }
    };
  }

  // Inserts one contact and returns the new row's id as reported by the insertion adapter; when
  // the entity's id is 0 this is the key the table picked, which the caller must copy back itself
  // if it needs it.
  @Override
  public long insert(final ContactEntity task) {
    // Refuses to run while a suspending transaction is active on this thread, so blocking calls
    // are not mixed into one.
    __db.assertNotSuspendingTransaction();
    // The insert runs inside its own transaction; if the adapter throws, setTransactionSuccessful
    // is skipped and endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      // The id comes back as a long even though the readers below read ContactEntity.id with
      // getInt.
      long _result = __insertionAdapterOfContactEntity.insertAndReturnId(task);
      // Marked successful only after the insert returns, so a conflict under OR ABORT leaves
      // nothing committed.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs, committing if the transaction was marked successful and rolling back
      // otherwise.
      __db.endTransaction();
    }
  }

  // Deletes the row whose id equals the entity's id and returns how many rows were removed: 1 when
  // the row existed, 0 when it did not.
  @Override
  public int delete(final ContactEntity task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count starts at 0 and takes the adapter's result, so a missing row returns 0 rather
      // than throwing.
      int _total = 0;
      _total += __deletionAdapterOfContactEntity.handle(task);
      // Commit is marked only after the delete returns; an exception from handle skips this and
      // the transaction rolls back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row with the entity's current field values; the adapter's affected-row
  // count is dropped, so callers cannot tell whether any row matched.
  @Override
  public void update(final ContactEntity task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The return value of handle is ignored here, unlike in delete.
      __updateAdapterOfContactEntity.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every contact row in one transaction.
  @Override
  public void deleteAllRows() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released only after it
    // ends, so the same compiled statement is reused across calls and returned even when execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRows.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, but that number is not passed on to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is not handed to another caller while this
      // transaction is still open.
      __preparedStmtOfDeleteAllRows.release(_stmt);
    }
  }

  // Returns every contact whose GROUP_CHECK matches the flag, for example check = true binds 1 and
  // returns only rows stored with GROUP_CHECK 1.
  @Override
  public List<ContactEntity> getAllContact(final boolean check) {
    final String _sql = "SELECT * FROM ContactEntity WHERE GROUP_CHECK=?";
    // Takes a pooled query object sized for one argument; it must be released after use, which the
    // finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The flag is bound as 1 or 0 to match how insert and update store booleans; any other stored
    // value never matches either call.
    final int _tmp = check ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The same check on suspending transactions as the writes, done before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs the query with no copying of the cursor and no cancellation signal, so the cursor stays
    // open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before the loop, and getColumnIndexOrThrow
      // throws if a column is absent from the result, so a renamed column fails here rather than
      // reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
      final int _cursorIndexOfUSERID = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfUSERABOUT = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ABOUT");
      final int _cursorIndexOfUSERPHONENUMBER = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_PHONE_NUMBER");
      final int _cursorIndexOfUSERPROFILEPICTUREPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_PROFILE_PICTURE_PATH");
      final int _cursorIndexOfUSERLASTSEENSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_LAST_SEEN_STATUS");
      final int _cursorIndexOfUSERLASTSEENSTATUSTEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_LAST_SEEN_STATUS_TEXT");
      final int _cursorIndexOfUSERSTATUSADDED = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_STATUS_ADDED");
      final int _cursorIndexOfUSERWALLPAPER = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_WALLPAPER");
      final int _cursorIndexOfGROUPCHECK = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_CHECK");
      final int _cursorIndexOfUSERUNREADCOUNT = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_UNREAD_COUNT");
      final int _cursorIndexOfREADMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "READ_MESSAGE");
      // The list is sized from the row count; when no row matches, an empty list is returned,
      // never null.
      final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactEntity _item;
        _item = new ContactEntity();
        // The id is read with getInt, while insert and update bind it with bindLong.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUSER_NAME;
        // A NULL text column becomes a null field instead of an empty string, mirroring the null
        // branches used when binding.
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _tmpUSER_NAME = null;
        } else {
          _tmpUSER_NAME = _cursor.getString(_cursorIndexOfUSERNAME);
        }
        _item.setUSER_NAME(_tmpUSER_NAME);
        // Integer columns are read without a null check; on SQLite cursors a NULL read through
        // getInt gives 0.
        _item.setUSER_ID(_cursor.getInt(_cursorIndexOfUSERID));
        final String _tmpUSER_ABOUT;
        if (_cursor.isNull(_cursorIndexOfUSERABOUT)) {
          _tmpUSER_ABOUT = null;
        } else {
          _tmpUSER_ABOUT = _cursor.getString(_cursorIndexOfUSERABOUT);
        }
        _item.setUSER_ABOUT(_tmpUSER_ABOUT);
        final String _tmpUSER_PHONE_NUMBER;
        if (_cursor.isNull(_cursorIndexOfUSERPHONENUMBER)) {
          _tmpUSER_PHONE_NUMBER = null;
        } else {
          _tmpUSER_PHONE_NUMBER = _cursor.getString(_cursorIndexOfUSERPHONENUMBER);
        }
        _item.setUSER_PHONE_NUMBER(_tmpUSER_PHONE_NUMBER);
        final String _tmpUSER_PROFILE_PICTURE_PATH;
        if (_cursor.isNull(_cursorIndexOfUSERPROFILEPICTUREPATH)) {
          _tmpUSER_PROFILE_PICTURE_PATH = null;
        } else {
          _tmpUSER_PROFILE_PICTURE_PATH = _cursor.getString(_cursorIndexOfUSERPROFILEPICTUREPATH);
        }
        _item.setUSER_PROFILE_PICTURE_PATH(_tmpUSER_PROFILE_PICTURE_PATH);
        _item.setUSER_LAST_SEEN_STATUS(_cursor.getInt(_cursorIndexOfUSERLASTSEENSTATUS));
        final String _tmpUSER_LAST_SEEN_STATUS_TEXT;
        if (_cursor.isNull(_cursorIndexOfUSERLASTSEENSTATUSTEXT)) {
          _tmpUSER_LAST_SEEN_STATUS_TEXT = null;
        } else {
          _tmpUSER_LAST_SEEN_STATUS_TEXT = _cursor.getString(_cursorIndexOfUSERLASTSEENSTATUSTEXT);
        }
        _item.setUSER_LAST_SEEN_STATUS_TEXT(_tmpUSER_LAST_SEEN_STATUS_TEXT);
        final boolean _tmpUSER_STATUS_ADDED;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUSERSTATUSADDED);
        // Any nonzero value becomes true: a stored 1 gives true, 0 gives false, and a NULL, read
        // as 0, also gives false.
        _tmpUSER_STATUS_ADDED = _tmp_1 != 0;
        _item.setUSER_STATUS_ADDED(_tmpUSER_STATUS_ADDED);
        final String _tmpUSER_WALLPAPER;
        if (_cursor.isNull(_cursorIndexOfUSERWALLPAPER)) {
          _tmpUSER_WALLPAPER = null;
        } else {
          _tmpUSER_WALLPAPER = _cursor.getString(_cursorIndexOfUSERWALLPAPER);
        }
        _item.setUSER_WALLPAPER(_tmpUSER_WALLPAPER);
        final boolean _tmpGROUP_CHECK;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfGROUPCHECK);
        _tmpGROUP_CHECK = _tmp_2 != 0;
        _item.setGROUP_CHECK(_tmpGROUP_CHECK);
        // Unread count is copied as stored, with no range check.
        _item.setUSER_UNREAD_COUNT(_cursor.getInt(_cursorIndexOfUSERUNREADCOUNT));
        final boolean _tmpREAD_MESSAGE;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfREADMESSAGE);
        _tmpREAD_MESSAGE = _tmp_3 != 0;
        _item.setREAD_MESSAGE(_tmpREAD_MESSAGE);
        // Rows are added in the order the cursor returns them; the query has no ORDER BY, so that
        // order is not fixed by this code.
        _result.add(_item);
      }
      // The list holds new entity objects not tied to the cursor, so it stays valid after the
      // cursor is closed below.
      return _result;
    } finally {
      // Runs on both normal return and exceptions, closing the cursor and handing the pooled query
      // back.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every contact row with no filter, so contacts with either GROUP_CHECK value appear
  // together.
  @Override
  public List<ContactEntity> getAllContactNew() {
    final String _sql = "SELECT * FROM ContactEntity";
    // Acquired with zero arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same suspending-transaction check as the other reads, made before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same by-name index lookup as getAllContact; any missing column throws before a single row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
      final int _cursorIndexOfUSERID = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfUSERABOUT = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ABOUT");
      final int _cursorIndexOfUSERPHONENUMBER = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_PHONE_NUMBER");
      final int _cursorIndexOfUSERPROFILEPICTUREPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_PROFILE_PICTURE_PATH");
      final int _cursorIndexOfUSERLASTSEENSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_LAST_SEEN_STATUS");
      final int _cursorIndexOfUSERLASTSEENSTATUSTEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_LAST_SEEN_STATUS_TEXT");
      final int _cursorIndexOfUSERSTATUSADDED = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_STATUS_ADDED");
      final int _cursorIndexOfUSERWALLPAPER = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_WALLPAPER");
      final int _cursorIndexOfGROUPCHECK = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_CHECK");
      final int _cursorIndexOfUSERUNREADCOUNT = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_UNREAD_COUNT");
      final int _cursorIndexOfREADMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "READ_MESSAGE");
      // An empty table yields an empty list, not null.
      final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactEntity _item;
        _item = new ContactEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUSER_NAME;
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _tmpUSER_NAME = null;
        } else {
          _tmpUSER_NAME = _cursor.getString(_cursorIndexOfUSERNAME);
        }
        _item.setUSER_NAME(_tmpUSER_NAME);
        _item.setUSER_ID(_cursor.getInt(_cursorIndexOfUSERID));
        final String _tmpUSER_ABOUT;
        if (_cursor.isNull(_cursorIndexOfUSERABOUT)) {
          _tmpUSER_ABOUT = null;
        } else {
          _tmpUSER_ABOUT = _cursor.getString(_cursorIndexOfUSERABOUT);
        }
        _item.setUSER_ABOUT(_tmpUSER_ABOUT);
        final String _tmpUSER_PHONE_NUMBER;
        if (_cursor.isNull(_cursorIndexOfUSERPHONENUMBER)) {
          _tmpUSER_PHONE_NUMBER = null;
        } else {
          _tmpUSER_PHONE_NUMBER = _cursor.getString(_cursorIndexOfUSERPHONENUMBER);
        }
        _item.setUSER_PHONE_NUMBER(_tmpUSER_PHONE_NUMBER);
        final String _tmpUSER_PROFILE_PICTURE_PATH;
        if (_cursor.isNull(_cursorIndexOfUSERPROFILEPICTUREPATH)) {
          _tmpUSER_PROFILE_PICTURE_PATH = null;
        } else {
          _tmpUSER_PROFILE_PICTURE_PATH = _cursor.getString(_cursorIndexOfUSERPROFILEPICTUREPATH);
        }
        _item.setUSER_PROFILE_PICTURE_PATH(_tmpUSER_PROFILE_PICTURE_PATH);
        _item.setUSER_LAST_SEEN_STATUS(_cursor.getInt(_cursorIndexOfUSERLASTSEENSTATUS));
        final String _tmpUSER_LAST_SEEN_STATUS_TEXT;
        if (_cursor.isNull(_cursorIndexOfUSERLASTSEENSTATUSTEXT)) {
          _tmpUSER_LAST_SEEN_STATUS_TEXT = null;
        } else {
          _tmpUSER_LAST_SEEN_STATUS_TEXT = _cursor.getString(_cursorIndexOfUSERLASTSEENSTATUSTEXT);
        }
        _item.setUSER_LAST_SEEN_STATUS_TEXT(_tmpUSER_LAST_SEEN_STATUS_TEXT);
        final boolean _tmpUSER_STATUS_ADDED;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUSERSTATUSADDED);
        // Same nonzero-is-true rule as in getAllContact, applied here to USER_STATUS_ADDED.
        _tmpUSER_STATUS_ADDED = _tmp != 0;
        _item.setUSER_STATUS_ADDED(_tmpUSER_STATUS_ADDED);
        final String _tmpUSER_WALLPAPER;
        if (_cursor.isNull(_cursorIndexOfUSERWALLPAPER)) {
          _tmpUSER_WALLPAPER = null;
        } else {
          _tmpUSER_WALLPAPER = _cursor.getString(_cursorIndexOfUSERWALLPAPER);
        }
        _item.setUSER_WALLPAPER(_tmpUSER_WALLPAPER);
        final boolean _tmpGROUP_CHECK;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfGROUPCHECK);
        _tmpGROUP_CHECK = _tmp_1 != 0;
        _item.setGROUP_CHECK(_tmpGROUP_CHECK);
        _item.setUSER_UNREAD_COUNT(_cursor.getInt(_cursorIndexOfUSERUNREADCOUNT));
        final boolean _tmpREAD_MESSAGE;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfREADMESSAGE);
        _tmpREAD_MESSAGE = _tmp_2 != 0;
        _item.setREAD_MESSAGE(_tmpREAD_MESSAGE);
        _result.add(_item);
      }
      // Returned only after every row has been copied; the finally block then closes the cursor.
      return _result;
    } finally {
      // Cleanup mirrors getAllContact: the cursor is closed first, then the pooled query is
      // released.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads MessageEntity rows, not contacts, selecting every message whose KEY_MSG_ID equals the
  // given userId; an unmatched id returns an empty list.
  @Override
  public List<MessageEntity> findAllContactWithMessage(final int userId) {
    // The filter is on KEY_MSG_ID alone, so messages are returned whatever their first-message
    // flag, unlike the method below.
    final String _sql = "SELECT * FROM MessageEntity WHERE KEY_MSG_ID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // userId is bound as a long at position 1, the only placeholder in the SQL.
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Message columns are resolved by name just like contact columns; a missing column makes
      // getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUSERMSGID = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_MSG_ID");
      final int _cursorIndexOfKEYMSGID = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MSG_ID");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
      final int _cursorIndexOfKEYFROMUSERID = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_FROM_USER_ID");
      final int _cursorIndexOfKEYTOUSERID = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_TO_USER_ID");
      final int _cursorIndexOfKEYMESSAGETEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MESSAGE_TEXT");
      final int _cursorIndexOfKEYEXTRAMESSAGETEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_EXTRA_MESSAGE_TEXT");
      final int _cursorIndexOfKEYMESSAGETYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MESSAGE_TYPE");
      // This and the next six lookup names end in a space; the name must match the column as the
      // result set reports it, space included, or the lookup throws.
      final int _cursorIndexOfKEYMESSAGEDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MESSAGE_DATE ");
      final int _cursorIndexOfKEYIMAGEVIDEOPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_IMAGE_VIDEO_PATH ");
      final int _cursorIndexOfKEYVIDEOLENGTH = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_VIDEO_LENGTH ");
      final int _cursorIndexOfKEYSTICKERPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_STICKER_PATH ");
      final int _cursorIndexOfKEYAUDIOPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_AUDIO_PATH ");
      final int _cursorIndexOfKEYAUDIOTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_AUDIO_TYPE ");
      final int _cursorIndexOfKEYAUDIODURATION = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_AUDIO_DURATION ");
      final int _cursorIndexOfKEYDATEDIVIDER = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_DATE_DIVIDER");
      final int _cursorIndexOfKEYTEXTDIVIDER = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_TEXT_DIVIDER");
      final int _cursorIndexOfKEYMESSAGESTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MESSAGE_STATUS");
      final int _cursorIndexOfKEYMESSAGESTAR = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MESSAGE_STAR");
      final int _cursorIndexOfKEYEMPTYMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_EMPTY_MESSAGE");
      final int _cursorIndexOfKEYRECEIVENAME = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_RECEIVE_NAME");
      final int _cursorIndexOfKEYRECEIVEMESSAGECOLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_RECEIVE_MESSAGE_COLOR");
      final int _cursorIndexOfKEYUSERFIRSTMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_USER_FIRST_MESSAGE");
      final int _cursorIndexOfKEYUSERENCRYPTIONMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_USER_ENCRYPTION_MESSAGE");
      final int _cursorIndexOfKEYREPLYMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_REPLY_MESSAGE");
      final int _cursorIndexOfKEYREPLYMESSAGEFROMSENDER = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_REPLY_MESSAGE_FROM_SENDER");
      final int _cursorIndexOfKEYREPLYMESSAGETYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_REPLY_MESSAGE_TYPE");
      final int _cursorIndexOfKEYREPLYMESSAGETEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_REPLY_MESSAGE_TEXT");
      final int _cursorIndexOfKEYREPLYMESSAGENAME = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_REPLY_MESSAGE_NAME");
      final int _cursorIndexOfKEYREPLYMESSAGEIMAGEPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_REPLY_MESSAGE_IMAGE_PATH");
      // Pre-sized from the row count; no matching messages gives an empty list.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        // Message ids are read with getLong, unlike contact ids, which are read with getInt.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.setUSER_MSG_ID(_cursor.getInt(_cursorIndexOfUSERMSGID));
        _item.setKEY_MSG_ID(_cursor.getInt(_cursorIndexOfKEYMSGID));
        final String _tmpUSER_NAME;
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _tmpUSER_NAME = null;
        } else {
          _tmpUSER_NAME = _cursor.getString(_cursorIndexOfUSERNAME);
        }
        _item.setUSER_NAME(_tmpUSER_NAME);
        final boolean _tmpKEY_FROM_USER_ID;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfKEYFROMUSERID);
        // KEY_FROM_USER_ID is stored as an integer but surfaced as a boolean: any nonzero value
        // gives true.
        _tmpKEY_FROM_USER_ID = _tmp != 0;
        _item.setKEY_FROM_USER_ID(_tmpKEY_FROM_USER_ID);
        final boolean _tmpKEY_TO_USER_ID;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfKEYTOUSERID);
        // KEY_TO_USER_ID follows the same rule: stored 0 gives false, anything else gives true.
        _tmpKEY_TO_USER_ID = _tmp_1 != 0;
        _item.setKEY_TO_USER_ID(_tmpKEY_TO_USER_ID);
        final String _tmpKEY_MESSAGE_TEXT;
        if (_cursor.isNull(_cursorIndexOfKEYMESSAGETEXT)) {
          _tmpKEY_MESSAGE_TEXT = null;
        } else {
          _tmpKEY_MESSAGE_TEXT = _cursor.getString(_cursorIndexOfKEYMESSAGETEXT);
        }
        _item.setKEY_MESSAGE_TEXT(_tmpKEY_MESSAGE_TEXT);
        final String _tmpKEY_EXTRA_MESSAGE_TEXT;
        if (_cursor.isNull(_cursorIndexOfKEYEXTRAMESSAGETEXT)) {
          _tmpKEY_EXTRA_MESSAGE_TEXT = null;
        } else {
          _tmpKEY_EXTRA_MESSAGE_TEXT = _cursor.getString(_cursorIndexOfKEYEXTRAMESSAGETEXT);
        }
        _item.setKEY_EXTRA_MESSAGE_TEXT(_tmpKEY_EXTRA_MESSAGE_TEXT);
        // Message type is copied as the raw stored integer; this code gives its values no meaning.
        _item.setKEY_MESSAGE_TYPE(_cursor.getInt(_cursorIndexOfKEYMESSAGETYPE));
        // The message date is read as a long, so values wider than an int are kept whole.
        _item.setKEY_MESSAGE_DATE(_cursor.getLong(_cursorIndexOfKEYMESSAGEDATE));
        final String _tmpKEY_IMAGE_VIDEO_PATH;
        if (_cursor.isNull(_cursorIndexOfKEYIMAGEVIDEOPATH)) {
          _tmpKEY_IMAGE_VIDEO_PATH = null;
        } else {
          _tmpKEY_IMAGE_VIDEO_PATH = _cursor.getString(_cursorIndexOfKEYIMAGEVIDEOPATH);
        }
        _item.setKEY_IMAGE_VIDEO_PATH(_tmpKEY_IMAGE_VIDEO_PATH);
        final String _tmpKEY_VIDEO_LENGTH;
        if (_cursor.isNull(_cursorIndexOfKEYVIDEOLENGTH)) {
          _tmpKEY_VIDEO_LENGTH = null;
        } else {
          _tmpKEY_VIDEO_LENGTH = _cursor.getString(_cursorIndexOfKEYVIDEOLENGTH);
        }
        _item.setKEY_VIDEO_LENGTH(_tmpKEY_VIDEO_LENGTH);
        final String _tmpKEY_STICKER_PATH;
        if (_cursor.isNull(_cursorIndexOfKEYSTICKERPATH)) {
          _tmpKEY_STICKER_PATH = null;
        } else {
          _tmpKEY_STICKER_PATH = _cursor.getString(_cursorIndexOfKEYSTICKERPATH);
        }
        _item.setKEY_STICKER_PATH(_tmpKEY_STICKER_PATH);
        final String _tmpKEY_AUDIO_PATH;
        if (_cursor.isNull(_cursorIndexOfKEYAUDIOPATH)) {
          _tmpKEY_AUDIO_PATH = null;
        } else {
          _tmpKEY_AUDIO_PATH = _cursor.getString(_cursorIndexOfKEYAUDIOPATH);
        }
        _item.setKEY_AUDIO_PATH(_tmpKEY_AUDIO_PATH);
        // Audio type is read as an int, while the audio path before it and the duration after it
        // are text.
        _item.setKEY_AUDIO_TYPE(_cursor.getInt(_cursorIndexOfKEYAUDIOTYPE));
        final String _tmpKEY_AUDIO_DURATION;
        if (_cursor.isNull(_cursorIndexOfKEYAUDIODURATION)) {
          _tmpKEY_AUDIO_DURATION = null;
        } else {
          _tmpKEY_AUDIO_DURATION = _cursor.getString(_cursorIndexOfKEYAUDIODURATION);
        }
        _item.setKEY_AUDIO_DURATION(_tmpKEY_AUDIO_DURATION);
        // The date divider is read as a long, while its companion KEY_TEXT_DIVIDER is nullable
        // text.
        _item.setKEY_DATE_DIVIDER(_cursor.getLong(_cursorIndexOfKEYDATEDIVIDER));
        final String _tmpKEY_TEXT_DIVIDER;
        if (_cursor.isNull(_cursorIndexOfKEYTEXTDIVIDER)) {
          _tmpKEY_TEXT_DIVIDER = null;
        } else {
          _tmpKEY_TEXT_DIVIDER = _cursor.getString(_cursorIndexOfKEYTEXTDIVIDER);
        }
        _item.setKEY_TEXT_DIVIDER(_tmpKEY_TEXT_DIVIDER);
        _item.setKEY_MESSAGE_STATUS(_cursor.getInt(_cursorIndexOfKEYMESSAGESTATUS));
        final boolean _tmpKEY_MESSAGE_STAR;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfKEYMESSAGESTAR);
        // Star flag: nonzero gives true, 0 or NULL gives false.
        _tmpKEY_MESSAGE_STAR = _tmp_2 != 0;
        _item.setKEY_MESSAGE_STAR(_tmpKEY_MESSAGE_STAR);
        final boolean _tmpKEY_EMPTY_MESSAGE;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfKEYEMPTYMESSAGE);
        _tmpKEY_EMPTY_MESSAGE = _tmp_3 != 0;
        _item.setKEY_EMPTY_MESSAGE(_tmpKEY_EMPTY_MESSAGE);
        final String _tmpKEY_RECEIVE_NAME;
        if (_cursor.isNull(_cursorIndexOfKEYRECEIVENAME)) {
          _tmpKEY_RECEIVE_NAME = null;
        } else {
          _tmpKEY_RECEIVE_NAME = _cursor.getString(_cursorIndexOfKEYRECEIVENAME);
        }
        _item.setKEY_RECEIVE_NAME(_tmpKEY_RECEIVE_NAME);
        // The receive colour is copied as a plain integer with no conversion.
        _item.setKEY_RECEIVE_MESSAGE_COLOR(_cursor.getInt(_cursorIndexOfKEYRECEIVEMESSAGECOLOR));
        final boolean _tmpKEY_USER_FIRST_MESSAGE;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfKEYUSERFIRSTMESSAGE);
        // Stored first-message flag; the next method filters on this same column.
        _tmpKEY_USER_FIRST_MESSAGE = _tmp_4 != 0;
        _item.setKEY_USER_FIRST_MESSAGE(_tmpKEY_USER_FIRST_MESSAGE);
        final String _tmpKEY_USER_ENCRYPTION_MESSAGE;
        if (_cursor.isNull(_cursorIndexOfKEYUSERENCRYPTIONMESSAGE)) {
          _tmpKEY_USER_ENCRYPTION_MESSAGE = null;
        } else {
          _tmpKEY_USER_ENCRYPTION_MESSAGE = _cursor.getString(_cursorIndexOfKEYUSERENCRYPTIONMESSAGE);
        }
        _item.setKEY_USER_ENCRYPTION_MESSAGE(_tmpKEY_USER_ENCRYPTION_MESSAGE);
        final boolean _tmpKEY_REPLY_MESSAGE;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfKEYREPLYMESSAGE);
        _tmpKEY_REPLY_MESSAGE = _tmp_5 != 0;
        _item.setKEY_REPLY_MESSAGE(_tmpKEY_REPLY_MESSAGE);
        final boolean _tmpKEY_REPLY_MESSAGE_FROM_SENDER;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfKEYREPLYMESSAGEFROMSENDER);
        _tmpKEY_REPLY_MESSAGE_FROM_SENDER = _tmp_6 != 0;
        _item.setKEY_REPLY_MESSAGE_FROM_SENDER(_tmpKEY_REPLY_MESSAGE_FROM_SENDER);
        // Reply message type is copied as a raw integer, like KEY_MESSAGE_TYPE.
        _item.setKEY_REPLY_MESSAGE_TYPE(_cursor.getInt(_cursorIndexOfKEYREPLYMESSAGETYPE));
        final String _tmpKEY_REPLY_MESSAGE_TEXT;
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGETEXT)) {
          _tmpKEY_REPLY_MESSAGE_TEXT = null;
        } else {
          _tmpKEY_REPLY_MESSAGE_TEXT = _cursor.getString(_cursorIndexOfKEYREPLYMESSAGETEXT);
        }
        _item.setKEY_REPLY_MESSAGE_TEXT(_tmpKEY_REPLY_MESSAGE_TEXT);
        final String _tmpKEY_REPLY_MESSAGE_NAME;
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGENAME)) {
          _tmpKEY_REPLY_MESSAGE_NAME = null;
        } else {
          _tmpKEY_REPLY_MESSAGE_NAME = _cursor.getString(_cursorIndexOfKEYREPLYMESSAGENAME);
        }
        _item.setKEY_REPLY_MESSAGE_NAME(_tmpKEY_REPLY_MESSAGE_NAME);
        final String _tmpKEY_REPLY_MESSAGE_IMAGE_PATH;
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGEIMAGEPATH)) {
          _tmpKEY_REPLY_MESSAGE_IMAGE_PATH = null;
        } else {
          _tmpKEY_REPLY_MESSAGE_IMAGE_PATH = _cursor.getString(_cursorIndexOfKEYREPLYMESSAGEIMAGEPATH);
        }
        _item.setKEY_REPLY_MESSAGE_IMAGE_PATH(_tmpKEY_REPLY_MESSAGE_IMAGE_PATH);
        _result.add(_item);
      }
      // Every message is a new MessageEntity filled field by field, so the list outlives the
      // cursor.
      return _result;
    } finally {
      // Runs even if a column lookup throws, closing the cursor and releasing the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  // Like findAllContactWithMessage but also filters on KEY_USER_FIRST_MESSAGE; for example userId
  // 5 with firstMessage false returns only messages for 5 whose flag is stored as 0.
  @Override
  public List<MessageEntity> findAllContactWithMessageWithoutFirstMessage(final int userId,
      final boolean firstMessage) {
    // Two placeholders in order: KEY_MSG_ID first, KEY_USER_FIRST_MESSAGE second, which the binds
    // below must follow.
    final String _sql = "SELECT * FROM MessageEntity WHERE KEY_MSG_ID=? AND KEY_USER_FIRST_MESSAGE=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // userId goes to position 1, matching KEY_MSG_ID.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // The boolean becomes 1 or 0 at position 2; a row with any other stored value in that column
    // matches neither choice.
    final int _tmp = firstMessage ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // The cursor opened here is closed in the finally block whatever happens while reading.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUSERMSGID = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_MSG_ID");
      final int _cursorIndexOfKEYMSGID = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MSG_ID");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
      final int _cursorIndexOfKEYFROMUSERID = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_FROM_USER_ID");
      final int _cursorIndexOfKEYTOUSERID = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_TO_USER_ID");
      final int _cursorIndexOfKEYMESSAGETEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MESSAGE_TEXT");
      final int _cursorIndexOfKEYEXTRAMESSAGETEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_EXTRA_MESSAGE_TEXT");
      final int _cursorIndexOfKEYMESSAGETYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MESSAGE_TYPE");
      // Same trailing-space column names as in the method above; the two lookups must stay
      // identical to the stored column names.
      final int _cursorIndexOfKEYMESSAGEDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MESSAGE_DATE ");
      final int _cursorIndexOfKEYIMAGEVIDEOPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_IMAGE_VIDEO_PATH ");
      final int _cursorIndexOfKEYVIDEOLENGTH = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_VIDEO_LENGTH ");
      final int _cursorIndexOfKEYSTICKERPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_STICKER_PATH ");
      final int _cursorIndexOfKEYAUDIOPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_AUDIO_PATH ");
      final int _cursorIndexOfKEYAUDIOTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_AUDIO_TYPE ");
      final int _cursorIndexOfKEYAUDIODURATION = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_AUDIO_DURATION ");
      final int _cursorIndexOfKEYDATEDIVIDER = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_DATE_DIVIDER");
      final int _cursorIndexOfKEYTEXTDIVIDER = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_TEXT_DIVIDER");
      final int _cursorIndexOfKEYMESSAGESTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MESSAGE_STATUS");
      final int _cursorIndexOfKEYMESSAGESTAR = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MESSAGE_STAR");
      final int _cursorIndexOfKEYEMPTYMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_EMPTY_MESSAGE");
      final int _cursorIndexOfKEYRECEIVENAME = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_RECEIVE_NAME");
      final int _cursorIndexOfKEYRECEIVEMESSAGECOLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_RECEIVE_MESSAGE_COLOR");
      final int _cursorIndexOfKEYUSERFIRSTMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_USER_FIRST_MESSAGE");
      final int _cursorIndexOfKEYUSERENCRYPTIONMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_USER_ENCRYPTION_MESSAGE");
      final int _cursorIndexOfKEYREPLYMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_REPLY_MESSAGE");
      final int _cursorIndexOfKEYREPLYMESSAGEFROMSENDER = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_REPLY_MESSAGE_FROM_SENDER");
      final int _cursorIndexOfKEYREPLYMESSAGETYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_REPLY_MESSAGE_TYPE");
      final int _cursorIndexOfKEYREPLYMESSAGETEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_REPLY_MESSAGE_TEXT");
      final int _cursorIndexOfKEYREPLYMESSAGENAME = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_REPLY_MESSAGE_NAME");
      final int _cursorIndexOfKEYREPLYMESSAGEIMAGEPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_REPLY_MESSAGE_IMAGE_PATH");
      // No matching rows gives an empty list, not null.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        // Message id read as a long, as in the method above.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.setUSER_MSG_ID(_cursor.getInt(_cursorIndexOfUSERMSGID));
        _item.setKEY_MSG_ID(_cursor.getInt(_cursorIndexOfKEYMSGID));
        final String _tmpUSER_NAME;
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _tmpUSER_NAME = null;
        } else {
          _tmpUSER_NAME = _cursor.getString(_cursorIndexOfUSERNAME);
        }
        _item.setUSER_NAME(_tmpUSER_NAME);
        final boolean _tmpKEY_FROM_USER_ID;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfKEYFROMUSERID);
        _tmpKEY_FROM_USER_ID = _tmp_1 != 0;
        _item.setKEY_FROM_USER_ID(_tmpKEY_FROM_USER_ID);
        final boolean _tmpKEY_TO_USER_ID;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfKEYTOUSERID);
        _tmpKEY_TO_USER_ID = _tmp_2 != 0;
        _item.setKEY_TO_USER_ID(_tmpKEY_TO_USER_ID);
        final String _tmpKEY_MESSAGE_TEXT;
        if (_cursor.isNull(_cursorIndexOfKEYMESSAGETEXT)) {
          _tmpKEY_MESSAGE_TEXT = null;
        } else {
          _tmpKEY_MESSAGE_TEXT = _cursor.getString(_cursorIndexOfKEYMESSAGETEXT);
        }
        _item.setKEY_MESSAGE_TEXT(_tmpKEY_MESSAGE_TEXT);
        final String _tmpKEY_EXTRA_MESSAGE_TEXT;
        if (_cursor.isNull(_cursorIndexOfKEYEXTRAMESSAGETEXT)) {
          _tmpKEY_EXTRA_MESSAGE_TEXT = null;
        } else {
          _tmpKEY_EXTRA_MESSAGE_TEXT = _cursor.getString(_cursorIndexOfKEYEXTRAMESSAGETEXT);
        }
        _item.setKEY_EXTRA_MESSAGE_TEXT(_tmpKEY_EXTRA_MESSAGE_TEXT);
        _item.setKEY_MESSAGE_TYPE(_cursor.getInt(_cursorIndexOfKEYMESSAGETYPE));
        _item.setKEY_MESSAGE_DATE(_cursor.getLong(_cursorIndexOfKEYMESSAGEDATE));
        final String _tmpKEY_IMAGE_VIDEO_PATH;
        if (_cursor.isNull(_cursorIndexOfKEYIMAGEVIDEOPATH)) {
          _tmpKEY_IMAGE_VIDEO_PATH = null;
        } else {
          _tmpKEY_IMAGE_VIDEO_PATH = _cursor.getString(_cursorIndexOfKEYIMAGEVIDEOPATH);
        }
        _item.setKEY_IMAGE_VIDEO_PATH(_tmpKEY_IMAGE_VIDEO_PATH);
        final String _tmpKEY_VIDEO_LENGTH;
        if (_cursor.isNull(_cursorIndexOfKEYVIDEOLENGTH)) {
          _tmpKEY_VIDEO_LENGTH = null;
        } else {
          _tmpKEY_VIDEO_LENGTH = _cursor.getString(_cursorIndexOfKEYVIDEOLENGTH);
        }
        _item.setKEY_VIDEO_LENGTH(_tmpKEY_VIDEO_LENGTH);
        final String _tmpKEY_STICKER_PATH;
        if (_cursor.isNull(_cursorIndexOfKEYSTICKERPATH)) {
          _tmpKEY_STICKER_PATH = null;
        } else {
          _tmpKEY_STICKER_PATH = _cursor.getString(_cursorIndexOfKEYSTICKERPATH);
        }
        _item.setKEY_STICKER_PATH(_tmpKEY_STICKER_PATH);
        final String _tmpKEY_AUDIO_PATH;
        if (_cursor.isNull(_cursorIndexOfKEYAUDIOPATH)) {
          _tmpKEY_AUDIO_PATH = null;
        } else {
          _tmpKEY_AUDIO_PATH = _cursor.getString(_cursorIndexOfKEYAUDIOPATH);
        }
        _item.setKEY_AUDIO_PATH(_tmpKEY_AUDIO_PATH);
        _item.setKEY_AUDIO_TYPE(_cursor.getInt(_cursorIndexOfKEYAUDIOTYPE));
        final String _tmpKEY_AUDIO_DURATION;
        if (_cursor.isNull(_cursorIndexOfKEYAUDIODURATION)) {
          _tmpKEY_AUDIO_DURATION = null;
        } else {
          _tmpKEY_AUDIO_DURATION = _cursor.getString(_cursorIndexOfKEYAUDIODURATION);
        }
        _item.setKEY_AUDIO_DURATION(_tmpKEY_AUDIO_DURATION);
        _item.setKEY_DATE_DIVIDER(_cursor.getLong(_cursorIndexOfKEYDATEDIVIDER));
        final String _tmpKEY_TEXT_DIVIDER;
        if (_cursor.isNull(_cursorIndexOfKEYTEXTDIVIDER)) {
          _tmpKEY_TEXT_DIVIDER = null;
        } else {
          _tmpKEY_TEXT_DIVIDER = _cursor.getString(_cursorIndexOfKEYTEXTDIVIDER);
        }
        _item.setKEY_TEXT_DIVIDER(_tmpKEY_TEXT_DIVIDER);
        _item.setKEY_MESSAGE_STATUS(_cursor.getInt(_cursorIndexOfKEYMESSAGESTATUS));
        final boolean _tmpKEY_MESSAGE_STAR;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfKEYMESSAGESTAR);
        _tmpKEY_MESSAGE_STAR = _tmp_3 != 0;
        _item.setKEY_MESSAGE_STAR(_tmpKEY_MESSAGE_STAR);
        final boolean _tmpKEY_EMPTY_MESSAGE;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfKEYEMPTYMESSAGE);
        _tmpKEY_EMPTY_MESSAGE = _tmp_4 != 0;
        _item.setKEY_EMPTY_MESSAGE(_tmpKEY_EMPTY_MESSAGE);
        final String _tmpKEY_RECEIVE_NAME;
        if (_cursor.isNull(_cursorIndexOfKEYRECEIVENAME)) {
          _tmpKEY_RECEIVE_NAME = null;
        } else {
          _tmpKEY_RECEIVE_NAME = _cursor.getString(_cursorIndexOfKEYRECEIVENAME);
        }
        _item.setKEY_RECEIVE_NAME(_tmpKEY_RECEIVE_NAME);
        _item.setKEY_RECEIVE_MESSAGE_COLOR(_cursor.getInt(_cursorIndexOfKEYRECEIVEMESSAGECOLOR));
        final boolean _tmpKEY_USER_FIRST_MESSAGE;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfKEYUSERFIRSTMESSAGE);
        // Because the query filtered on this column, every returned message carries the same value
        // here as the firstMessage argument.
        _tmpKEY_USER_FIRST_MESSAGE = _tmp_5 != 0;
        _item.setKEY_USER_FIRST_MESSAGE(_tmpKEY_USER_FIRST_MESSAGE);
        final String _tmpKEY_USER_ENCRYPTION_MESSAGE;
        if (_cursor.isNull(_cursorIndexOfKEYUSERENCRYPTIONMESSAGE)) {
          _tmpKEY_USER_ENCRYPTION_MESSAGE = null;
        } else {
          _tmpKEY_USER_ENCRYPTION_MESSAGE = _cursor.getString(_cursorIndexOfKEYUSERENCRYPTIONMESSAGE);
        }
        _item.setKEY_USER_ENCRYPTION_MESSAGE(_tmpKEY_USER_ENCRYPTION_MESSAGE);
        final boolean _tmpKEY_REPLY_MESSAGE;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfKEYREPLYMESSAGE);
        _tmpKEY_REPLY_MESSAGE = _tmp_6 != 0;
        _item.setKEY_REPLY_MESSAGE(_tmpKEY_REPLY_MESSAGE);
        final boolean _tmpKEY_REPLY_MESSAGE_FROM_SENDER;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfKEYREPLYMESSAGEFROMSENDER);
        _tmpKEY_REPLY_MESSAGE_FROM_SENDER = _tmp_7 != 0;
        _item.setKEY_REPLY_MESSAGE_FROM_SENDER(_tmpKEY_REPLY_MESSAGE_FROM_SENDER);
        _item.setKEY_REPLY_MESSAGE_TYPE(_cursor.getInt(_cursorIndexOfKEYREPLYMESSAGETYPE));
        final String _tmpKEY_REPLY_MESSAGE_TEXT;
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGETEXT)) {
          _tmpKEY_REPLY_MESSAGE_TEXT = null;
        } else {
          _tmpKEY_REPLY_MESSAGE_TEXT = _cursor.getString(_cursorIndexOfKEYREPLYMESSAGETEXT);
        }
        _item.setKEY_REPLY_MESSAGE_TEXT(_tmpKEY_REPLY_MESSAGE_TEXT);
        final String _tmpKEY_REPLY_MESSAGE_NAME;
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGENAME)) {
          _tmpKEY_REPLY_MESSAGE_NAME = null;
        } else {
          _tmpKEY_REPLY_MESSAGE_NAME = _cursor.getString(_cursorIndexOfKEYREPLYMESSAGENAME);
        }
        // Reply name is nullable text, so a NULL column gives a null field.
        _item.setKEY_REPLY_MESSAGE_NAME(_tmpKEY_REPLY_MESSAGE_NAME);
        final String _tmpKEY_REPLY_MESSAGE_IMAGE_PATH;
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGEIMAGEPATH)) {
          _tmpKEY_REPLY_MESSAGE_IMAGE_PATH = null;
        } else {
          _tmpKEY_REPLY_MESSAGE_IMAGE_PATH = _cursor.getString(_cursorIndexOfKEYREPLYMESSAGEIMAGEPATH);
        }
        _item.setKEY_REPLY_MESSAGE_IMAGE_PATH(_tmpKEY_REPLY_MESSAGE_IMAGE_PATH);
        _result.add(_item);
      }
      // The returned list is fully built before the cursor is closed below.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns contacts matching both flags at once; for example status = true and check = false
  // binds 1 and 0 and returns rows stored with USER_STATUS_ADDED 1 and GROUP_CHECK 0.
  @Override
  public List<ContactEntity> findAllContact(final boolean status, final boolean check) {
    // The order of placeholders is USER_STATUS_ADDED then GROUP_CHECK, matching the order of the
    // arguments below.
    final String _sql = "SELECT * FROM ContactEntity WHERE USER_STATUS_ADDED=? AND GROUP_CHECK=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // status is bound first, as 1 or 0.
    final int _tmp = status ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // check is bound second, as 1 or 0, the same encoding insert uses for GROUP_CHECK.
    final int _tmp_1 = check ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    // Runs the two-argument query; the cursor is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
      final int _cursorIndexOfUSERID = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfUSERABOUT = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ABOUT");
      final int _cursorIndexOfUSERPHONENUMBER = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_PHONE_NUMBER");
      final int _cursorIndexOfUSERPROFILEPICTUREPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_PROFILE_PICTURE_PATH");
      final int _cursorIndexOfUSERLASTSEENSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_LAST_SEEN_STATUS");
      final int _cursorIndexOfUSERLASTSEENSTATUSTEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_LAST_SEEN_STATUS_TEXT");
      final int _cursorIndexOfUSERSTATUSADDED = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_STATUS_ADDED");
      final int _cursorIndexOfUSERWALLPAPER = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_WALLPAPER");
      final int _cursorIndexOfGROUPCHECK = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_CHECK");
      final int _cursorIndexOfUSERUNREADCOUNT = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_UNREAD_COUNT");
      final int _cursorIndexOfREADMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "READ_MESSAGE");
      // Empty when no contact has that pair of flag values.
      final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactEntity _item;
        _item = new ContactEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUSER_NAME;
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _tmpUSER_NAME = null;
        } else {
          _tmpUSER_NAME = _cursor.getString(_cursorIndexOfUSERNAME);
        }
        _item.setUSER_NAME(_tmpUSER_NAME);
        _item.setUSER_ID(_cursor.getInt(_cursorIndexOfUSERID));
        final String _tmpUSER_ABOUT;
        if (_cursor.isNull(_cursorIndexOfUSERABOUT)) {
          _tmpUSER_ABOUT = null;
        } else {
          _tmpUSER_ABOUT = _cursor.getString(_cursorIndexOfUSERABOUT);
        }
        _item.setUSER_ABOUT(_tmpUSER_ABOUT);
        final String _tmpUSER_PHONE_NUMBER;
        if (_cursor.isNull(_cursorIndexOfUSERPHONENUMBER)) {
          _tmpUSER_PHONE_NUMBER = null;
        } else {
          _tmpUSER_PHONE_NUMBER = _cursor.getString(_cursorIndexOfUSERPHONENUMBER);
        }
        _item.setUSER_PHONE_NUMBER(_tmpUSER_PHONE_NUMBER);
        final String _tmpUSER_PROFILE_PICTURE_PATH;
        if (_cursor.isNull(_cursorIndexOfUSERPROFILEPICTUREPATH)) {
          _tmpUSER_PROFILE_PICTURE_PATH = null;
        } else {
          _tmpUSER_PROFILE_PICTURE_PATH = _cursor.getString(_cursorIndexOfUSERPROFILEPICTUREPATH);
        }
        _item.setUSER_PROFILE_PICTURE_PATH(_tmpUSER_PROFILE_PICTURE_PATH);
        _item.setUSER_LAST_SEEN_STATUS(_cursor.getInt(_cursorIndexOfUSERLASTSEENSTATUS));
        final String _tmpUSER_LAST_SEEN_STATUS_TEXT;
        if (_cursor.isNull(_cursorIndexOfUSERLASTSEENSTATUSTEXT)) {
          _tmpUSER_LAST_SEEN_STATUS_TEXT = null;
        } else {
          _tmpUSER_LAST_SEEN_STATUS_TEXT = _cursor.getString(_cursorIndexOfUSERLASTSEENSTATUSTEXT);
        }
        _item.setUSER_LAST_SEEN_STATUS_TEXT(_tmpUSER_LAST_SEEN_STATUS_TEXT);
        final boolean _tmpUSER_STATUS_ADDED;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUSERSTATUSADDED);
        // Every returned row already has USER_STATUS_ADDED equal to the status argument, since the
        // query filtered on it.
        _tmpUSER_STATUS_ADDED = _tmp_2 != 0;
        _item.setUSER_STATUS_ADDED(_tmpUSER_STATUS_ADDED);
        final String _tmpUSER_WALLPAPER;
        if (_cursor.isNull(_cursorIndexOfUSERWALLPAPER)) {
          _tmpUSER_WALLPAPER = null;
        } else {
          _tmpUSER_WALLPAPER = _cursor.getString(_cursorIndexOfUSERWALLPAPER);
        }
        _item.setUSER_WALLPAPER(_tmpUSER_WALLPAPER);
        final boolean _tmpGROUP_CHECK;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfGROUPCHECK);
        // Likewise GROUP_CHECK here always equals the check argument.
        _tmpGROUP_CHECK = _tmp_3 != 0;
        _item.setGROUP_CHECK(_tmpGROUP_CHECK);
        _item.setUSER_UNREAD_COUNT(_cursor.getInt(_cursorIndexOfUSERUNREADCOUNT));
        final boolean _tmpREAD_MESSAGE;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfREADMESSAGE);
        _tmpREAD_MESSAGE = _tmp_4 != 0;
        _item.setREAD_MESSAGE(_tmpREAD_MESSAGE);
        _result.add(_item);
      }
      // Copied entities are returned after the loop; the finally block closes the cursor and
      // releases the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one contact by its USER_ID column, not by the table's id, and returns null when no
  // row has that USER_ID.
  @Override
  public ContactEntity loadSingle(final int id) {
    // Filtering on USER_ID means the argument is compared with the stored user id, so passing a
    // value from ContactEntity.id finds a different row or none.
    final String _sql = "SELECT * FROM ContactEntity WHERE USER_ID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound as a long at the single placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened here and closed in the finally block below, on every path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
      final int _cursorIndexOfUSERID = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfUSERABOUT = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ABOUT");
      final int _cursorIndexOfUSERPHONENUMBER = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_PHONE_NUMBER");
      final int _cursorIndexOfUSERPROFILEPICTUREPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_PROFILE_PICTURE_PATH");
      final int _cursorIndexOfUSERLASTSEENSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_LAST_SEEN_STATUS");
      final int _cursorIndexOfUSERLASTSEENSTATUSTEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_LAST_SEEN_STATUS_TEXT");
      final int _cursorIndexOfUSERSTATUSADDED = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_STATUS_ADDED");
      final int _cursorIndexOfUSERWALLPAPER = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_WALLPAPER");
      final int _cursorIndexOfGROUPCHECK = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_CHECK");
      final int _cursorIndexOfUSERUNREADCOUNT = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_UNREAD_COUNT");
      final int _cursorIndexOfREADMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "READ_MESSAGE");
      // Declared final and set on both branches, so every path leaves exactly one value to return.
      final ContactEntity _result;
      // Only the first row is read; if several rows share a USER_ID, the rest are ignored, and
      // with no ORDER BY which one comes first is not fixed by this query.
      if(_cursor.moveToFirst()) {
        _result = new ContactEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUSER_NAME;
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _tmpUSER_NAME = null;
        } else {
          _tmpUSER_NAME = _cursor.getString(_cursorIndexOfUSERNAME);
        }
        _result.setUSER_NAME(_tmpUSER_NAME);
        _result.setUSER_ID(_cursor.getInt(_cursorIndexOfUSERID));
        final String _tmpUSER_ABOUT;
        if (_cursor.isNull(_cursorIndexOfUSERABOUT)) {
          _tmpUSER_ABOUT = null;
        } else {
          _tmpUSER_ABOUT = _cursor.getString(_cursorIndexOfUSERABOUT);
        }
        _result.setUSER_ABOUT(_tmpUSER_ABOUT);
        final String _tmpUSER_PHONE_NUMBER;
        if (_cursor.isNull(_cursorIndexOfUSERPHONENUMBER)) {
          _tmpUSER_PHONE_NUMBER = null;
        } else {
          _tmpUSER_PHONE_NUMBER = _cursor.getString(_cursorIndexOfUSERPHONENUMBER);
        }
        _result.setUSER_PHONE_NUMBER(_tmpUSER_PHONE_NUMBER);
        final String _tmpUSER_PROFILE_PICTURE_PATH;
        if (_cursor.isNull(_cursorIndexOfUSERPROFILEPICTUREPATH)) {
          _tmpUSER_PROFILE_PICTURE_PATH = null;
        } else {
          _tmpUSER_PROFILE_PICTURE_PATH = _cursor.getString(_cursorIndexOfUSERPROFILEPICTUREPATH);
        }
        _result.setUSER_PROFILE_PICTURE_PATH(_tmpUSER_PROFILE_PICTURE_PATH);
        _result.setUSER_LAST_SEEN_STATUS(_cursor.getInt(_cursorIndexOfUSERLASTSEENSTATUS));
        final String _tmpUSER_LAST_SEEN_STATUS_TEXT;
        if (_cursor.isNull(_cursorIndexOfUSERLASTSEENSTATUSTEXT)) {
          _tmpUSER_LAST_SEEN_STATUS_TEXT = null;
        } else {
          _tmpUSER_LAST_SEEN_STATUS_TEXT = _cursor.getString(_cursorIndexOfUSERLASTSEENSTATUSTEXT);
        }
        _result.setUSER_LAST_SEEN_STATUS_TEXT(_tmpUSER_LAST_SEEN_STATUS_TEXT);
        final boolean _tmpUSER_STATUS_ADDED;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUSERSTATUSADDED);
        // Nonzero gives true, as in the list readers.
        _tmpUSER_STATUS_ADDED = _tmp != 0;
        _result.setUSER_STATUS_ADDED(_tmpUSER_STATUS_ADDED);
        final String _tmpUSER_WALLPAPER;
        if (_cursor.isNull(_cursorIndexOfUSERWALLPAPER)) {
          _tmpUSER_WALLPAPER = null;
        } else {
          _tmpUSER_WALLPAPER = _cursor.getString(_cursorIndexOfUSERWALLPAPER);
        }
        _result.setUSER_WALLPAPER(_tmpUSER_WALLPAPER);
        final boolean _tmpGROUP_CHECK;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfGROUPCHECK);
        _tmpGROUP_CHECK = _tmp_1 != 0;
        _result.setGROUP_CHECK(_tmpGROUP_CHECK);
        // Unread count is copied as stored, as in the list readers.
        _result.setUSER_UNREAD_COUNT(_cursor.getInt(_cursorIndexOfUSERUNREADCOUNT));
        final boolean _tmpREAD_MESSAGE;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfREADMESSAGE);
        _tmpREAD_MESSAGE = _tmp_2 != 0;
        _result.setREAD_MESSAGE(_tmpREAD_MESSAGE);
      } else {
        // No row matched, so callers get null and must check for it before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query on both the found and not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: every column here maps directly to an int, long, boolean or String, so
  // no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
