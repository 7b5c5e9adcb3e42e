package allavan.dastlswp.daswtsap.service;

import android.service.notification.NotificationListenerService;

// PLACEHOLDER: Recover Chat's issue fills this listener.
public class NotificationService extends NotificationListenerService {
}
