/*
 * Declares the app's Room database. Each of the eight listed entity classes becomes a table, the
 * schema is at version 1, and no schema file is exported. The two converter classes named in
 * TypeConverters apply to every entity and DAO here. Room supplies the implementation of each
 * abstract DAO accessor, and all returned DAOs share this one database and its transactions.
 */
package allavan.dastlswp.daswtsap.database.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import allavan.dastlswp.daswtsap.database.dao.CallDao;
import allavan.dastlswp.daswtsap.database.dao.ContactsDao;
import allavan.dastlswp.daswtsap.database.dao.GroupDao;
import allavan.dastlswp.daswtsap.database.dao.MessageDao;
import allavan.dastlswp.daswtsap.database.dao.RecoverMessageDao;
import allavan.dastlswp.daswtsap.database.dao.RecoverUserDao;
import allavan.dastlswp.daswtsap.database.dao.UserDao;
import allavan.dastlswp.daswtsap.database.entities.CallEntity;
import allavan.dastlswp.daswtsap.database.entities.ContactEntity;
import allavan.dastlswp.daswtsap.database.entities.GroupEntity;
import allavan.dastlswp.daswtsap.database.entities.GroupUserEnitity;
import allavan.dastlswp.daswtsap.database.entities.MessageEntity;
import allavan.dastlswp.daswtsap.database.entities.RecoverMessageEntity;
import allavan.dastlswp.daswtsap.database.entities.RecoverUserEntity;
import allavan.dastlswp.daswtsap.database.entities.UserEntity;

/**
 * Adding, removing or changing an entity's fields alters the schema. For an already installed
 * database, that needs a higher version and a migration, or Room will not open it.
 */
@Database(entities = {ContactEntity.class,GroupEntity.class,
        MessageEntity.class,GroupUserEnitity.class,UserEntity.class,
        CallEntity.class,RecoverMessageEntity.class,RecoverUserEntity.class},version = 1,exportSchema = false)
@TypeConverters({GroupMessageStatusConvertor.class, GroupMessageTypeConvertor.class})
public abstract class AppDataBase extends RoomDatabase {
    public abstract ContactsDao contactsDao();
    public abstract GroupDao groupDao();
    public abstract MessageDao messageDao();
    public abstract UserDao userDao();
    public abstract CallDao callDao();
    public abstract RecoverUserDao recoverUserDao();
    public abstract RecoverMessageDao recoverMessageDao();

}
