package allavan.dastlswp.daswtsap.database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The explicit table name matches the class name's spelling exactly, so any query against this
 * table must use GroupUserEnitity as written.
 */
@Entity(tableName = "GroupUserEnitity")
public class GroupUserEnitity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    private String GROUP_USER_NAME;
    /**
     * The color is kept as a plain int column, and this class applies no range or format to it.
     */
    private int GROUP_USER_ID,GROUP_USER_COLOR;
    private String GROUP_USER_ABOUT;

    public int getGROUP_USER_COLOR() {
        return GROUP_USER_COLOR;
    }

    public void setGROUP_USER_COLOR(int GROUP_USER_COLOR) {
        this.GROUP_USER_COLOR = GROUP_USER_COLOR;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGROUP_USER_NAME() {
        return GROUP_USER_NAME;
    }

    public void setGROUP_USER_NAME(String GROUP_USER_NAME) {
        this.GROUP_USER_NAME = GROUP_USER_NAME;
    }

    public int getGROUP_USER_ID() {
        return GROUP_USER_ID;
    }

    public void setGROUP_USER_ID(int GROUP_USER_ID) {
        this.GROUP_USER_ID = GROUP_USER_ID;
    }

    public String getGROUP_USER_ABOUT() {
        return GROUP_USER_ABOUT;
    }

    public void setGROUP_USER_ABOUT(String GROUP_USER_ABOUT) {
        this.GROUP_USER_ABOUT = GROUP_USER_ABOUT;
    }

    public String getGROUP_USER_PROFILE_PATH() {
        return GROUP_USER_PROFILE_PATH;
    }

    public void setGROUP_USER_PROFILE_PATH(String GROUP_USER_PROFILE_PATH) {
        this.GROUP_USER_PROFILE_PATH = GROUP_USER_PROFILE_PATH;
    }

    public boolean isGROUP_USER_ADMIN() {
        return GROUP_USER_ADMIN;
    }

    public void setGROUP_USER_ADMIN(boolean GROUP_USER_ADMIN) {
        this.GROUP_USER_ADMIN = GROUP_USER_ADMIN;
    }

    /**
     * These two fields are declared after the accessors that use them but are still columns. The
     * boolean is stored as 0 or 1.
     */
    private String GROUP_USER_PROFILE_PATH;
    private boolean GROUP_USER_ADMIN;
}
