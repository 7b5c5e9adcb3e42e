/*
 * Two call kinds, VOICE and VIDEO, as plain constants without data.
 */
package allavan.dastlswp.daswtsap.database.enums;

public enum CallType {
    VOICE,VIDEO
}
