/*
 * Callback implemented by both status grids, whose onClick opens the viewer at the given position.
 */
package allavan.dastlswp.daswtsap.interfaces;

import allavan.dastlswp.daswtsap.model.RecentStatusModel;

public interface OnRecentStatusClick {
    void onClick(RecentStatusModel recentStatusModel, int position);
}
