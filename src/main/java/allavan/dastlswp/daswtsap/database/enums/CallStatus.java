/*
 * Two call status constants, SEND and RECEIVE, with no fields or behavior.
 */
package allavan.dastlswp.daswtsap.database.enums;

public enum CallStatus {
    SEND,RECEIVE
}
