package allavan.dastlswp.daswtsap.utils;

import android.app.Application;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

/**
 * The application: installs the emoji set once and carries the flags by which one Fake Chat
 * screen tells another that its list must be read again.
 */
public class MyApplication extends Application {
    public static boolean reFreshData = false;
    public static boolean reFreshStatus = false;
    public static boolean reFreshCall = false;

    @Override
    public void onCreate() {
        super.onCreate();
        EmojiManager.install(new GoogleEmojiProvider());
    }
}
