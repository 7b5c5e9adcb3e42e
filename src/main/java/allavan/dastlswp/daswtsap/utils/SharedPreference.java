/*
 * Stores the app's settings in Android SharedPreferences, using one preferences file for each
 * setting. Each setting has a getter that opens its file and returns the stored value, or a fixed
 * default when nothing has been written yet. It also has an edit method that opens an editor,
 * copies the old value into a field, writes the new value and calls apply. Nothing is cached
 * between calls. Every method goes back to the Context, so separate instances stay consistent with
 * each other.
 */
package allavan.dastlswp.daswtsap.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import static android.content.Context.MODE_PRIVATE;

public class SharedPreference {
    /**
     * Each constant names a preferences file and usually also the key inside it; VIEW, for
     * example, opens file "view" and reads boolean key "view". The exceptions are USERTEXT and
     * LANGUAGE, which use different literal keys inside their files.
     */
    public static final String VIEW = "view";
    public static final String ISMAINFIRST = "ismainfirst";
    public static final String RANDOM = "random";
    public static final String SINGLE = "single";
    public static final String COLOR = "color";
    public static final String SAVEWORK = "savework";
    public static final String VALUE = "VALUE";
    public static final String FIRSTTIME = "firsttime";
    public static final String THICK = "thick";
    public static final String EMOJITEXT = "emojitext";
    public static final String USERTEXT = "usertext";
    public static final String SKETCH = "sketch";
    public static final String LANGUAGE = "LANGUAGE";
    /**
     * These public fields hold the value that was stored just before the last edit call; the
     * getters never update them, so they do not track the current setting.
     */
    public boolean viewmode;
    public boolean random_emoji;
    /**
     * Starts false and changes only when editMainFirstValue copies in the previous stored value.
     */
    public boolean isFirsttime = false;
    public boolean thickness;
    public boolean single_emoji;
    boolean firsttime;
    Context context;
    SharedPreferences pref_viewmode;
    SharedPreferences pref_color;
    SharedPreferences pref_thickness;
    SharedPreferences pref_sketch;
    int colorvalue;
    String landata;
    String emojitext;
    String usertext;
    String sketchemoji;
    SharedPreferences pref_savework;
    SharedPreferences firsttime_pref;
    SharedPreferences.Editor language_edit;
    SharedPreferences pref_random;
    SharedPreferences pref_single;
    SharedPreferences.Editor viewvalue;
    SharedPreferences.Editor color_edit;
    SharedPreferences.Editor color_editor;
    SharedPreferences.Editor thickness_editor;
    SharedPreferences is_main_first_pref;
    SharedPreferences.Editor flip_edit;
    SharedPreferences.Editor savedWork_edit;
    SharedPreferences.Editor random_editor;
    SharedPreferences.Editor is_main_first_edit;
    SharedPreferences.Editor single_editor;
    SharedPreferences.Editor viewmode_edit;
    SharedPreferences pref_languge;
    SharedPreferences.Editor firsttimeedit;
    SharedPreferences.Editor emojitext_edit;
    SharedPreferences.Editor sketch_editor;
    SharedPreferences pre_emojitext;
    SharedPreferences pre_usertext;
    SharedPreferences.Editor usertext_edit;
    boolean savedwork = false;


    /**
     * Only the context is kept, and every accessor resolves its preferences file through it on
     * each call, so this object must not outlive the context it was given.
     */
    public SharedPreference(Context context) {
        this.context = context;

    }

    /**
     * Returns false until editViewMode has stored a value.
     */
    public boolean getViewMode() {
        pref_viewmode = context.getSharedPreferences(VIEW, MODE_PRIVATE);
        return pref_viewmode.getBoolean(VIEW, false);
    }

