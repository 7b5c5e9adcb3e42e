package allavan.dastlswp.daswtsap.model;

/**
 * One home tile: its icon drawable and its label.
 */
public class MainModel {
    private int resId;
    private String name;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
