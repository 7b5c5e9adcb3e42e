/*
 * A Room entity listed in AppDataBase. No DAO reads or writes it, so its table holds only the id.
 */
package allavan.dastlswp.daswtsap.database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class GroupEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
}
