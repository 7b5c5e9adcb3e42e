package allavan.dastlswp.daswtsap.model;

import java.io.Serializable;

/**
 * A wallpaper category (path = its asset folder, name = the name shown) or one wallpaper in it
 * (path = its asset file, name = the file name), with whether that wallpaper is saved already.
 */
public class WallpaperCategoryModel implements Serializable {
    private String name;
    private String path;
    private boolean downloaded;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
