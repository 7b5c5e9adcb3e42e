/*
 * Callback that receives the MainModel of the item that was tapped.
 */
package allavan.dastlswp.daswtsap.interfaces;

import allavan.dastlswp.daswtsap.model.MainModel;

public interface OnMainClick {
    void onClick(MainModel mainModel);
}
