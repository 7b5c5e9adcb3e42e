/*
 * Four message states; their declaration order fixes each constant's ordinal.
 */
package allavan.dastlswp.daswtsap.database.enums;

public enum MessageStatus {
    Waiting,
    Sent,
    delivered,
    seen

}
