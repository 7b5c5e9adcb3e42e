/*
 * Integer codes for message direction and chat row kinds.
 */
package allavan.dastlswp.daswtsap.database;

public class Constant {

    /**
     * Not final, so any class may reassign these two at run time.
     */
    public static int SENDER = 1000;
    public static int RECEIVER = 2000;

    public static final int TYPE_DATE_DIVIDER = 1;
    public static final int TYPE_TEXT_DIVIDER = 2;
    /**
     * Message kinds pair up from 11, odd for the sender side and even for the receiver side, e.g.
     * image 13/14.
     */
    public static final int TYPE_TEXT_SENDER = 11;
    public static final int TYPE_TEXT_RECEIVER = 12;
    public static final int TYPE_IMAGE_SENDER = 13;
    public static final int TYPE_IMAGE_RECEIVER = 14;
    public static final int TYPE_VIDEO_SENDER = 15;
    public static final int TYPE_VIDEO_RECEIVER = 16;
    public static final int TYPE_STICKER_SENDER = 17;
    public static final int TYPE_STICKER_RECEIVER = 18;
    public static final int TYPE_AUDIO_SENDER = 19;
    public static final int TYPE_AUDIO_RECEIVER = 20;
}
