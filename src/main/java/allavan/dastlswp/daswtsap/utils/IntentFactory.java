/*
 * Wraps the app's intent traffic and keeps no state; every call needs a Context from the caller.
 * Four methods broadcast a bare action string from Constants, and two start an activity in a new
 * or cleared task.
 */
package allavan.dastlswp.daswtsap.utils;

import android.content.Context;
import android.content.Intent;

import allavan.dastlswp.daswtsap.activity.ChatLockerIndividualActivity;
import allavan.dastlswp.daswtsap.activity.CheckPasswordActivity;

public class IntentFactory {

    public void UpdateDownloads(Context context) {
        context.sendBroadcast(new Intent(Constants.UPDATE_DOWNLOADS));
    }
    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity Context such as a service, and
     * CLEAR_TOP removes activities above an existing instance. The "CHECK_TEXT" extra key is a
     * literal, so it must match what CheckPasswordActivity reads.
     */
    public void StartLockScreen(Context context, String CHECK_TEXT) {
        Intent lockScreen = new Intent(context, CheckPasswordActivity.class);
        lockScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        lockScreen.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        lockScreen.putExtra("CHECK_TEXT", CHECK_TEXT);
        context.startActivity(lockScreen);
    }

    public void StartMainScreen(Context context) {
        Intent mainScreen = new Intent(context, ChatLockerIndividualActivity.class);
        mainScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainScreen);
    }

    public void UpdateData(Context context) {
        context.sendBroadcast(new Intent(Constants.UPDATE_DATA));
    }

    public void UpdateSaveVideo(Context context) {
        context.sendBroadcast(new Intent(Constants.UPDATE_SAVED_VIDEO));
    }

    public void UpdateChat(Context context) {
        context.sendBroadcast(new Intent(Constants.UPDATE_MESSAGES));
    }
}
