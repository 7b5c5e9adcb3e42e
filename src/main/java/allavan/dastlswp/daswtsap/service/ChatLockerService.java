/*
 * The Chat Locker service. Once a second it reads the usage events (usage access) to learn which
 * app came to the front; when WhatsApp does while the whole of WhatsApp is locked
 * (Constants.FULL_LOCK_WA) and a PIN is set, it opens the lock screen through
 * IntentFactory.StartLockScreen. After the right PIN WhatsApp stays open until another app comes
 * to the front. It runs in the foreground so that the system keeps it.
 */
package allavan.dastlswp.daswtsap.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.IntentFactory;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;

public class ChatLockerService extends Service {
    private static final String WHATSAPP = "com.whatsapp";
    private static final String CHANNEL = "chat_locker";
    /**
     * Set by the lock screen on the right PIN; cleared when another app comes to the front, and by
     * ChatLockerAccessibilityService when it locks a chat.
     */
    public static boolean unlocked;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastCheck;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkForeground();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, getString(R.string.chat_locker), NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(12, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_chat_lock)
                .setContentTitle(getString(R.string.chat_locker))
                .setContentText(getString(R.string.locker_running))
                .build());
        handler.removeCallbacks(check);
        lastCheck = System.currentTimeMillis();
        handler.postDelayed(check, 1000);
        return START_STICKY;
    }

    private void checkForeground() {
        long now = System.currentTimeMillis();
        UsageEvents events = ((UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE)).queryEvents(lastCheck, now);
        lastCheck = now;
        String front = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND && !getPackageName().equals(event.getPackageName())) {
                front = event.getPackageName();
            }
        }
        if (front == null) {
            return;
        }
        if (!WHATSAPP.equals(front)) {
            unlocked = false;
            return;
        }
        SharePreferenceUtils preferences = new SharePreferenceUtils(this);
        if (!unlocked && preferences.getBoolean(Constants.FULL_LOCK_WA, Constants.FULL_LOCK_WA_DEFAULT)
                && !preferences.getString(Constants.PIN_CODE, "").isEmpty()) {
            new IntentFactory().StartLockScreen(this, getString(R.string.locker_unlock_whatsapp));
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
