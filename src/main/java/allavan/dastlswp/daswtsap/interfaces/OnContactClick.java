/*
 * Callback for tapping, deleting or editing a contact row. Each method receives the ContactEntity,
 * a MessageEntity and the row position.
 */
package allavan.dastlswp.daswtsap.interfaces;

import allavan.dastlswp.daswtsap.database.entities.ContactEntity;
import allavan.dastlswp.daswtsap.database.entities.MessageEntity;

public interface OnContactClick {

    void onClick(ContactEntity contactEntity, MessageEntity messageEntity, int position);

    void onDelete(ContactEntity contactEntity, MessageEntity messageEntity, int position);

    void onEditContactClick(ContactEntity contactEntity, MessageEntity messageEntity, int position);
}
