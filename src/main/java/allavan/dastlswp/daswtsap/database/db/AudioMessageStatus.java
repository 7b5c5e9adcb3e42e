/*
 * An enum with two constants, Delivered and Seen.
 */
package allavan.dastlswp.daswtsap.database.db;

public enum AudioMessageStatus {
    Delivered,Seen
}
