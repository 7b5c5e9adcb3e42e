/*
 * Room type converter between MessageStatus and the int column that stores its ordinal.
 */
package allavan.dastlswp.daswtsap.database.db;

import androidx.room.TypeConverter;

import allavan.dastlswp.daswtsap.database.enums.MessageStatus;

public class GroupMessageStatusConvertor {
    @TypeConverter
    public static MessageStatus toStatus(int status) {
        return MessageStatus.values()[status];
    }

    @TypeConverter
    public static int toInt(MessageStatus status) {
        return status.ordinal();
    }
}
