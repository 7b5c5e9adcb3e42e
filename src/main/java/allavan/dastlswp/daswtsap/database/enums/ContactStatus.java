/*
 * Five contact status constants; name() returns each exactly as written, such as typing.
 */
package allavan.dastlswp.daswtsap.database.enums;

public enum ContactStatus {
    Hide,
    Online,
    typing,
    time,
    custom


}
