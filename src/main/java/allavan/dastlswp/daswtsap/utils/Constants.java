/*
 * Holds the shared string keys, integer codes, permission lists and drawable arrays used across
 * the app. Nothing here has behaviour, so correctness depends on two things: parallel arrays
 * keeping the same order, and the key strings keeping their exact spelling. The UPDATE_DOWNLOADS,
 * UPDATE_DATA, UPDATE_SAVED_VIDEO and UPDATE_MESSAGES strings are the broadcast actions
 * IntentFactory sends, so a receiver must match them exactly, spaces included.
 */
package allavan.dastlswp.daswtsap.utils;

import allavan.dastlswp.daswtsap.R;

public class Constants {
    /**
     * Keys are readable strings with spaces rather than identifiers, so every reader and writer
     * must refer to the constant and not retype the literal; one changed character splits them.
     */
    public static final String CURRENT_ITEM = "CURRENT ITEM";
    public static final String RECENT_LIST = "RECENT LIST";
    public static final String UPDATE_DOWNLOADS = "UPDATE DOWNLOADS";
    public static final String IMAGE_PATH = "IMAGE PATH";
    public static final String CLOSE_SERVICE = "CLOSE SERVICE";
    public static final String CAPTION_TITLE = "CAPTION TITLE";
    public static final String CAPTION_ICON = "CAPTION ICON";
    public static final String OPACITY = "OPACITY";
    public static final String SHAKE_TO_OPEN = "SHAKE TO OPEN";
    public static final String MASK_CHAT = "MASK CHAT";
    public static final String CHAT_LOCKER_SERVICE = "CHAT LOCKER SERVICE";
    public static final String UPDATE_SAVED_VIDEO = "UPDATE SAVED VIDEO";
    public static final String THEME_CHANGED = "THEME CHANGED";
    public static final String THEME = "MASK THEME";
    public static final String WA_BUBBLE_CHAT = "WA BUBBLE CHAT";

