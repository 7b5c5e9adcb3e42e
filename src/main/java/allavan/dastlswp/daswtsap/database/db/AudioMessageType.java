/*
 * An enum with two constants, Music and Audio.
 */
package allavan.dastlswp.daswtsap.database.db;

public enum AudioMessageType {
    Music,Audio
}
