/*
 * A Room entity whose fields become the columns of the ContactEntity table, each column named
 * after its field. This includes the fields declared partway down among the accessors. Booleans
 * are stored as 0 or 1 integers, and strings left unset are stored as NULL. Serializable lets a
 * whole record be passed as one object.
 */
package allavan.dastlswp.daswtsap.database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class ContactEntity implements Serializable {
    /**
     * This class has no getId or setId, so Room reads and writes this public field directly.
     * Leaving it at 0 before insert lets Room assign the id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Each boolean becomes an INTEGER column holding 0 or 1, and any nonzero value reads back as
     * true.
     */
    private boolean USER_STATUS_ADDED,GROUP_CHECK,READ_MESSAGE;
    private String USER_WALLPAPER;
    /**
     * A plain int column. This class enforces no lower bound, so callers must keep it sensible
     * themselves.
     */
    private int USER_UNREAD_COUNT;

    public boolean isREAD_MESSAGE() {
        return READ_MESSAGE;
    }

    public void setREAD_MESSAGE(boolean READ_MESSAGE) {
        this.READ_MESSAGE = READ_MESSAGE;
    }

    public int getUSER_UNREAD_COUNT() {
        return USER_UNREAD_COUNT;
    }

    public void setUSER_UNREAD_COUNT(int USER_UNREAD_COUNT) {
        this.USER_UNREAD_COUNT = USER_UNREAD_COUNT;
    }

    public String getUSER_WALLPAPER() {
        return USER_WALLPAPER;
    }

    public void setUSER_WALLPAPER(String USER_WALLPAPER) {
        this.USER_WALLPAPER = USER_WALLPAPER;
    }

    public boolean isGROUP_CHECK() {
        return GROUP_CHECK;
    }

    public void setGROUP_CHECK(boolean GROUP_CHECK) {
        this.GROUP_CHECK = GROUP_CHECK;
    }

    public boolean isUSER_STATUS_ADDED() {
        return USER_STATUS_ADDED;
    }

    public void setUSER_STATUS_ADDED(boolean USER_STATUS_ADDED) {
        this.USER_STATUS_ADDED = USER_STATUS_ADDED;
    }

    /**
     * Declared below other accessors, yet Room still maps it to a column just like the fields at
     * the top.
     */
    private String USER_NAME;

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    /**
     * Until set, the ints default to 0 and the strings to null, and Room stores those null strings
     * as NULL.
     */
    private int USER_ID,USER_LAST_SEEN_STATUS;
    private String USER_ABOUT,USER_PHONE_NUMBER,USER_PROFILE_PICTURE_PATH,USER_LAST_SEEN_STATUS_TEXT;

    public int getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(int USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getUSER_ABOUT() {
        return USER_ABOUT;
    }

    public void setUSER_ABOUT(String USER_ABOUT) {
        this.USER_ABOUT = USER_ABOUT;
    }

    public String getUSER_PHONE_NUMBER() {
        return USER_PHONE_NUMBER;
    }

    public void setUSER_PHONE_NUMBER(String USER_PHONE_NUMBER) {
        this.USER_PHONE_NUMBER = USER_PHONE_NUMBER;
    }

    public String getUSER_PROFILE_PICTURE_PATH() {
        return USER_PROFILE_PICTURE_PATH;
    }

    public void setUSER_PROFILE_PICTURE_PATH(String USER_PROFILE_PICTURE_PATH) {
        this.USER_PROFILE_PICTURE_PATH = USER_PROFILE_PICTURE_PATH;
    }

    public int getUSER_LAST_SEEN_STATUS() {
        return USER_LAST_SEEN_STATUS;
    }

    public void setUSER_LAST_SEEN_STATUS(int USER_LAST_SEEN_STATUS) {
        this.USER_LAST_SEEN_STATUS = USER_LAST_SEEN_STATUS;
    }

    public String getUSER_LAST_SEEN_STATUS_TEXT() {
        return USER_LAST_SEEN_STATUS_TEXT;
    }

    public void setUSER_LAST_SEEN_STATUS_TEXT(String USER_LAST_SEEN_STATUS_TEXT) {
        this.USER_LAST_SEEN_STATUS_TEXT = USER_LAST_SEEN_STATUS_TEXT;
    }
}
