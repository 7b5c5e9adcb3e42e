/*
 * Mutable holder for one shape entry: a character plus several string variants (custom, thick,
 * flipped, flipped-thick, default) and string flags. It is filled through setters and read through
 * getters, with no validation or derived values. Until set, every field keeps its Java default:
 * null for the strings, '\0' for c and 0 for usecustom.
 */
package allavan.dastlswp.daswtsap.utils;

public class Shape {
    String customshape;
    char c;

    public String getCustomshape() {
        return customshape;
    }

    public void setCustomshape(String customshape) {
        this.customshape = customshape;
    }

    public char getC() {
        return c;
    }

    public void setC(char c) {
        this.c = c;
    }

    /**
     * thickcustomshape is declared apart from customshape but is handled the same way, stored and
     * returned exactly as given.
     */
    String thickcustomshape;

    public String getThickcustomshape() {
        return thickcustomshape;
    }

    public void setThickcustomshape(String thickcustomshape) {
        this.thickcustomshape = thickcustomshape;
    }

    String customflip_shape;
    /**
     * usecustom is the only numeric switch; the is-prefixed flags are Strings, so callers must
     * compare text rather than booleans.
     */
    int usecustom;
    String custom_flip_thick_shape;
    String isflip;
    String isflipthick;
    String isthick;
    String isselected;
    String defaultcustomshape;

    public int getUsecustom() {
        return usecustom;
    }

    public void setUsecustom(int usecustom) {
        this.usecustom = usecustom;
    }

    public String getCustomflip_shape() {
        return customflip_shape;
    }

    public void setCustomflip_shape(String customflip_shape) {
        this.customflip_shape = customflip_shape;
    }

    public String getCustom_flip_thick_shape() {
        return custom_flip_thick_shape;
    }

    public void setCustom_flip_thick_shape(String custom_flip_thick_shape) {
        this.custom_flip_thick_shape = custom_flip_thick_shape;
    }

    public String getDefaultcustomshape() {
        return defaultcustomshape;
    }

    public void setDefaultcustomshape(String defaultcustomshape) {
        this.defaultcustomshape = defaultcustomshape;
    }

    /**
     * Despite the is prefix, this getter returns the raw String, which stays null until
     * setIsselected is called.
     */
    public String isIsselected() {
        return isselected;
    }

    public void setIsselected(String isselected) {
        this.isselected = isselected;
    }


    public String getIsflip() {
        return isflip;
    }

    public void setIsflip(String isflip) {
        this.isflip = isflip;
    }

    public String getIsflipthick() {
        return isflipthick;
    }

    public void setIsflipthick(String isflipthick) {
        this.isflipthick = isflipthick;
    }

    public String getIsthick() {
        return isthick;
    }

    public void setIsthick(String isthick) {
        this.isthick = isthick;
    }
}
