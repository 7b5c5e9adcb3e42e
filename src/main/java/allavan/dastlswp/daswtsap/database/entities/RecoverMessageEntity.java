/*
 * Holds one saved message as a mutable Serializable bean of five fields, each read and written by
 * a plain getter and setter with no checks or links between them. The no-argument constructor
 * assigns nothing, so the numbers start at 0 and the Strings at null until set.
 */
package allavan.dastlswp.daswtsap.database.entities;

import java.io.Serializable;

public class RecoverMessageEntity implements Serializable {
    private int id;
    private String USER_NAME;
    private int MESSAGE_ID;
    private String MESSAGE;
    private long MESSAGE_TIME;

    public RecoverMessageEntity() {

    }

    public int getId() {
        return id;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMESSAGE_ID() {
        return MESSAGE_ID;
    }

    public void setMESSAGE_ID(int MESSAGE_ID) {
        this.MESSAGE_ID = MESSAGE_ID;
    }


    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public long getMESSAGE_TIME() {
        return MESSAGE_TIME;
    }

    public void setMESSAGE_TIME(long MESSAGE_TIME) {
        this.MESSAGE_TIME = MESSAGE_TIME;
    }

}
