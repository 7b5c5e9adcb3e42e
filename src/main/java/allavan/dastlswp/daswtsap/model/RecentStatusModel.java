package allavan.dastlswp.daswtsap.model;

import java.io.Serializable;

/**
 * One status file: its absolute path and whether it is an image (.jpg) or a video (.mp4).
 * Serializable, since the status lists travel whole to the viewer screens.
 */
public class RecentStatusModel implements Serializable {
    private String path;
    private boolean image;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }
}