    /**
     * The editor is taken first, then the old value is read into viewmode, then the new value is
     * written. apply updates the in-memory copy at once and writes to disk later, so an immediate
     * getViewMode already returns viewMode.
     */
    public void editViewMode(boolean viewMode) {
        viewvalue = context.getSharedPreferences(VIEW, MODE_PRIVATE).edit();
        pref_viewmode = context.getSharedPreferences(VIEW, MODE_PRIVATE);
        viewmode = pref_viewmode.getBoolean(VIEW, false);
        viewvalue.putBoolean(VIEW, viewMode);
        viewvalue.apply();
    }
    /**
     * Returns false when no random setting has been stored.
     */
    public boolean getRandomMode() {
        pref_random = context.getSharedPreferences(RANDOM, MODE_PRIVATE);
        return pref_random.getBoolean(RANDOM, false);
    }
    public void editRandomMode(boolean randomValue) {

        random_editor = context.getSharedPreferences(RANDOM, MODE_PRIVATE).edit();
        pref_random = context.getSharedPreferences(RANDOM, MODE_PRIVATE);
        random_emoji = pref_random.getBoolean(RANDOM, false);
        random_editor.putBoolean(RANDOM, randomValue);
        random_editor.apply();
    }
    /**
     * Returns false when no single setting has been stored.
     */
    public boolean getSingleMode() {
        pref_single = context.getSharedPreferences(SINGLE, MODE_PRIVATE);
        return pref_single.getBoolean(SINGLE, false);
    }
    public void editSingleMode(boolean singleValue) {

        single_editor = context.getSharedPreferences(SINGLE, MODE_PRIVATE).edit();
        pref_single = context.getSharedPreferences(SINGLE, MODE_PRIVATE);
        single_emoji = pref_single.getBoolean(SINGLE, false);
        single_editor.putBoolean(SINGLE, singleValue);
        single_editor.apply();
    }
    public boolean getThickness() {
        pref_thickness = context.getSharedPreferences(THICK, MODE_PRIVATE);
        return pref_thickness.getBoolean(THICK, false);
    }
    /**
     * Writes the THICK flag that getThickness reads back.
     */
    public void editThickness(boolean thickValue) {

        thickness_editor = context.getSharedPreferences(THICK, MODE_PRIVATE).edit();
        pref_thickness = context.getSharedPreferences(THICK, MODE_PRIVATE);
        thickness = pref_thickness.getBoolean(THICK, false);
        thickness_editor.putBoolean(THICK, thickValue);
        thickness_editor.apply();
    }
    /**
     * Returns an empty string when no emoji text has been stored.
     */
    public String getEmojiText(){
        pre_emojitext = context.getSharedPreferences(EMOJITEXT,MODE_PRIVATE);
        return pre_emojitext.getString(EMOJITEXT,"");
    }

    public void editEmojiText(String emojiText){
        emojitext_edit = context.getSharedPreferences(EMOJITEXT,MODE_PRIVATE).edit();
        pre_emojitext = context.getSharedPreferences(EMOJITEXT,MODE_PRIVATE);
        emojitext = pre_emojitext.getString(EMOJITEXT,"");
        emojitext_edit.putString(EMOJITEXT,emojiText);
        emojitext_edit.apply();

    }
    /**
     * The key inside file "usertext" is the literal "usettext". editUserText uses the same
     * literal, so the two methods must change together or stored text will no longer be found.
     */
    public String getUserText(){
        pre_usertext = context.getSharedPreferences(USERTEXT,MODE_PRIVATE);
        return pre_usertext.getString("usettext","");
    }

    public void editUserText(String userText){
        usertext_edit = context.getSharedPreferences(USERTEXT,MODE_PRIVATE).edit();
        pre_usertext = context.getSharedPreferences(USERTEXT,MODE_PRIVATE);
        usertext = pre_usertext.getString("usettext","");
        usertext_edit.putString("usettext",userText);
        usertext_edit.apply();

    }

    /**
     * Reads back what editSketchEditIcon writes under SKETCH; the escaped literal is returned when
     * nothing is stored.
     */
    public String getSketchEditoricon(){
        pref_sketch = context.getSharedPreferences(SKETCH, MODE_PRIVATE);
        return pref_sketch.getString(SKETCH,"\u2764");
    }

