/*
 * Callback with a tapped video's path and position, plus a long-press delete flag.
 */
package allavan.dastlswp.daswtsap.interfaces;

public interface OnSavedVideoClicked {
    void onClick(String path, int position);

    void onLongPressDelete(boolean longPress);
}
