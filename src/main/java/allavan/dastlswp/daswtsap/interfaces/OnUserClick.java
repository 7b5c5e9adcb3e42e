/*
 * Callback for opening or deleting a user entry, each receiving the UserEntity.
 */
package allavan.dastlswp.daswtsap.interfaces;

import allavan.dastlswp.daswtsap.database.entities.UserEntity;

public interface OnUserClick {
    void onClick(UserEntity userEntity);
    void onDeleteClick(UserEntity userEntity);
}