    /**
     * Numeric codes are grouped by feature and matter only by value when one is compared; their
     * order of declaration has no effect.
     */
    public static final int RC_WALKCHAT = 2;
    public static final int RC_STORAGE = 1;
    public static final int RC_CLEANER = 3;
    public static final int RC_MASKCHAT = 11;
    public static final int RC_CHATLOCK = 12;
    public static final int RC_FAKECHAT = 9;
    public static final int RC_VIDEO = 12;
    public static final int RC_WHATSAPP_BUBBLE = 13;
    public static final int RESULT_CODE_GALLERY_PROFILE_PIC = 4;
    public static final int RC_SHAKE_TO_OPEN = 10;
    public static final int RC_FORWARD = 6;
    public static final int RESULT_CODE_CAMERA = 7;
    public static final int RESULT_CODE_CAMERA_CROP = 8;
    public static final int RC_CAMERA_SAVE = 301;
    public static final int RC_CAMERA_PREVIEW_SAVE = 302;
    public static final int RC_CONVERSATION_EDIT = 401;
    public static final int RC_CAMERA = 9;
    public static final int RECORD_AUDIO_CAMERA_STORAGE = 5;
    public static final String WALLPAPER_LIST = "WALLPAPER LIST";
    public static final String WALLPAPER_NAME = "WALLPAPER NAME";
    public static final String FROM_ADD = "FROM ADD";
    public static final String WALLPAPER_PATH_LIST = "WALLPAPER PATH LIST";
    public static final String WALLPAPER_PATH = "WALLPAPER PATH";
    public static final int RC_IMAGE_CROP  = 200;
    public static final int RC_STICKER_CROP  = 201;
    public static final String PREFERENCE_NAME = "GB Whats";
    /**
     * The selected and unselected ASCII-face arrays each hold seven drawables in the same category
     * order (happy, angry, love, animal, sad, cry, party), so one index picks the same category in
     * either state; an addition must go at the same position in both.
     */
    public static final int[] asciifaceIconsSelected = {R.drawable.ic_happy_selected, R.drawable.ic_angry_selected, R.drawable.ic_love_selected, R.drawable.ic_animal_selected, R.drawable.ic_sad_selected, R.drawable.ic_cry_selected, R.drawable.ic_party_selected};
    public static final int[] asciifaceIcons = {R.drawable.ic_happy, R.drawable.ic_angry, R.drawable.ic_love_unselected, R.drawable.ic_animal, R.drawable.ic_sad_unselected, R.drawable.ic_cry, R.drawable.ic_party};
    public static final int PICK_IMAGE = 100;
    public static final int PICK_VIDEO = 101;
    public static final int PICK_STICKER = 102;
    public static final String UPDATE_DATA = "UPDATE DATA";
    public static final String UPDATE_MESSAGES = "UPDATE MESSAGES";
    public static final String WALK_AND_CHAT = "WALK AND CHAT";
    /**
     * captionIconsMain holds ten caption-category drawables; valid indices are 0 to 9.
     */
    public static int[] captionIconsMain = {R.drawable.ic_attitude_caption, R.drawable.ic_best_caption, R.drawable.ic_cute_caption, R.drawable.ic_happiness_caption, R.drawable.ic_hurt_caption, R.drawable.ic_life_caption, R.drawable.ic_love, R.drawable.ic_motivation_caption, R.drawable.ic_sad, R.drawable.ic_unique_caption};
    /**
     * Permissions are given as the manifest strings themselves; WALK_CHAT_PERMISSION asks for the
     * camera only, while FAKECHAT_PERMISSION also asks for external storage write.
     */
    public static final String[] WALK_CHAT_PERMISSION = {"android.permission.CAMERA"};
    public static final String[] FAKECHAT_PERMISSION = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * icons and names are parallel 18-entry arrays where index i pairs a drawable with its label,
     * for example index 16 pairs ic_mountain_range_on_black_background with "Wallpaper". Inserting
     * or reordering an entry in one array must be mirrored in the other.
     */
    public static final int[] icons = {R.drawable.ic_status_saver, R.drawable.ic_wa_bubble_chat, R.drawable.ic_direct_chat, R.drawable.ic_fake_chat, R.drawable.ic_walk_and_chat, R.drawable.ic_cleaner, R.drawable.ic_ascii_faces, R.drawable.ic_text__repeater, R.drawable.ic_text_to_emoji, R.drawable.ic_caption, R.drawable.ic_shake_new, R.drawable.ic_mask_chat, R.drawable.ic_chat_lock_main, R.drawable.ic_split_video, R.drawable.ic_blank_message, R.drawable.ic_recover_chat, R.drawable.ic_mountain_range_on_black_background, R.drawable.ic_whatsapp_web_home};
    public static final String[] names = {"Status Saver", "WA Bubble", "Direct Chat", "Fake Chat", "Walk and Chat", "Cleaner", "ASCII Faces", "Text Repeater", "Text to emoji", "Captions", "Shake to open", "Mask Chat", "Chat Locker","Split Video", "Blank Message", "Recover Chat", "Wallpaper", "Whatsapp Web"};

    /**
     * bgResources lists 22 theme backgrounds in order, so position 0 is themebg_1 and position 21
     * is themebg_22; an index outside 0 to 21 throws ArrayIndexOutOfBoundsException.
     */
    public static int[] bgResources = {R.drawable.themebg_1, R.drawable.themebg_2, R.drawable.themebg_3, R.drawable.themebg_4, R.drawable.themebg_5, R.drawable.themebg_6, R.drawable.themebg_7, R.drawable.themebg_8, R.drawable.themebg_9, R.drawable.themebg_10, R.drawable.themebg_11, R.drawable.themebg_12, R.drawable.themebg_13, R.drawable.themebg_14, R.drawable.themebg_15, R.drawable.themebg_16, R.drawable.themebg_17, R.drawable.themebg_18, R.drawable.themebg_19, R.drawable.themebg_20, R.drawable.themebg_21, R.drawable.themebg_22};
    /**
     * SENDER and RECEIVER hold different values, 1000 and 2000, so one can always be told from the
     * other by comparison.
     */
    public static int SENDER = 1000;
    public static int RECEIVER = 2000;

    /**
     * FULL_LOCK_WA, PIN_CODE and FINGERPRINT are lock-setting keys whose defaults follow them.
     */
    public static final String FULL_LOCK_WA = "FULL LOCK WHATSAPP";
    public static final String PIN_CODE = "PIN CODE";
    public static final String FINGERPRINT = "FINGERPRINT";
    /**
     * The two lock defaults are boxed Boolean while WA_BUBBLE_CHAT_DEFAULT is a primitive boolean;
     * all three are false.
     */
    public static final Boolean FULL_LOCK_WA_DEFAULT = false;
    public static final Boolean FINGERPRINT_DEFAULT = false;
    public static final boolean WA_BUBBLE_CHAT_DEFAULT = false;
    public static final String USER_ENTITY = "USER ENTITY";
}
