/*
 * A thin wrapper: each instance opens the same preferences file in its constructor and each getter
 * or setter goes straight to it, so separate instances see the same values. Setters use apply(),
 * which updates memory at once and writes to disk in the background.
 */
package allavan.dastlswp.daswtsap.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, Constants.PREFERENCE_NAME.
 */
public class SharePreferenceUtils {
    private final SharedPreferences preferences;

    public SharePreferenceUtils(Context context) {
        preferences = context.getSharedPreferences(Constants.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    /**
     * Returns defValue only when the key is absent.
     */
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
