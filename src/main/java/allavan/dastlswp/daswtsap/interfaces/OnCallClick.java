/*
 * Callback for making, receiving or removing a call, each given an id and the CallEntity.
 */
package allavan.dastlswp.daswtsap.interfaces;

import allavan.dastlswp.daswtsap.database.entities.CallEntity;

public interface OnCallClick {
    void OnMakeCall(int id, CallEntity callEntity);

    void OnReceiveCall(int id, CallEntity callEntity);

    void OnRemoveCall(int id, CallEntity callEntity);
}
