/*
 * Callback giving a tapped theme's profileURL string and its list position.
 */
package allavan.dastlswp.daswtsap.interfaces;

public interface OnMaskThemeClick {
    void onClick(String profileURL, int position);
}
