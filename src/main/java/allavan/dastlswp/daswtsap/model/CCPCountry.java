package allavan.dastlswp.daswtsap.model;

/** A country of the Direct Chat picker: its dialling code ("+91"), name and two-letter code. */
public class CCPCountry {
    String countryCode;
    String countryName;
    String countryShort;

    public CCPCountry(String countryCode, String countryName, String countryShort) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.countryShort = countryShort;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryShort() {
        return countryShort;
    }
}
