/*
 * Two alarm modes, AFTER and AT, with no fields or behavior.
 */
package allavan.dastlswp.daswtsap.database.enums;

public enum AlarmType {
    AFTER,
    AT

}