    public void editSketchEditIcon(String icon){
        sketch_editor = context.getSharedPreferences(SKETCH, MODE_PRIVATE).edit();
        pref_sketch = context.getSharedPreferences(SKETCH, MODE_PRIVATE);
        sketchemoji = pref_sketch.getString(SKETCH, "\u2764");
        sketch_editor.putString(SKETCH, icon);
        sketch_editor.apply();
    }

    /**
     * Unlike the other boolean settings, this one defaults to true when nothing has been stored.
     */
    public boolean getSavedWorkMode() {

        pref_savework = context.getSharedPreferences(SAVEWORK, MODE_PRIVATE);
        return pref_savework.getBoolean(SAVEWORK, true);
    }

    public void editSaveWorkMode(boolean saveWork) {
        savedWork_edit = context.getSharedPreferences(SAVEWORK, MODE_PRIVATE).edit();
        pref_savework = context.getSharedPreferences(SAVEWORK, MODE_PRIVATE);
        savedwork = pref_savework.getBoolean(SAVEWORK, true);
        savedWork_edit.putBoolean(SAVEWORK, saveWork);
        savedWork_edit.apply();
    }

    /**
     * Returns the stored colour int, or the fixed default Color.BLACK when editColor has never run.
     */
    public int getColor() {
        pref_color = context.getSharedPreferences(COLOR, MODE_PRIVATE);
        return pref_color.getInt(COLOR, Color.BLACK);
    }

    /**
     * Writes under COLOR, so getColor reads back this value.
     */
    public void editColor(int color) {
        color_edit = context.getSharedPreferences(COLOR, MODE_PRIVATE).edit();
        pref_color = context.getSharedPreferences(COLOR, MODE_PRIVATE);
        colorvalue = pref_color.getInt(COLOR, Color.BLACK);
        color_edit.putInt(COLOR, color);
        color_edit.apply();
    }

    /**
     * Reads the FIRSTTIME flag, which defaults to false, so a fresh install reports false until
     * editBoolValue runs.
     */
    public boolean getBoolValue() {
        firsttime_pref = context.getSharedPreferences(FIRSTTIME, MODE_PRIVATE);
        return firsttime_pref.getBoolean(FIRSTTIME, false);
    }

    public void editBoolValue(boolean value) {
        firsttimeedit = context.getSharedPreferences(FIRSTTIME, MODE_PRIVATE).edit();
        firsttime_pref = context.getSharedPreferences(FIRSTTIME, MODE_PRIVATE);
        firsttime = firsttime_pref.getBoolean(FIRSTTIME, false);
        firsttimeedit.putBoolean(FIRSTTIME, value);
        firsttimeedit.apply();
    }

    /**
     * Returns false until editMainFirstValue has stored a value.
     */
    public boolean getMainFirstValue() {
        is_main_first_pref = context.getSharedPreferences(ISMAINFIRST, MODE_PRIVATE);
        return is_main_first_pref.getBoolean(ISMAINFIRST, false);
    }

    public void editMainFirstValue(boolean mainFirst) {
        is_main_first_edit = context.getSharedPreferences(ISMAINFIRST, MODE_PRIVATE).edit();
        is_main_first_pref = context.getSharedPreferences(ISMAINFIRST, MODE_PRIVATE);
        isFirsttime = is_main_first_pref.getBoolean(ISMAINFIRST, false);
        is_main_first_edit.putBoolean(ISMAINFIRST, mainFirst);
        is_main_first_edit.apply();
    }

    /**
     * Reads key "language" from file "LANGUAGE" and returns "capital" when nothing is stored.
     */
    public String getLanguageValue() {
        pref_languge = context.getSharedPreferences(LANGUAGE, MODE_PRIVATE);
        return pref_languge.getString("language", "capital");
    }

    /**
     * Writes under the same "language" key that getLanguageValue reads; the previous value is
     * first copied into landata.
     */
    public void editLan(String language) {
        language_edit = context.getSharedPreferences(LANGUAGE, MODE_PRIVATE).edit();
        pref_languge = context.getSharedPreferences(LANGUAGE, MODE_PRIVATE);
        landata = pref_languge.getString("language", "capital");
        language_edit.putString("language", language);

        language_edit.apply();
    }

}
