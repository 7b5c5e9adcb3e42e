/*
 * Callback passing the existing contacts, a newly chosen contact and its position from a forward
 * list.
 */
package allavan.dastlswp.daswtsap.interfaces;

import allavan.dastlswp.daswtsap.database.entities.ContactEntity;

import java.util.List;

public interface OnForwardListClick {
    void onClick(List<ContactEntity> existingContacts, ContactEntity newContact, int position);
}
