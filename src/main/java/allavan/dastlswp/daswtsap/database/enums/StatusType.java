/*
 * Three status content kinds, TEXT, IMAGE and VIDEO, without extra fields.
 */
package allavan.dastlswp.daswtsap.database.enums;

public enum StatusType {
    TEXT,
    IMAGE,
    VIDEO
}
