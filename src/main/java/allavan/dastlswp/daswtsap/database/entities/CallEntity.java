package allavan.dastlswp.daswtsap.database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class CallEntity implements Serializable {

    /**
     * Leave this at 0 before inserting so Room assigns the next id. The field is public and is
     * also reachable through getId and setId.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * The user id, call type and call status are plain int columns, and this class attaches no
     * meaning or range to their values.
     */
    private int USER_ID;
    private int USER_CALL_TYPE;
    /**
     * These String columns may be NULL. The call time is stored as text, not as a number.
     */
    private String USER_NAME, USER_PROFILE_PATH,USER_CALL_TIME;
    private int USER_CALL_STATUS;

    public int getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(int USER_ID) {
        this.USER_ID = USER_ID;
    }

    public int getUSER_CALL_TYPE() {
        return USER_CALL_TYPE;
    }

    public void setUSER_CALL_TYPE(int USER_CALL_TYPE) {
        this.USER_CALL_TYPE = USER_CALL_TYPE;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getUSER_PROFILE_PATH() {
        return USER_PROFILE_PATH;
    }

    public void setUSER_PROFILE_PATH(String USER_PROFILE_PATH) {
        this.USER_PROFILE_PATH = USER_PROFILE_PATH;
    }

    public int getUSER_CALL_STATUS() {
        return USER_CALL_STATUS;
    }

    public void setUSER_CALL_STATUS(int USER_CALL_STATUS) {
        this.USER_CALL_STATUS = USER_CALL_STATUS;
    }

    public String getUSER_CALL_TIME() {
        return USER_CALL_TIME;
    }

    public void setUSER_CALL_TIME(String USER_CALL_TIME) {
        this.USER_CALL_TIME = USER_CALL_TIME;
    }
}
