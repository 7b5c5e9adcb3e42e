package allavan.dastlswp.daswtsap.model;

/**
 * One category row of the ASCII Faces and Captions screens: its name and its icon, normal and
 * selected.
 */
public class ASCIIFaceCategoryModel {
    String name;
    int resId;
    int resIdSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getResIdSelected() {
        return resIdSelected;
    }

    public void setResIdSelected(int resIdSelected) {
        this.resIdSelected = resIdSelected;
    }
}
