/*
 * Holds one chat message record as a plain mutable bean: a public long id plus private fields for
 * text, type and status codes, reply details, media paths and timestamps, each read and written
 * through a matching getter and setter. No method does more than return or assign one field, so
 * the class keeps no rules between fields and callers decide which combination is meaningful. A
 * new instance starts with every boolean false, every number zero and every String null.
 * Implementing Serializable lets whole instances be written and read back with Java object
 * serialization, which covers all these non-transient fields.
 */
package allavan.dastlswp.daswtsap.database.entities;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before that change then fail to
 * deserialize.
 */
public class MessageEntity implements Serializable {
    /**
     * The only public field, so callers may assign it directly as well as through setId; both
     * routes change the same value, which is 0 until set.
     */
    public long id;
    private boolean KEY_REPLY_MESSAGE_FROM_SENDER;
    /**
     * USER_MSG_ID and KEY_MSG_ID are separate int fields that nothing here links or keeps in step;
     * each stays 0 unless its own setter is called.
     */
    private int USER_MSG_ID;
    /**
     * Stored and returned exactly as given, null or empty included; nothing in this class
     * encrypts, decrypts or checks it.
     */
    private String KEY_USER_ENCRYPTION_MESSAGE;
    private boolean KEY_USER_FIRST_MESSAGE;
    private int KEY_RECEIVE_MESSAGE_COLOR;
    private String KEY_RECEIVE_NAME;
    private String USER_NAME;
    private int KEY_REPLY_MESSAGE_TYPE;
    private String KEY_REPLY_MESSAGE_TEXT;
    private String KEY_REPLY_MESSAGE_NAME;
    private String KEY_REPLY_MESSAGE_IMAGE_PATH;
    /**
     * This flag and the KEY_REPLY_MESSAGE_* fields above are independent: setting it neither fills
     * nor clears the reply text, name, image path, type or sender flag, so callers must keep them
     * consistent themselves.
     */
    private boolean KEY_REPLY_MESSAGE;
    private boolean KEY_EMPTY_MESSAGE;
    private boolean KEY_MESSAGE_STAR;
    private int KEY_AUDIO_TYPE;
    /**
     * Length and duration are kept as Strings, not numbers, so any formatting or parsing is left
     * to callers and no arithmetic or validation happens here.
     */
    private String KEY_VIDEO_LENGTH;
    private int KEY_MESSAGE_STATUS;
    /**
     * KEY_DATE_DIVIDER and KEY_MESSAGE_DATE are long values stored untouched; the class never
     * compares them or derives one from the other.
     */
    private long KEY_DATE_DIVIDER;
    private String KEY_TEXT_DIVIDER;
    private String KEY_AUDIO_DURATION;
    private String KEY_AUDIO_PATH;
    private String KEY_EXTRA_MESSAGE_TEXT;
    private String KEY_STICKER_PATH;
    private String KEY_IMAGE_VIDEO_PATH;
    private int KEY_MSG_ID;
    /**
     * Both KEY_FROM_USER_ID and KEY_TO_USER_ID hold only true or false, not an identifier value,
     * and each starts false; nothing here stops both being true or both false at once.
     */
    private boolean KEY_FROM_USER_ID;
    private boolean KEY_TO_USER_ID;
    private String KEY_MESSAGE_TEXT;
    private int KEY_MESSAGE_TYPE;
    private long KEY_MESSAGE_DATE;

