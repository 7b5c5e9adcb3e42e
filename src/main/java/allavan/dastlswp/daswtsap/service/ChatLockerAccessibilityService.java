/*
 * Locks the single chats of Chat Locker. It sees WhatsApp's windows only
 * (res/xml/chat_locker_accessibility) and reads the title of the open conversation; when that chat
 * is locked (UserEntity.IS_LOCK) and a PIN is set, it opens the lock screen through
 * IntentFactory.StartLockScreen. After the right PIN (ChatLockerService.unlocked) the chat stays
 * open until another chat comes to the front, or another app as ChatLockerService sees it.
 */
package allavan.dastlswp.daswtsap.service;

import android.accessibilityservice.AccessibilityService;
import android.os.AsyncTask;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.UserEntity;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.IntentFactory;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;

public class ChatLockerAccessibilityService extends AccessibilityService {
    private static final String CHAT_TITLE = "com.whatsapp:id/conversation_contact_name";
    /** The chat last seen in front. */
    private String chat;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        String title = findTitle(getRootInActiveWindow());
        if (title == null || title.equals(chat) && ChatLockerService.unlocked) {
            return;
        }
        chat = title;
        AsyncTask.execute(() -> {
            UserEntity user = DatabaseClient.getInstance(this).getAppDatabase().userDao().getSingleUser(title);
            if (user != null && user.isIS_LOCK()
                    && !new SharePreferenceUtils(this).getString(Constants.PIN_CODE, "").isEmpty()) {
                ChatLockerService.unlocked = false;
                new IntentFactory().StartLockScreen(this, getString(R.string.locker_unlock_chat, title));
            }
        });
    }

    private static String findTitle(AccessibilityNodeInfo node) {
        if (node == null) {
            return null;
        }
        if (CHAT_TITLE.equals(node.getViewIdResourceName())) {
            return String.valueOf(node.getText());
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            String title = findTitle(node.getChild(i));
            if (title != null) {
                return title;
            }
        }
        return null;
    }

    @Override
    public void onInterrupt() {
    }
}
