/*
 * Room type converter between MessageType and the int column that stores its ordinal.
 */
package allavan.dastlswp.daswtsap.database.db;

import androidx.room.TypeConverter;

import allavan.dastlswp.daswtsap.database.enums.MessageType;

public class GroupMessageTypeConvertor {
    @TypeConverter
    public static MessageType toType(int type) {
        return MessageType.values()[type];
    }

    @TypeConverter
    public static int toInt(MessageType type) {
        return type.ordinal();
    }
}
