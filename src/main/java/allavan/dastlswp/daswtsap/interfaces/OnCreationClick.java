/*
 * Callback giving a tapped item's path and position, plus a delete-state flag.
 */
package allavan.dastlswp.daswtsap.interfaces;

public interface OnCreationClick {
    void onClick(String path, int position);

    void onDeleteClick(boolean delete);
}
