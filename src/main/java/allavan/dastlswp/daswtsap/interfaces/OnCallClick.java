/*
 * Callback for making, receiving or removing a call, each given the row position and the CallEntity.
 */
package allavan.dastlswp.daswtsap.interfaces;

import allavan.dastlswp.daswtsap.database.entities.CallEntity;

public interface OnCallClick {
    void OnMakeCall(int position, CallEntity callEntity);

    void OnReceiveCall(int position, CallEntity callEntity);

    void OnRemoveCall(int position, CallEntity callEntity);
}