    /**
     * Assigns nothing, so each field keeps its Java default until a setter is called.
     */
    public MessageEntity() {

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isKEY_REPLY_MESSAGE_FROM_SENDER() {
        return KEY_REPLY_MESSAGE_FROM_SENDER;
    }

    public void setKEY_REPLY_MESSAGE_FROM_SENDER(boolean KEY_REPLY_MESSAGE_FROM_SENDER) {
        this.KEY_REPLY_MESSAGE_FROM_SENDER = KEY_REPLY_MESSAGE_FROM_SENDER;
    }

    public int getUSER_MSG_ID() {
        return USER_MSG_ID;
    }

    public void setUSER_MSG_ID(int USER_MSG_ID) {
        this.USER_MSG_ID = USER_MSG_ID;
    }

    public String getKEY_USER_ENCRYPTION_MESSAGE() {
        return KEY_USER_ENCRYPTION_MESSAGE;
    }

    public void setKEY_USER_ENCRYPTION_MESSAGE(String KEY_USER_ENCRYPTION_MESSAGE) {
        this.KEY_USER_ENCRYPTION_MESSAGE = KEY_USER_ENCRYPTION_MESSAGE;
    }

    public boolean isKEY_USER_FIRST_MESSAGE() {
        return KEY_USER_FIRST_MESSAGE;
    }

    public void setKEY_USER_FIRST_MESSAGE(boolean KEY_USER_FIRST_MESSAGE) {
        this.KEY_USER_FIRST_MESSAGE = KEY_USER_FIRST_MESSAGE;
    }

    public int getKEY_RECEIVE_MESSAGE_COLOR() {
        return KEY_RECEIVE_MESSAGE_COLOR;
    }

    public void setKEY_RECEIVE_MESSAGE_COLOR(int KEY_RECEIVE_MESSAGE_COLOR) {
        this.KEY_RECEIVE_MESSAGE_COLOR = KEY_RECEIVE_MESSAGE_COLOR;
    }

    public String getKEY_RECEIVE_NAME() {
        return KEY_RECEIVE_NAME;
    }

    public void setKEY_RECEIVE_NAME(String KEY_RECEIVE_NAME) {
        this.KEY_RECEIVE_NAME = KEY_RECEIVE_NAME;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public int getKEY_REPLY_MESSAGE_TYPE() {
        return KEY_REPLY_MESSAGE_TYPE;
    }

    public void setKEY_REPLY_MESSAGE_TYPE(int KEY_REPLY_MESSAGE_TYPE) {
        this.KEY_REPLY_MESSAGE_TYPE = KEY_REPLY_MESSAGE_TYPE;
    }

    public String getKEY_REPLY_MESSAGE_TEXT() {
        return KEY_REPLY_MESSAGE_TEXT;
    }

    public void setKEY_REPLY_MESSAGE_TEXT(String KEY_REPLY_MESSAGE_TEXT) {
        this.KEY_REPLY_MESSAGE_TEXT = KEY_REPLY_MESSAGE_TEXT;
    }

    public String getKEY_REPLY_MESSAGE_NAME() {
        return KEY_REPLY_MESSAGE_NAME;
    }

    public void setKEY_REPLY_MESSAGE_NAME(String KEY_REPLY_MESSAGE_NAME) {
        this.KEY_REPLY_MESSAGE_NAME = KEY_REPLY_MESSAGE_NAME;
    }

    public String getKEY_REPLY_MESSAGE_IMAGE_PATH() {
        return KEY_REPLY_MESSAGE_IMAGE_PATH;
    }

    public void setKEY_REPLY_MESSAGE_IMAGE_PATH(String KEY_REPLY_MESSAGE_IMAGE_PATH) {
        this.KEY_REPLY_MESSAGE_IMAGE_PATH = KEY_REPLY_MESSAGE_IMAGE_PATH;
    }

    public boolean isKEY_REPLY_MESSAGE() {
        return KEY_REPLY_MESSAGE;
    }

    public void setKEY_REPLY_MESSAGE(boolean KEY_REPLY_MESSAGE) {
        this.KEY_REPLY_MESSAGE = KEY_REPLY_MESSAGE;
    }

    public boolean isKEY_EMPTY_MESSAGE() {
        return KEY_EMPTY_MESSAGE;
    }

    public void setKEY_EMPTY_MESSAGE(boolean KEY_EMPTY_MESSAGE) {
        this.KEY_EMPTY_MESSAGE = KEY_EMPTY_MESSAGE;
    }

    public boolean isKEY_MESSAGE_STAR() {
        return KEY_MESSAGE_STAR;
    }

    public void setKEY_MESSAGE_STAR(boolean KEY_MESSAGE_STAR) {
        this.KEY_MESSAGE_STAR = KEY_MESSAGE_STAR;
    }

    public int getKEY_AUDIO_TYPE() {
        return KEY_AUDIO_TYPE;
    }

    public void setKEY_AUDIO_TYPE(int KEY_AUDIO_TYPE) {
        this.KEY_AUDIO_TYPE = KEY_AUDIO_TYPE;
    }

    public String getKEY_VIDEO_LENGTH() {
        return KEY_VIDEO_LENGTH;
    }

    public void setKEY_VIDEO_LENGTH(String KEY_VIDEO_LENGTH) {
        this.KEY_VIDEO_LENGTH = KEY_VIDEO_LENGTH;
    }

    public int getKEY_MESSAGE_STATUS() {
        return KEY_MESSAGE_STATUS;
    }

    /**
     * Accepts any int, negative included; what each status number means is decided by calling
     * code.
     */
    public void setKEY_MESSAGE_STATUS(int KEY_MESSAGE_STATUS) {
        this.KEY_MESSAGE_STATUS = KEY_MESSAGE_STATUS;
    }

    public long getKEY_DATE_DIVIDER() {
        return KEY_DATE_DIVIDER;
    }

    public void setKEY_DATE_DIVIDER(long KEY_DATE_DIVIDER) {
        this.KEY_DATE_DIVIDER = KEY_DATE_DIVIDER;
    }

    public String getKEY_TEXT_DIVIDER() {
        return KEY_TEXT_DIVIDER;
    }

    public void setKEY_TEXT_DIVIDER(String KEY_TEXT_DIVIDER) {
        this.KEY_TEXT_DIVIDER = KEY_TEXT_DIVIDER;
    }

    public String getKEY_AUDIO_DURATION() {
        return KEY_AUDIO_DURATION;
    }

    public void setKEY_AUDIO_DURATION(String KEY_AUDIO_DURATION) {
        this.KEY_AUDIO_DURATION = KEY_AUDIO_DURATION;
    }

    public String getKEY_AUDIO_PATH() {
        return KEY_AUDIO_PATH;
    }

    /**
     * Holds the path text only; the file is never opened or checked for existence here.
     */
    public void setKEY_AUDIO_PATH(String KEY_AUDIO_PATH) {
        this.KEY_AUDIO_PATH = KEY_AUDIO_PATH;
    }

    public String getKEY_EXTRA_MESSAGE_TEXT() {
        return KEY_EXTRA_MESSAGE_TEXT;
    }

    public void setKEY_EXTRA_MESSAGE_TEXT(String KEY_EXTRA_MESSAGE_TEXT) {
        this.KEY_EXTRA_MESSAGE_TEXT = KEY_EXTRA_MESSAGE_TEXT;
    }

    public String getKEY_STICKER_PATH() {
        return KEY_STICKER_PATH;
    }

    public void setKEY_STICKER_PATH(String KEY_STICKER_PATH) {
        this.KEY_STICKER_PATH = KEY_STICKER_PATH;
    }

    public String getKEY_IMAGE_VIDEO_PATH() {
        return KEY_IMAGE_VIDEO_PATH;
    }

    public void setKEY_IMAGE_VIDEO_PATH(String KEY_IMAGE_VIDEO_PATH) {
        this.KEY_IMAGE_VIDEO_PATH = KEY_IMAGE_VIDEO_PATH;
    }

    public int getKEY_MSG_ID() {
        return KEY_MSG_ID;
    }

    public void setKEY_MSG_ID(int KEY_MSG_ID) {
        this.KEY_MSG_ID = KEY_MSG_ID;
    }

    public boolean isKEY_FROM_USER_ID() {
        return KEY_FROM_USER_ID;
    }

    public void setKEY_FROM_USER_ID(boolean KEY_FROM_USER_ID) {
        this.KEY_FROM_USER_ID = KEY_FROM_USER_ID;
    }

    public boolean isKEY_TO_USER_ID() {
        return KEY_TO_USER_ID;
    }

    public void setKEY_TO_USER_ID(boolean KEY_TO_USER_ID) {
        this.KEY_TO_USER_ID = KEY_TO_USER_ID;
    }

    public String getKEY_MESSAGE_TEXT() {
        return KEY_MESSAGE_TEXT;
    }

    public void setKEY_MESSAGE_TEXT(String KEY_MESSAGE_TEXT) {
        this.KEY_MESSAGE_TEXT = KEY_MESSAGE_TEXT;
    }

    public int getKEY_MESSAGE_TYPE() {
        return KEY_MESSAGE_TYPE;
    }

    public void setKEY_MESSAGE_TYPE(int KEY_MESSAGE_TYPE) {
        this.KEY_MESSAGE_TYPE = KEY_MESSAGE_TYPE;
    }

    public long getKEY_MESSAGE_DATE() {
        return KEY_MESSAGE_DATE;
    }

    /**
     * Stores the long as given; the class applies no time unit or zone to it.
     */
    public void setKEY_MESSAGE_DATE(long KEY_MESSAGE_DATE) {
        this.KEY_MESSAGE_DATE = KEY_MESSAGE_DATE;
    }

}
