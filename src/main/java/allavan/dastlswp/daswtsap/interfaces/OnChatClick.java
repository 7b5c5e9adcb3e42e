/*
 * Callback for a tap or long press on a RecoverUserEntity item; the long press also gets the
 * pressed View.
 */
package allavan.dastlswp.daswtsap.interfaces;

import android.view.View;

import allavan.dastlswp.daswtsap.database.entities.RecoverUserEntity;

public interface OnChatClick {
    void onClick(RecoverUserEntity recoverUserEntity);

    void onLongClick(RecoverUserEntity recoverUserEntity, View view);
}
