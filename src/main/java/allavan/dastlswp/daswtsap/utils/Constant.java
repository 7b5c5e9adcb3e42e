/*
 * Settings kept in named SharedPreferences groups: each call names the group (the preferences
 * file) and the key. WABubbleChatSettings writes the chat bubble's settings under "settings" and
 * the bubble reads them from there.
 */
package allavan.dastlswp.daswtsap.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Constant {

    private static SharedPreferences group(Context context, String group) {
        return context.getSharedPreferences(group, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String group, String key, int defValue) {
        return group(context, group).getInt(key, defValue);
    }

    public static void saveInt(Context context, String group, String key, int value) {
        group(context, group).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String group, String key, boolean defValue) {
        return group(context, group).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String group, String key, boolean value) {
        group(context, group).edit().putBoolean(key, value).apply();
    }
}
