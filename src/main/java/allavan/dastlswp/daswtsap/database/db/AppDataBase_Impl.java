/*
 * The implementation of AppDataBase that Room.databaseBuilder loads by name, written in the form
 * Room's compiler gives it (the compiler is not run, as it would write the kept DAO classes again).
 * createAllTables makes one table per entity with exactly the columns the DAO classes bind and
 * read, names with a trailing space included. Each DAO is made on first use and then kept.
 */
package allavan.dastlswp.daswtsap.database.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import allavan.dastlswp.daswtsap.database.dao.CallDao;
import allavan.dastlswp.daswtsap.database.dao.CallDao_Impl;
import allavan.dastlswp.daswtsap.database.dao.ContactsDao;
import allavan.dastlswp.daswtsap.database.dao.ContactsDao_Impl;
import allavan.dastlswp.daswtsap.database.dao.GroupDao;
import allavan.dastlswp.daswtsap.database.dao.GroupDao_Impl;
import allavan.dastlswp.daswtsap.database.dao.MessageDao;
import allavan.dastlswp.daswtsap.database.dao.MessageDao_Impl;
import allavan.dastlswp.daswtsap.database.dao.RecoverMessageDao;
import allavan.dastlswp.daswtsap.database.dao.RecoverMessageDao_Impl;
import allavan.dastlswp.daswtsap.database.dao.RecoverUserDao;
import allavan.dastlswp.daswtsap.database.dao.RecoverUserDao_Impl;
import allavan.dastlswp.daswtsap.database.dao.UserDao;
import allavan.dastlswp.daswtsap.database.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Each DAO field stays null until its getter first runs; volatile lets a thread that skips the
  // lock still see a fully built DAO written by another thread.
  private volatile ContactsDao _contactsDao;

  private volatile GroupDao _groupDao;

  private volatile MessageDao _messageDao;

  private volatile UserDao _userDao;

  private volatile CallDao _callDao;

  private volatile RecoverUserDao _recoverUserDao;

  private volatile RecoverMessageDao _recoverMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is schema version 1. On every open RoomOpenHelper compares the hash stored in
    // the master table with the first string passed after this delegate, then with the second, so
    // the string createAllTables inserts and the first string here must stay equal.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Java int and boolean fields become INTEGER NOT NULL and String fields nullable TEXT;
        // each id is an autoincrement key, so an insert that leaves id at 0 gets a new row id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `USER_NAME` TEXT, `USER_ID` INTEGER NOT NULL, `USER_ABOUT` TEXT, `USER_PHONE_NUMBER` TEXT, `USER_PROFILE_PICTURE_PATH` TEXT, `USER_LAST_SEEN_STATUS` INTEGER NOT NULL, `USER_LAST_SEEN_STATUS_TEXT` TEXT, `USER_STATUS_ADDED` INTEGER NOT NULL, `USER_WALLPAPER` TEXT, `GROUP_CHECK` INTEGER NOT NULL, `USER_UNREAD_COUNT` INTEGER NOT NULL, `READ_MESSAGE` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The backticks keep the trailing space inside names such as `KEY_MESSAGE_DATE `, so any
        // SQL naming these columns must quote them with the space or SQLite reports no such
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `USER_MSG_ID` INTEGER NOT NULL, `KEY_MSG_ID` INTEGER NOT NULL, `USER_NAME` TEXT, `KEY_FROM_USER_ID` INTEGER NOT NULL, `KEY_TO_USER_ID` INTEGER NOT NULL, `KEY_MESSAGE_TEXT` TEXT, `KEY_EXTRA_MESSAGE_TEXT` TEXT, `KEY_MESSAGE_TYPE` INTEGER NOT NULL, `KEY_MESSAGE_DATE ` INTEGER NOT NULL, `KEY_IMAGE_VIDEO_PATH ` TEXT, `KEY_VIDEO_LENGTH ` TEXT, `KEY_STICKER_PATH ` TEXT, `KEY_AUDIO_PATH ` TEXT, `KEY_AUDIO_TYPE ` INTEGER NOT NULL, `KEY_AUDIO_DURATION ` TEXT, `KEY_DATE_DIVIDER` INTEGER NOT NULL, `KEY_TEXT_DIVIDER` TEXT, `KEY_MESSAGE_STATUS` INTEGER NOT NULL, `KEY_MESSAGE_STAR` INTEGER NOT NULL, `KEY_EMPTY_MESSAGE` INTEGER NOT NULL, `KEY_RECEIVE_NAME` TEXT, `KEY_RECEIVE_MESSAGE_COLOR` INTEGER NOT NULL, `KEY_USER_FIRST_MESSAGE` INTEGER NOT NULL, `KEY_USER_ENCRYPTION_MESSAGE` TEXT, `KEY_REPLY_MESSAGE` INTEGER NOT NULL, `KEY_REPLY_MESSAGE_FROM_SENDER` INTEGER NOT NULL, `KEY_REPLY_MESSAGE_TYPE` INTEGER NOT NULL, `KEY_REPLY_MESSAGE_TEXT` TEXT, `KEY_REPLY_MESSAGE_NAME` TEXT, `KEY_REPLY_MESSAGE_IMAGE_PATH` TEXT)");
        // The table is spelled GroupUserEnitity here and in the drop, delete and tracker lists
        // below; all four places must use the same spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupUserEnitity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `GROUP_USER_NAME` TEXT, `GROUP_USER_ID` INTEGER NOT NULL, `GROUP_USER_ABOUT` TEXT, `GROUP_USER_PROFILE_PATH` TEXT, `GROUP_USER_ADMIN` INTEGER NOT NULL, `GROUP_USER_COLOR` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `USER_ID` INTEGER NOT NULL, `USER_NAME` TEXT, `IS_LOCK` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CallEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `USER_NAME` TEXT, `USER_ID` INTEGER NOT NULL, `USER_PROFILE_PATH` TEXT, `USER_CALL_STATUS` INTEGER NOT NULL, `USER_CALL_TIME` TEXT, `USER_CALL_TYPE` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecoverMessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `MESSAGE_ID` INTEGER NOT NULL, `USER_NAME` TEXT, `MESSAGE` TEXT, `MESSAGE_TIME` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecoverUserEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `USER_ID` INTEGER NOT NULL, `USER_NAME` TEXT, `IS_GROUP` INTEGER NOT NULL)");
        // The master table and its hash row are written in the same creation pass as the entity
        // tables, so a new file passes the hash check on its first open.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery("8a1c5e0f3b7d4c2e9f6a1b3d5c7e9f10"));
      }

      // Lists the same eight tables as createAllTables, so a drop followed by createAllTables
      // rebuilds the whole schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ContactEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupUserEnitity`");
        _db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CallEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `RecoverMessageEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `RecoverUserEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the Room builder and is null when none were
        // added; DatabaseClient adds none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored and the invalidation tracker bound to this connection before any
        // user callback runs, so the callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room removes its FTS sync triggers before any migration; this schema declares no FTS
        // tables, so onPostMigrate has nothing to restore.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
      // Schema version 1 has no migration, so Room never asks for onValidateSchema.
    }, "8a1c5e0f3b7d4c2e9f6a1b3d5c7e9f10", "0e9f7c5d3b1a6f9e2c4d7b3f0e5c1a8b");
    // The helper opens the file under configuration.name, the WAToolbox.db that DatabaseClient
    // passes, with the Room callback above handling create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified only for table names in this list, which must match the created
    // tables exactly.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ContactEntity","GroupEntity","MessageEntity","GroupUserEnitity","UserEntity","CallEntity","RecoverMessageEntity","RecoverUserEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed on the builder, which
    // DatabaseClient does not do.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes share one transaction, so a failure part way leaves every table as it
      // was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ContactEntity`");
      _db.execSQL("DELETE FROM `GroupEntity`");
      _db.execSQL("DELETE FROM `MessageEntity`");
      _db.execSQL("DELETE FROM `GroupUserEnitity`");
      _db.execSQL("DELETE FROM `UserEntity`");
      _db.execSQL("DELETE FROM `CallEntity`");
      _db.execSQL("DELETE FROM `RecoverMessageEntity`");
      _db.execSQL("DELETE FROM `RecoverUserEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file
      // and VACUUM then shrinks it; VACUUM cannot run inside a transaction, so it is skipped while
      // a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the unlocked read serves every call after the first, and the second
  // null check inside synchronized(this) stops two threads that both saw null from building two
  // DAOs. The other six getters follow the same steps.
  @Override
  public ContactsDao contactsDao() {
    if (_contactsDao != null) {
      return _contactsDao;
    } else {
      synchronized(this) {
        if(_contactsDao == null) {
          // Each DAO is built around this database object.
          _contactsDao = new ContactsDao_Impl(this);
        }
        return _contactsDao;
      }
    }
  }

  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public CallDao callDao() {
    if (_callDao != null) {
      return _callDao;
    } else {
      synchronized(this) {
        if(_callDao == null) {
          _callDao = new CallDao_Impl(this);
        }
        return _callDao;
      }
    }
  }

  @Override
  public RecoverUserDao recoverUserDao() {
    if (_recoverUserDao != null) {
      return _recoverUserDao;
    } else {
      synchronized(this) {
        if(_recoverUserDao == null) {
          _recoverUserDao = new RecoverUserDao_Impl(this);
        }
        return _recoverUserDao;
      }
    }
  }

  // All seven getters lock on the same object, so building one DAO briefly blocks the first call
  // to any other getter.
  @Override
  public RecoverMessageDao recoverMessageDao() {
    if (_recoverMessageDao != null) {
      return _recoverMessageDao;
    } else {
      synchronized(this) {
        if(_recoverMessageDao == null) {
          _recoverMessageDao = new RecoverMessageDao_Impl(this);
        }
        return _recoverMessageDao;
      }
    }
  }
}
