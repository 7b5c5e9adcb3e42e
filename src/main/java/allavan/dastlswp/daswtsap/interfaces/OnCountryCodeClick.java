/*
 * Callback that delivers the CCPCountry chosen from a country-code list.
 */
package allavan.dastlswp.daswtsap.interfaces;

import allavan.dastlswp.daswtsap.model.CCPCountry;

public interface OnCountryCodeClick {
    void onClick(CCPCountry ccpCountry);
}
