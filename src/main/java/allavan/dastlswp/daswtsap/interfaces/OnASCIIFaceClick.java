/*
 * Callback that hands a listener the ASCIIFaceCategoryModel the user picked.
 */
package allavan.dastlswp.daswtsap.interfaces;

import allavan.dastlswp.daswtsap.model.ASCIIFaceCategoryModel;

public interface OnASCIIFaceClick {
    void onClick(ASCIIFaceCategoryModel asciiFaceCategoryModel);
}
