/*
 * A Room entity for the senders whose messages Recover Chat keeps: one row per USER_NAME, with its own USER_ID and the IS_GROUP flag stored as 0
 * or 1.
 */
package allavan.dastlswp.daswtsap.database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class RecoverUserEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int USER_ID;
    private String USER_NAME;
    private boolean IS_GROUP;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(int USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public boolean isIS_GROUP() {
        return IS_GROUP;
    }

    public void setIS_GROUP(boolean IS_GROUP) {
        this.IS_GROUP = IS_GROUP;
    }
}
