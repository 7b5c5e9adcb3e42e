/*
 * Listens to the notifications the system shows once the user gives this app notification access.
 * For each WhatsApp message it reads the sender (title), the text, whether it is a group chat and
 * the time, and hands them to SMSSaveMsg, which keeps them for Recover Chat. While the WA Bubble
 * switch is on and the app may draw over others, the message also shows in the floating bubble.
 */
package allavan.dastlswp.daswtsap.service;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import allavan.dastlswp.daswtsap.chatbubble.ChatBubble;
import allavan.dastlswp.daswtsap.utils.Constant;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.SMSSaveMsg;
import allavan.dastlswp.daswtsap.utils.Util;

public class NotificationService extends NotificationListenerService {
    private ChatBubble chatBubble;

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        // WhatsApp's summary of several chats ("3 new messages") is no message of its own.
        if (!ChatBubble.WHATSAPP.equals(sbn.getPackageName()) || (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        if (title == null || text == null || title.length() == 0) {
            return;
        }
        boolean isGroup = extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION);
        new SMSSaveMsg(this, title.toString(), isGroup, text.toString(), sbn.getPostTime());
        if (Constant.getBoolean(this, "settings", Constants.WA_BUBBLE_CHAT, Constants.WA_BUBBLE_CHAT_DEFAULT)
                && Util.checkOverlayPermission(this)) {
            if (chatBubble == null) {
                chatBubble = new ChatBubble(this);
            }
            chatBubble.show(title.toString(), text.toString());
        }
    }

    @Override
    public void onDestroy() {
        if (chatBubble != null) {
            chatBubble.close();
        }
        super.onDestroy();
    }
}
