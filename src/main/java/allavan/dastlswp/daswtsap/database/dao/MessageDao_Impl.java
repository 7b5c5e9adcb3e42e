/*
 * Maps rows of the MessageEntity table to MessageEntity objects and back, giving MessageDao its
 * insert, update, delete and query operations over SQLite through Room. Writes go through three
 * entity adapters and one shared statement, all built once in the constructor from the same
 * RoomDatabase. Each write runs in its own transaction, which commits only when the statement
 * finishes without throwing. Reads compile a pooled query, resolve every column index by name,
 * copy each cursor row field by field into a new entity, and always close the cursor and return
 * the query to its pool. Booleans travel as 1 or 0, nullable strings as SQL NULL, and the 31
 * columns keep one fixed order in both insert and update binding.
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

import allavan.dastlswp.daswtsap.database.entities.MessageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unchecked and deprecation warnings are silenced for the whole class. Every public method
 * overrides MessageDao, and all fields are final and assigned once in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // Database that every adapter, shared statement and query here runs against. The transaction
  // calls on it wrap each write.
  private final RoomDatabase __db;

  // Holds the INSERT text and the binder that fills its 31 placeholders from an entity; used only
  // by insert.
  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  // Removes one row per entity, matched on the id column alone; shared by delete and deleteAll.
  private final EntityDeletionOrUpdateAdapter<MessageEntity> __deletionAdapterOfMessageEntity;

  // Rewrites all 31 columns of the row whose id equals the entity's id; used only by update.
  private final EntityDeletionOrUpdateAdapter<MessageEntity> __updateAdapterOfMessageEntity;

  // Table-wide delete with no parameters, kept as a shared statement so repeated deleteAllRows
  // calls can reuse it instead of preparing it again each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRows;

  // Only builds the SQL providers and binders. Nothing in this constructor executes SQL, so
  // problems with the statements surface on the first method that runs one.
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The binder below must fill placeholders in exactly the column order listed in createQuery.
    // Swapping two bind indices would store a value in the wrong column whenever both columns
    // accept that type.
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a fresh entity whose id is still 0 sends
        // NULL for the key column, which SQLite fills with a new rowid when that column is the
        // integer primary key. Any nonzero id is written as given. OR ABORT makes a clash with an
        // existing key throw and undo this statement instead of replacing the row. Several column
        // names end in a space, and that exact spelling must be kept wherever they are named.
        return "INSERT OR ABORT INTO `MessageEntity` (`id`,`USER_MSG_ID`,`KEY_MSG_ID`,`USER_NAME`,`KEY_FROM_USER_ID`,`KEY_TO_USER_ID`,`KEY_MESSAGE_TEXT`,`KEY_EXTRA_MESSAGE_TEXT`,`KEY_MESSAGE_TYPE`,`KEY_MESSAGE_DATE `,`KEY_IMAGE_VIDEO_PATH `,`KEY_VIDEO_LENGTH `,`KEY_STICKER_PATH `,`KEY_AUDIO_PATH `,`KEY_AUDIO_TYPE `,`KEY_AUDIO_DURATION `,`KEY_DATE_DIVIDER`,`KEY_TEXT_DIVIDER`,`KEY_MESSAGE_STATUS`,`KEY_MESSAGE_STAR`,`KEY_EMPTY_MESSAGE`,`KEY_RECEIVE_NAME`,`KEY_RECEIVE_MESSAGE_COLOR`,`KEY_USER_FIRST_MESSAGE`,`KEY_USER_ENCRYPTION_MESSAGE`,`KEY_REPLY_MESSAGE`,`KEY_REPLY_MESSAGE_FROM_SENDER`,`KEY_REPLY_MESSAGE_TYPE`,`KEY_REPLY_MESSAGE_TEXT`,`KEY_REPLY_MESSAGE_NAME`,`KEY_REPLY_MESSAGE_IMAGE_PATH`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // Placeholder 1 receives id as it is, and the SQL's nullif decides what is stored: an id
        // of 0 stores as a newly assigned key, while an id of 57 stores as 57.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getUSER_MSG_ID());
        stmt.bindLong(3, value.getKEY_MSG_ID());
        // bindString does not accept null, so every nullable String is checked first and written
        // as SQL NULL; the readers later turn that NULL back into null.
        if (value.getUSER_NAME() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUSER_NAME());
        }
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
        // readers below treat any nonzero value as true.
        _tmp = value.isKEY_FROM_USER_ID() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isKEY_TO_USER_ID() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getKEY_MESSAGE_TEXT() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getKEY_MESSAGE_TEXT());
        }
        if (value.getKEY_EXTRA_MESSAGE_TEXT() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getKEY_EXTRA_MESSAGE_TEXT());
        }
        // Primitive int and long fields need no null branch because they always carry a number, so
        // a message type of 3 is bound as 3.
        stmt.bindLong(9, value.getKEY_MESSAGE_TYPE());
        // Bound as a long rather than an int, so the full 64-bit value of the date field is kept;
        // the readers fetch it back with getLong.
        stmt.bindLong(10, value.getKEY_MESSAGE_DATE());
        if (value.getKEY_IMAGE_VIDEO_PATH() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKEY_IMAGE_VIDEO_PATH());
        }
        if (value.getKEY_VIDEO_LENGTH() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getKEY_VIDEO_LENGTH());
        }
        if (value.getKEY_STICKER_PATH() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKEY_STICKER_PATH());
        }
        if (value.getKEY_AUDIO_PATH() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getKEY_AUDIO_PATH());
        }
        stmt.bindLong(15, value.getKEY_AUDIO_TYPE());
        if (value.getKEY_AUDIO_DURATION() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getKEY_AUDIO_DURATION());
        }
        // Another long column, bound with bindLong and read back with getLong, so its value is not
        // narrowed to an int on the way in or out.
        stmt.bindLong(17, value.getKEY_DATE_DIVIDER());
        if (value.getKEY_TEXT_DIVIDER() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getKEY_TEXT_DIVIDER());
        }
        stmt.bindLong(19, value.getKEY_MESSAGE_STATUS());
        final int _tmp_2;
        _tmp_2 = value.isKEY_MESSAGE_STAR() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isKEY_EMPTY_MESSAGE() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        if (value.getKEY_RECEIVE_NAME() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getKEY_RECEIVE_NAME());
        }
        // Stored as its plain int value; negative values are stored and read back unchanged
        // through getInt.
        stmt.bindLong(23, value.getKEY_RECEIVE_MESSAGE_COLOR());
        final int _tmp_4;
        _tmp_4 = value.isKEY_USER_FIRST_MESSAGE() ? 1 : 0;
        stmt.bindLong(24, _tmp_4);
        if (value.getKEY_USER_ENCRYPTION_MESSAGE() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getKEY_USER_ENCRYPTION_MESSAGE());
        }
        final int _tmp_5;
        _tmp_5 = value.isKEY_REPLY_MESSAGE() ? 1 : 0;
        stmt.bindLong(26, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isKEY_REPLY_MESSAGE_FROM_SENDER() ? 1 : 0;
        stmt.bindLong(27, _tmp_6);
        stmt.bindLong(28, value.getKEY_REPLY_MESSAGE_TYPE());
        if (value.getKEY_REPLY_MESSAGE_TEXT() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getKEY_REPLY_MESSAGE_TEXT());
        }
        if (value.getKEY_REPLY_MESSAGE_NAME() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getKEY_REPLY_MESSAGE_NAME());
        }
        if (value.getKEY_REPLY_MESSAGE_IMAGE_PATH() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getKEY_REPLY_MESSAGE_IMAGE_PATH());
        }
      }
    };
    // Only the key is bound, so the other fields of the entity passed in can be stale or empty
    // without changing which row is removed.
    this.__deletionAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // A row whose id matches nothing is not an error; the statement simply affects zero rows.
        return "DELETE FROM `MessageEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // id is bound as a long. An entity that still holds 0 can only match a row whose id is
        // exactly 0.
        stmt.bindLong(1, value.id);
      }
    };
    // Binds every column, so fields left at their defaults in the entity overwrite what is stored.
    // Read the row first when only one field should change.
    this.__updateAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes id itself and the WHERE also compares id, both fed from the same
        // entity value, so the key never changes through this statement. OR ABORT makes a
        // constraint failure throw and undo this statement.
        return "UPDATE OR ABORT `MessageEntity` SET `id` = ?,`USER_MSG_ID` = ?,`KEY_MSG_ID` = ?,`USER_NAME` = ?,`KEY_FROM_USER_ID` = ?,`KEY_TO_USER_ID` = ?,`KEY_MESSAGE_TEXT` = ?,`KEY_EXTRA_MESSAGE_TEXT` = ?,`KEY_MESSAGE_TYPE` = ?,`KEY_MESSAGE_DATE ` = ?,`KEY_IMAGE_VIDEO_PATH ` = ?,`KEY_VIDEO_LENGTH ` = ?,`KEY_STICKER_PATH ` = ?,`KEY_AUDIO_PATH ` = ?,`KEY_AUDIO_TYPE ` = ?,`KEY_AUDIO_DURATION ` = ?,`KEY_DATE_DIVIDER` = ?,`KEY_TEXT_DIVIDER` = ?,`KEY_MESSAGE_STATUS` = ?,`KEY_MESSAGE_STAR` = ?,`KEY_EMPTY_MESSAGE` = ?,`KEY_RECEIVE_NAME` = ?,`KEY_RECEIVE_MESSAGE_COLOR` = ?,`KEY_USER_FIRST_MESSAGE` = ?,`KEY_USER_ENCRYPTION_MESSAGE` = ?,`KEY_REPLY_MESSAGE` = ?,`KEY_REPLY_MESSAGE_FROM_SENDER` = ?,`KEY_REPLY_MESSAGE_TYPE` = ?,`KEY_REPLY_MESSAGE_TEXT` = ?,`KEY_REPLY_MESSAGE_NAME` = ?,`KEY_REPLY_MESSAGE_IMAGE_PATH` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // Placeholders 1 to 31 follow the insert binder's order exactly; only placeholder 32, at
        // the end, is extra.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getUSER_MSG_ID());
        stmt.bindLong(3, value.getKEY_MSG_ID());
        // Same null handling as the insert binder: a null String becomes SQL NULL, so it clears
        // the stored value rather than leaving it as it was.
        if (value.getUSER_NAME() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUSER_NAME());
        }
        final int _tmp;
        _tmp = value.isKEY_FROM_USER_ID() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isKEY_TO_USER_ID() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getKEY_MESSAGE_TEXT() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getKEY_MESSAGE_TEXT());
        }
        if (value.getKEY_EXTRA_MESSAGE_TEXT() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getKEY_EXTRA_MESSAGE_TEXT());
        }
        stmt.bindLong(9, value.getKEY_MESSAGE_TYPE());
        stmt.bindLong(10, value.getKEY_MESSAGE_DATE());
        if (value.getKEY_IMAGE_VIDEO_PATH() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKEY_IMAGE_VIDEO_PATH());
        }
        if (value.getKEY_VIDEO_LENGTH() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getKEY_VIDEO_LENGTH());
        }
        if (value.getKEY_STICKER_PATH() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKEY_STICKER_PATH());
        }
        if (value.getKEY_AUDIO_PATH() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getKEY_AUDIO_PATH());
        }
        stmt.bindLong(15, value.getKEY_AUDIO_TYPE());
        if (value.getKEY_AUDIO_DURATION() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getKEY_AUDIO_DURATION());
        }
        stmt.bindLong(17, value.getKEY_DATE_DIVIDER());
        if (value.getKEY_TEXT_DIVIDER() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getKEY_TEXT_DIVIDER());
        }
        stmt.bindLong(19, value.getKEY_MESSAGE_STATUS());
        final int _tmp_2;
        _tmp_2 = value.isKEY_MESSAGE_STAR() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isKEY_EMPTY_MESSAGE() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        if (value.getKEY_RECEIVE_NAME() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getKEY_RECEIVE_NAME());
        }
        stmt.bindLong(23, value.getKEY_RECEIVE_MESSAGE_COLOR());
        final int _tmp_4;
        _tmp_4 = value.isKEY_USER_FIRST_MESSAGE() ? 1 : 0;
        stmt.bindLong(24, _tmp_4);
        if (value.getKEY_USER_ENCRYPTION_MESSAGE() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getKEY_USER_ENCRYPTION_MESSAGE());
        }
        final int _tmp_5;
        _tmp_5 = value.isKEY_REPLY_MESSAGE() ? 1 : 0;
        stmt.bindLong(26, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isKEY_REPLY_MESSAGE_FROM_SENDER() ? 1 : 0;
        stmt.bindLong(27, _tmp_6);
        stmt.bindLong(28, value.getKEY_REPLY_MESSAGE_TYPE());
        if (value.getKEY_REPLY_MESSAGE_TEXT() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getKEY_REPLY_MESSAGE_TEXT());
        }
        if (value.getKEY_REPLY_MESSAGE_NAME() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getKEY_REPLY_MESSAGE_NAME());
        }
        if (value.getKEY_REPLY_MESSAGE_IMAGE_PATH() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getKEY_REPLY_MESSAGE_IMAGE_PATH());
        }
        // Placeholder 32 is the WHERE key. For example, an entity with id 12 runs SET id = 12, ...
        // WHERE id = 12 and touches at most that one row.
        stmt.bindLong(32, value.id);
      }
    };
    // acquire hands out a statement built from createQuery, and release gives it back;
    // deleteAllRows pairs the two in try/finally.
    this.__preparedStmtOfDeleteAllRows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause, every row of the table is removed.
        final String _query = "DELETE FROM MessageEntity";
        return _query;
      }
    };
  }

  // Inserts one entity and returns the rowid SQLite reports for it, which for an id of 0 is the
  // newly assigned key. Callers that need that key read it from the return value.
  @Override
  public long insert(final MessageEntity task) {
    // Rejects the call when it is made from inside a suspending transaction context, where this
    // blocking call is not allowed. It runs before beginTransaction, so nothing is opened when it
    // throws.
    __db.assertNotSuspendingTransaction();
    // If a transaction is already open on this thread, this one nests inside it, and the outer
    // transaction decides the final commit or rollback.
    __db.beginTransaction();
    try {
      // Binds the entity, runs the insert and returns the row id. A constraint failure throws here
      // and skips setTransactionSuccessful.
      long _result = __insertionAdapterOfMessageEntity.insertAndReturnId(task);
      // Marks the work for commit. It must come after the statement and before endTransaction,
      // otherwise endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path: it commits when the work was marked successful and rolls back
      // otherwise, so an exception never leaves the transaction open.
      __db.endTransaction();
    }
  }

  // Deletes the row keyed by the entity's id inside its own transaction; the number of rows
  // removed is not reported.
  @Override
  public void delete(final MessageEntity task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and executes the DELETE; its affected-row count is dropped here.
      __deletionAdapterOfMessageEntity.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed entity by id, all in one transaction, so either every delete is kept or,
  // if one throws, all are rolled back.
  @Override
  public int deleteAll(final List<MessageEntity> task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the DELETE once per entity and sums the affected rows. For example,
      // ids 4, 4 and 9, where rows 4 and 9 exist, give 1 + 0 + 1 = 2.
      _total += __deletionAdapterOfMessageEntity.handleMultiple(task);
      __db.setTransactionSuccessful();
      // An empty list runs no statement and returns 0.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the row with the same id using every field of the entity, in one transaction. A
  // missing row is not inserted.
  @Override
  public void update(final MessageEntity task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows, which is 0 when no row has this id, is discarded, so callers
      // cannot tell an update that matched nothing from one that did.
      __updateAdapterOfMessageEntity.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table in one transaction. Unlike delete, it needs no entity and ignores ids
  // entirely.
  @Override
  public void deleteAllRows() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and released only after it closes, so it
    // stays owned by this call for the whole write.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRows.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of deleted rows, but that count is not passed on.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, inside finally, so the shared statement goes back even when
      // the delete throws. Skipping this would leave it checked out.
      __preparedStmtOfDeleteAllRows.release(_stmt);
    }
  }

  // Reads every row into a new list in the order the cursor yields them. The query has no ORDER
  // BY, so the SQL does not fix that order.
  @Override
  public List<MessageEntity> getAll() {
    final String _sql = "SELECT * FROM MessageEntity";
    // Takes a pooled query object sized for zero arguments. It must be released once the cursor is
    // done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor first and without a cancellation signal, so the
    // loop below reads rows straight from this cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once per call, before the loop, and reused for every row. A
      // name missing from the result throws IllegalArgumentException, and the finally block still
      // closes the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUSERMSGID = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_MSG_ID");
      final int _cursorIndexOfKEYMSGID = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MSG_ID");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
      final int _cursorIndexOfKEYFROMUSERID = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_FROM_USER_ID");
      final int _cursorIndexOfKEYTOUSERID = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_TO_USER_ID");
      final int _cursorIndexOfKEYMESSAGETEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MESSAGE_TEXT");
      final int _cursorIndexOfKEYEXTRAMESSAGETEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_EXTRA_MESSAGE_TEXT");
      final int _cursorIndexOfKEYMESSAGETYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MESSAGE_TYPE");
      // The lookup string must match the stored column name exactly, trailing space included, as
      // the INSERT and UPDATE text spell it; a name without the space would not be found.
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
      // Sized to the row count up front. An empty table gives an empty list, never null.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one, and the
      // loop ends when the rows run out.
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        // id is read as a long and written straight to the public field, while the other columns
        // go through setters.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.setUSER_MSG_ID(_cursor.getInt(_cursorIndexOfUSERMSGID));
        _item.setKEY_MSG_ID(_cursor.getInt(_cursorIndexOfKEYMSGID));
        // Nullable text columns are checked with isNull, so a SQL NULL becomes a Java null
        // explicitly instead of depending on what getString returns for it.
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _item.setUSER_NAME(null);
        } else {
          _item.setUSER_NAME(_cursor.getString(_cursorIndexOfUSERNAME));
        }
        final int _tmp;
        // The stored 1 or 0 is turned back into a boolean with != 0, so 1 reads as true and 0 as
        // false; any other nonzero number also reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfKEYFROMUSERID);
        _item.setKEY_FROM_USER_ID(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfKEYTOUSERID);
        _item.setKEY_TO_USER_ID(_tmp_1 != 0);
        if (_cursor.isNull(_cursorIndexOfKEYMESSAGETEXT)) {
          _item.setKEY_MESSAGE_TEXT(null);
        } else {
          _item.setKEY_MESSAGE_TEXT(_cursor.getString(_cursorIndexOfKEYMESSAGETEXT));
        }
        if (_cursor.isNull(_cursorIndexOfKEYEXTRAMESSAGETEXT)) {
          _item.setKEY_EXTRA_MESSAGE_TEXT(null);
        } else {
          _item.setKEY_EXTRA_MESSAGE_TEXT(_cursor.getString(_cursorIndexOfKEYEXTRAMESSAGETEXT));
        }
        // Numeric columns have no isNull check, because the setters take primitives and cannot
        // hold null.
        _item.setKEY_MESSAGE_TYPE(_cursor.getInt(_cursorIndexOfKEYMESSAGETYPE));
        // The date is read with getLong, matching the bindLong used when writing, so values beyond
        // the int range survive the round trip.
        _item.setKEY_MESSAGE_DATE(_cursor.getLong(_cursorIndexOfKEYMESSAGEDATE));
        if (_cursor.isNull(_cursorIndexOfKEYIMAGEVIDEOPATH)) {
          _item.setKEY_IMAGE_VIDEO_PATH(null);
        } else {
          _item.setKEY_IMAGE_VIDEO_PATH(_cursor.getString(_cursorIndexOfKEYIMAGEVIDEOPATH));
        }
        if (_cursor.isNull(_cursorIndexOfKEYVIDEOLENGTH)) {
          _item.setKEY_VIDEO_LENGTH(null);
        } else {
          _item.setKEY_VIDEO_LENGTH(_cursor.getString(_cursorIndexOfKEYVIDEOLENGTH));
        }
        if (_cursor.isNull(_cursorIndexOfKEYSTICKERPATH)) {
          _item.setKEY_STICKER_PATH(null);
        } else {
          _item.setKEY_STICKER_PATH(_cursor.getString(_cursorIndexOfKEYSTICKERPATH));
        }
        if (_cursor.isNull(_cursorIndexOfKEYAUDIOPATH)) {
          _item.setKEY_AUDIO_PATH(null);
        } else {
          _item.setKEY_AUDIO_PATH(_cursor.getString(_cursorIndexOfKEYAUDIOPATH));
        }
        _item.setKEY_AUDIO_TYPE(_cursor.getInt(_cursorIndexOfKEYAUDIOTYPE));
        if (_cursor.isNull(_cursorIndexOfKEYAUDIODURATION)) {
          _item.setKEY_AUDIO_DURATION(null);
        } else {
          _item.setKEY_AUDIO_DURATION(_cursor.getString(_cursorIndexOfKEYAUDIODURATION));
        }
        _item.setKEY_DATE_DIVIDER(_cursor.getLong(_cursorIndexOfKEYDATEDIVIDER));
        if (_cursor.isNull(_cursorIndexOfKEYTEXTDIVIDER)) {
          _item.setKEY_TEXT_DIVIDER(null);
        } else {
          _item.setKEY_TEXT_DIVIDER(_cursor.getString(_cursorIndexOfKEYTEXTDIVIDER));
        }
        _item.setKEY_MESSAGE_STATUS(_cursor.getInt(_cursorIndexOfKEYMESSAGESTATUS));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfKEYMESSAGESTAR);
        _item.setKEY_MESSAGE_STAR(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfKEYEMPTYMESSAGE);
        _item.setKEY_EMPTY_MESSAGE(_tmp_3 != 0);
        if (_cursor.isNull(_cursorIndexOfKEYRECEIVENAME)) {
          _item.setKEY_RECEIVE_NAME(null);
        } else {
          _item.setKEY_RECEIVE_NAME(_cursor.getString(_cursorIndexOfKEYRECEIVENAME));
        }
        _item.setKEY_RECEIVE_MESSAGE_COLOR(_cursor.getInt(_cursorIndexOfKEYRECEIVEMESSAGECOLOR));
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfKEYUSERFIRSTMESSAGE);
        _item.setKEY_USER_FIRST_MESSAGE(_tmp_4 != 0);
        if (_cursor.isNull(_cursorIndexOfKEYUSERENCRYPTIONMESSAGE)) {
          _item.setKEY_USER_ENCRYPTION_MESSAGE(null);
        } else {
          _item.setKEY_USER_ENCRYPTION_MESSAGE(_cursor.getString(_cursorIndexOfKEYUSERENCRYPTIONMESSAGE));
        }
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfKEYREPLYMESSAGE);
        _item.setKEY_REPLY_MESSAGE(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfKEYREPLYMESSAGEFROMSENDER);
        _item.setKEY_REPLY_MESSAGE_FROM_SENDER(_tmp_6 != 0);
        _item.setKEY_REPLY_MESSAGE_TYPE(_cursor.getInt(_cursorIndexOfKEYREPLYMESSAGETYPE));
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGETEXT)) {
          _item.setKEY_REPLY_MESSAGE_TEXT(null);
        } else {
          _item.setKEY_REPLY_MESSAGE_TEXT(_cursor.getString(_cursorIndexOfKEYREPLYMESSAGETEXT));
        }
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGENAME)) {
          _item.setKEY_REPLY_MESSAGE_NAME(null);
        } else {
          _item.setKEY_REPLY_MESSAGE_NAME(_cursor.getString(_cursorIndexOfKEYREPLYMESSAGENAME));
        }
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGEIMAGEPATH)) {
          _item.setKEY_REPLY_MESSAGE_IMAGE_PATH(null);
        } else {
          _item.setKEY_REPLY_MESSAGE_IMAGE_PATH(_cursor.getString(_cursorIndexOfKEYREPLYMESSAGEIMAGEPATH));
        }
        // Each row gets its own new entity, so changing one returned object never affects another.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both calls sit in finally, so they
      // run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a row by its id column and returns it, or null when no row has that id.
  @Override
  public MessageEntity loadSingle(final int id) {
    final String _sql = "SELECT * FROM MessageEntity WHERE id=?";
    // Pooled query with one argument slot, filled with the id below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id widens to long for binding. Stored ids above the int range cannot be reached
    // through this method.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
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
      final MessageEntity _result;
      // moveToFirst is false on an empty result, which sends control to the null branch. Only the
      // first row is ever mapped.
      if(_cursor.moveToFirst()) {
        _result = new MessageEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.setUSER_MSG_ID(_cursor.getInt(_cursorIndexOfUSERMSGID));
        _result.setKEY_MSG_ID(_cursor.getInt(_cursorIndexOfKEYMSGID));
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _result.setUSER_NAME(null);
        } else {
          _result.setUSER_NAME(_cursor.getString(_cursorIndexOfUSERNAME));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfKEYFROMUSERID);
        _result.setKEY_FROM_USER_ID(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfKEYTOUSERID);
        _result.setKEY_TO_USER_ID(_tmp_1 != 0);
        if (_cursor.isNull(_cursorIndexOfKEYMESSAGETEXT)) {
          _result.setKEY_MESSAGE_TEXT(null);
        } else {
          _result.setKEY_MESSAGE_TEXT(_cursor.getString(_cursorIndexOfKEYMESSAGETEXT));
        }
        if (_cursor.isNull(_cursorIndexOfKEYEXTRAMESSAGETEXT)) {
          _result.setKEY_EXTRA_MESSAGE_TEXT(null);
        } else {
          _result.setKEY_EXTRA_MESSAGE_TEXT(_cursor.getString(_cursorIndexOfKEYEXTRAMESSAGETEXT));
        }
        _result.setKEY_MESSAGE_TYPE(_cursor.getInt(_cursorIndexOfKEYMESSAGETYPE));
        _result.setKEY_MESSAGE_DATE(_cursor.getLong(_cursorIndexOfKEYMESSAGEDATE));
        if (_cursor.isNull(_cursorIndexOfKEYIMAGEVIDEOPATH)) {
          _result.setKEY_IMAGE_VIDEO_PATH(null);
        } else {
          _result.setKEY_IMAGE_VIDEO_PATH(_cursor.getString(_cursorIndexOfKEYIMAGEVIDEOPATH));
        }
        if (_cursor.isNull(_cursorIndexOfKEYVIDEOLENGTH)) {
          _result.setKEY_VIDEO_LENGTH(null);
        } else {
          _result.setKEY_VIDEO_LENGTH(_cursor.getString(_cursorIndexOfKEYVIDEOLENGTH));
        }
        if (_cursor.isNull(_cursorIndexOfKEYSTICKERPATH)) {
          _result.setKEY_STICKER_PATH(null);
        } else {
          _result.setKEY_STICKER_PATH(_cursor.getString(_cursorIndexOfKEYSTICKERPATH));
        }
        if (_cursor.isNull(_cursorIndexOfKEYAUDIOPATH)) {
          _result.setKEY_AUDIO_PATH(null);
        } else {
          _result.setKEY_AUDIO_PATH(_cursor.getString(_cursorIndexOfKEYAUDIOPATH));
        }
        _result.setKEY_AUDIO_TYPE(_cursor.getInt(_cursorIndexOfKEYAUDIOTYPE));
        if (_cursor.isNull(_cursorIndexOfKEYAUDIODURATION)) {
          _result.setKEY_AUDIO_DURATION(null);
        } else {
          _result.setKEY_AUDIO_DURATION(_cursor.getString(_cursorIndexOfKEYAUDIODURATION));
        }
        _result.setKEY_DATE_DIVIDER(_cursor.getLong(_cursorIndexOfKEYDATEDIVIDER));
        if (_cursor.isNull(_cursorIndexOfKEYTEXTDIVIDER)) {
          _result.setKEY_TEXT_DIVIDER(null);
        } else {
          _result.setKEY_TEXT_DIVIDER(_cursor.getString(_cursorIndexOfKEYTEXTDIVIDER));
        }
        _result.setKEY_MESSAGE_STATUS(_cursor.getInt(_cursorIndexOfKEYMESSAGESTATUS));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfKEYMESSAGESTAR);
        _result.setKEY_MESSAGE_STAR(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfKEYEMPTYMESSAGE);
        _result.setKEY_EMPTY_MESSAGE(_tmp_3 != 0);
        if (_cursor.isNull(_cursorIndexOfKEYRECEIVENAME)) {
          _result.setKEY_RECEIVE_NAME(null);
        } else {
          _result.setKEY_RECEIVE_NAME(_cursor.getString(_cursorIndexOfKEYRECEIVENAME));
        }
        _result.setKEY_RECEIVE_MESSAGE_COLOR(_cursor.getInt(_cursorIndexOfKEYRECEIVEMESSAGECOLOR));
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfKEYUSERFIRSTMESSAGE);
        _result.setKEY_USER_FIRST_MESSAGE(_tmp_4 != 0);
        if (_cursor.isNull(_cursorIndexOfKEYUSERENCRYPTIONMESSAGE)) {
          _result.setKEY_USER_ENCRYPTION_MESSAGE(null);
        } else {
          _result.setKEY_USER_ENCRYPTION_MESSAGE(_cursor.getString(_cursorIndexOfKEYUSERENCRYPTIONMESSAGE));
        }
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfKEYREPLYMESSAGE);
        _result.setKEY_REPLY_MESSAGE(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfKEYREPLYMESSAGEFROMSENDER);
        _result.setKEY_REPLY_MESSAGE_FROM_SENDER(_tmp_6 != 0);
        _result.setKEY_REPLY_MESSAGE_TYPE(_cursor.getInt(_cursorIndexOfKEYREPLYMESSAGETYPE));
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGETEXT)) {
          _result.setKEY_REPLY_MESSAGE_TEXT(null);
        } else {
          _result.setKEY_REPLY_MESSAGE_TEXT(_cursor.getString(_cursorIndexOfKEYREPLYMESSAGETEXT));
        }
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGENAME)) {
          _result.setKEY_REPLY_MESSAGE_NAME(null);
        } else {
          _result.setKEY_REPLY_MESSAGE_NAME(_cursor.getString(_cursorIndexOfKEYREPLYMESSAGENAME));
        }
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGEIMAGEPATH)) {
          _result.setKEY_REPLY_MESSAGE_IMAGE_PATH(null);
        } else {
          _result.setKEY_REPLY_MESSAGE_IMAGE_PATH(_cursor.getString(_cursorIndexOfKEYREPLYMESSAGEIMAGEPATH));
        }
      } else {
        // When no row matches, the method returns null rather than throwing, so callers must check
        // the result before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor closes on every path, including the null
      // result.
      _statement.release();
    }
  }

  // Uses the same mapping as loadSingle, but filters on USER_MSG_ID instead of id.
  @Override
  public MessageEntity loadSingleUserMessage(final int id) {
    // The parameter is named id, but it is compared against USER_MSG_ID, and nothing in this query
    // limits the match to one row.
    final String _sql = "SELECT * FROM MessageEntity WHERE USER_MSG_ID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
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
      final MessageEntity _result;
      // When several rows share the same USER_MSG_ID, only the first one the cursor returns is
      // mapped, and without ORDER BY the SQL does not fix which one that is.
      if(_cursor.moveToFirst()) {
        _result = new MessageEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.setUSER_MSG_ID(_cursor.getInt(_cursorIndexOfUSERMSGID));
        _result.setKEY_MSG_ID(_cursor.getInt(_cursorIndexOfKEYMSGID));
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _result.setUSER_NAME(null);
        } else {
          _result.setUSER_NAME(_cursor.getString(_cursorIndexOfUSERNAME));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfKEYFROMUSERID);
        _result.setKEY_FROM_USER_ID(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfKEYTOUSERID);
        _result.setKEY_TO_USER_ID(_tmp_1 != 0);
        if (_cursor.isNull(_cursorIndexOfKEYMESSAGETEXT)) {
          _result.setKEY_MESSAGE_TEXT(null);
        } else {
          _result.setKEY_MESSAGE_TEXT(_cursor.getString(_cursorIndexOfKEYMESSAGETEXT));
        }
        if (_cursor.isNull(_cursorIndexOfKEYEXTRAMESSAGETEXT)) {
          _result.setKEY_EXTRA_MESSAGE_TEXT(null);
        } else {
          _result.setKEY_EXTRA_MESSAGE_TEXT(_cursor.getString(_cursorIndexOfKEYEXTRAMESSAGETEXT));
        }
        _result.setKEY_MESSAGE_TYPE(_cursor.getInt(_cursorIndexOfKEYMESSAGETYPE));
        _result.setKEY_MESSAGE_DATE(_cursor.getLong(_cursorIndexOfKEYMESSAGEDATE));
        if (_cursor.isNull(_cursorIndexOfKEYIMAGEVIDEOPATH)) {
          _result.setKEY_IMAGE_VIDEO_PATH(null);
        } else {
          _result.setKEY_IMAGE_VIDEO_PATH(_cursor.getString(_cursorIndexOfKEYIMAGEVIDEOPATH));
        }
        if (_cursor.isNull(_cursorIndexOfKEYVIDEOLENGTH)) {
          _result.setKEY_VIDEO_LENGTH(null);
        } else {
          _result.setKEY_VIDEO_LENGTH(_cursor.getString(_cursorIndexOfKEYVIDEOLENGTH));
        }
        if (_cursor.isNull(_cursorIndexOfKEYSTICKERPATH)) {
          _result.setKEY_STICKER_PATH(null);
        } else {
          _result.setKEY_STICKER_PATH(_cursor.getString(_cursorIndexOfKEYSTICKERPATH));
        }
        if (_cursor.isNull(_cursorIndexOfKEYAUDIOPATH)) {
          _result.setKEY_AUDIO_PATH(null);
        } else {
          _result.setKEY_AUDIO_PATH(_cursor.getString(_cursorIndexOfKEYAUDIOPATH));
        }
        _result.setKEY_AUDIO_TYPE(_cursor.getInt(_cursorIndexOfKEYAUDIOTYPE));
        if (_cursor.isNull(_cursorIndexOfKEYAUDIODURATION)) {
          _result.setKEY_AUDIO_DURATION(null);
        } else {
          _result.setKEY_AUDIO_DURATION(_cursor.getString(_cursorIndexOfKEYAUDIODURATION));
        }
        _result.setKEY_DATE_DIVIDER(_cursor.getLong(_cursorIndexOfKEYDATEDIVIDER));
        if (_cursor.isNull(_cursorIndexOfKEYTEXTDIVIDER)) {
          _result.setKEY_TEXT_DIVIDER(null);
        } else {
          _result.setKEY_TEXT_DIVIDER(_cursor.getString(_cursorIndexOfKEYTEXTDIVIDER));
        }
        _result.setKEY_MESSAGE_STATUS(_cursor.getInt(_cursorIndexOfKEYMESSAGESTATUS));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfKEYMESSAGESTAR);
        _result.setKEY_MESSAGE_STAR(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfKEYEMPTYMESSAGE);
        _result.setKEY_EMPTY_MESSAGE(_tmp_3 != 0);
        if (_cursor.isNull(_cursorIndexOfKEYRECEIVENAME)) {
          _result.setKEY_RECEIVE_NAME(null);
        } else {
          _result.setKEY_RECEIVE_NAME(_cursor.getString(_cursorIndexOfKEYRECEIVENAME));
        }
        _result.setKEY_RECEIVE_MESSAGE_COLOR(_cursor.getInt(_cursorIndexOfKEYRECEIVEMESSAGECOLOR));
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfKEYUSERFIRSTMESSAGE);
        _result.setKEY_USER_FIRST_MESSAGE(_tmp_4 != 0);
        if (_cursor.isNull(_cursorIndexOfKEYUSERENCRYPTIONMESSAGE)) {
          _result.setKEY_USER_ENCRYPTION_MESSAGE(null);
        } else {
          _result.setKEY_USER_ENCRYPTION_MESSAGE(_cursor.getString(_cursorIndexOfKEYUSERENCRYPTIONMESSAGE));
        }
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfKEYREPLYMESSAGE);
        _result.setKEY_REPLY_MESSAGE(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfKEYREPLYMESSAGEFROMSENDER);
        _result.setKEY_REPLY_MESSAGE_FROM_SENDER(_tmp_6 != 0);
        _result.setKEY_REPLY_MESSAGE_TYPE(_cursor.getInt(_cursorIndexOfKEYREPLYMESSAGETYPE));
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGETEXT)) {
          _result.setKEY_REPLY_MESSAGE_TEXT(null);
        } else {
          _result.setKEY_REPLY_MESSAGE_TEXT(_cursor.getString(_cursorIndexOfKEYREPLYMESSAGETEXT));
        }
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGENAME)) {
          _result.setKEY_REPLY_MESSAGE_NAME(null);
        } else {
          _result.setKEY_REPLY_MESSAGE_NAME(_cursor.getString(_cursorIndexOfKEYREPLYMESSAGENAME));
        }
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGEIMAGEPATH)) {
          _result.setKEY_REPLY_MESSAGE_IMAGE_PATH(null);
        } else {
          _result.setKEY_REPLY_MESSAGE_IMAGE_PATH(_cursor.getString(_cursorIndexOfKEYREPLYMESSAGEIMAGEPATH));
        }
      } else {
        // Returns null when no row carries that USER_MSG_ID, just as an empty result does in
        // loadSingle.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose KEY_USER_FIRST_MESSAGE flag equals check, using the same per-row
  // mapping as the unfiltered getAll.
  @Override
  public List<MessageEntity> getAll(final boolean check) {
    // Compares the stored integer with a bound 1 or 0, so the test is an exact numeric match
    // rather than a truth test.
    final String _sql = "SELECT * FROM MessageEntity WHERE KEY_USER_FIRST_MESSAGE=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // check becomes 1 or 0 before binding. For example, a row holding 1 matches getAll(true),
    // while a row holding 2 would read back as true yet match neither getAll(true) nor
    // getAll(false). Rows written through this DAO only ever hold 1 or 0.
    _tmp = check ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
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
      // An empty list, not null, is returned when no row has the requested flag value.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.setUSER_MSG_ID(_cursor.getInt(_cursorIndexOfUSERMSGID));
        _item.setKEY_MSG_ID(_cursor.getInt(_cursorIndexOfKEYMSGID));
        if (_cursor.isNull(_cursorIndexOfUSERNAME)) {
          _item.setUSER_NAME(null);
        } else {
          _item.setUSER_NAME(_cursor.getString(_cursorIndexOfUSERNAME));
        }
        // The temporary names shift by one here because _tmp already holds the bound argument. The
        // columns are still read in the same order as in the other readers.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfKEYFROMUSERID);
        _item.setKEY_FROM_USER_ID(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfKEYTOUSERID);
        _item.setKEY_TO_USER_ID(_tmp_2 != 0);
        if (_cursor.isNull(_cursorIndexOfKEYMESSAGETEXT)) {
          _item.setKEY_MESSAGE_TEXT(null);
        } else {
          _item.setKEY_MESSAGE_TEXT(_cursor.getString(_cursorIndexOfKEYMESSAGETEXT));
        }
        if (_cursor.isNull(_cursorIndexOfKEYEXTRAMESSAGETEXT)) {
          _item.setKEY_EXTRA_MESSAGE_TEXT(null);
        } else {
          _item.setKEY_EXTRA_MESSAGE_TEXT(_cursor.getString(_cursorIndexOfKEYEXTRAMESSAGETEXT));
        }
        _item.setKEY_MESSAGE_TYPE(_cursor.getInt(_cursorIndexOfKEYMESSAGETYPE));
        _item.setKEY_MESSAGE_DATE(_cursor.getLong(_cursorIndexOfKEYMESSAGEDATE));
        if (_cursor.isNull(_cursorIndexOfKEYIMAGEVIDEOPATH)) {
          _item.setKEY_IMAGE_VIDEO_PATH(null);
        } else {
          _item.setKEY_IMAGE_VIDEO_PATH(_cursor.getString(_cursorIndexOfKEYIMAGEVIDEOPATH));
        }
        if (_cursor.isNull(_cursorIndexOfKEYVIDEOLENGTH)) {
          _item.setKEY_VIDEO_LENGTH(null);
        } else {
          _item.setKEY_VIDEO_LENGTH(_cursor.getString(_cursorIndexOfKEYVIDEOLENGTH));
        }
        if (_cursor.isNull(_cursorIndexOfKEYSTICKERPATH)) {
          _item.setKEY_STICKER_PATH(null);
        } else {
          _item.setKEY_STICKER_PATH(_cursor.getString(_cursorIndexOfKEYSTICKERPATH));
        }
        if (_cursor.isNull(_cursorIndexOfKEYAUDIOPATH)) {
          _item.setKEY_AUDIO_PATH(null);
        } else {
          _item.setKEY_AUDIO_PATH(_cursor.getString(_cursorIndexOfKEYAUDIOPATH));
        }
        _item.setKEY_AUDIO_TYPE(_cursor.getInt(_cursorIndexOfKEYAUDIOTYPE));
        if (_cursor.isNull(_cursorIndexOfKEYAUDIODURATION)) {
          _item.setKEY_AUDIO_DURATION(null);
        } else {
          _item.setKEY_AUDIO_DURATION(_cursor.getString(_cursorIndexOfKEYAUDIODURATION));
        }
        _item.setKEY_DATE_DIVIDER(_cursor.getLong(_cursorIndexOfKEYDATEDIVIDER));
        if (_cursor.isNull(_cursorIndexOfKEYTEXTDIVIDER)) {
          _item.setKEY_TEXT_DIVIDER(null);
        } else {
          _item.setKEY_TEXT_DIVIDER(_cursor.getString(_cursorIndexOfKEYTEXTDIVIDER));
        }
        _item.setKEY_MESSAGE_STATUS(_cursor.getInt(_cursorIndexOfKEYMESSAGESTATUS));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfKEYMESSAGESTAR);
        _item.setKEY_MESSAGE_STAR(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfKEYEMPTYMESSAGE);
        _item.setKEY_EMPTY_MESSAGE(_tmp_4 != 0);
        if (_cursor.isNull(_cursorIndexOfKEYRECEIVENAME)) {
          _item.setKEY_RECEIVE_NAME(null);
        } else {
          _item.setKEY_RECEIVE_NAME(_cursor.getString(_cursorIndexOfKEYRECEIVENAME));
        }
        _item.setKEY_RECEIVE_MESSAGE_COLOR(_cursor.getInt(_cursorIndexOfKEYRECEIVEMESSAGECOLOR));
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfKEYUSERFIRSTMESSAGE);
        // For every returned row this flag equals check, since the WHERE matched the stored value
        // exactly against 1 or 0.
        _item.setKEY_USER_FIRST_MESSAGE(_tmp_5 != 0);
        if (_cursor.isNull(_cursorIndexOfKEYUSERENCRYPTIONMESSAGE)) {
          _item.setKEY_USER_ENCRYPTION_MESSAGE(null);
        } else {
          _item.setKEY_USER_ENCRYPTION_MESSAGE(_cursor.getString(_cursorIndexOfKEYUSERENCRYPTIONMESSAGE));
        }
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfKEYREPLYMESSAGE);
        _item.setKEY_REPLY_MESSAGE(_tmp_6 != 0);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfKEYREPLYMESSAGEFROMSENDER);
        _item.setKEY_REPLY_MESSAGE_FROM_SENDER(_tmp_7 != 0);
        _item.setKEY_REPLY_MESSAGE_TYPE(_cursor.getInt(_cursorIndexOfKEYREPLYMESSAGETYPE));
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGETEXT)) {
          _item.setKEY_REPLY_MESSAGE_TEXT(null);
        } else {
          _item.setKEY_REPLY_MESSAGE_TEXT(_cursor.getString(_cursorIndexOfKEYREPLYMESSAGETEXT));
        }
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGENAME)) {
          _item.setKEY_REPLY_MESSAGE_NAME(null);
        } else {
          _item.setKEY_REPLY_MESSAGE_NAME(_cursor.getString(_cursorIndexOfKEYREPLYMESSAGENAME));
        }
        if (_cursor.isNull(_cursorIndexOfKEYREPLYMESSAGEIMAGEPATH)) {
          _item.setKEY_REPLY_MESSAGE_IMAGE_PATH(null);
        } else {
          _item.setKEY_REPLY_MESSAGE_IMAGE_PATH(_cursor.getString(_cursorIndexOfKEYREPLYMESSAGEIMAGEPATH));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to its pool only after the cursor is closed, on both normal and
      // exceptional exits.
      _statement.release();
    }
  }

  // Reports that no type converters are needed, since every field maps directly to an integer or
  // text column, as the binders and readers above show.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns an immutable shared list, so callers must not add to it.
    return Collections.emptyList();
  }
}
