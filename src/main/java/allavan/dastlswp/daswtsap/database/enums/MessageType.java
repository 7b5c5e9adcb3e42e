/*
 * Seven message kinds, with TEXT_DIVIDER and DATE_DIVIDER beside the media kinds.
 */
package allavan.dastlswp.daswtsap.database.enums;

public enum MessageType {
    TEXT,
    IMAGE,
    VIDEO,
    STICKER,
    AUDIO,
    TEXT_DIVIDER,
    DATE_DIVIDER
}
