/*
 * Callback for taps on message parts such as dividers, audio, images or videos, and encryption
 * entries, each with its MessageEntity and position. It also covers a long press and a no-argument
 * selection signal.
 */
package allavan.dastlswp.daswtsap.interfaces;

import allavan.dastlswp.daswtsap.database.entities.MessageEntity;

public interface OnMessageClick {
    void onDividerClick(MessageEntity messageEntity, int position);

    void onAudioClick(MessageEntity messageEntity, int position);

    void onMessageImageVideoClick(MessageEntity messageEntity, int position);

    void onMessageImageVideoLongClick(MessageEntity messageEntity, int position);

    void OnSelectedClicked();

    void OnEncryptionClick(MessageEntity messageEntity, int position);
}
