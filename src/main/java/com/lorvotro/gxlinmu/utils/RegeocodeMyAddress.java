/*
 * Wraps an AMap reverse-geocoding result and tests its administrative code against a prefix.
 * Before the test, getCode swaps nine fixed codes for others.
 */
package com.lorvotro.gxlinmu.utils;

import com.amap.api.services.geocoder.RegeocodeAddress;

public class RegeocodeMyAddress {
    private final RegeocodeAddress regeocodeAddress;

    public RegeocodeMyAddress(RegeocodeAddress regeocodeAddress) {
        this.regeocodeAddress = regeocodeAddress;
    }

    /**
     * For example, an address coded 450312 is remapped to 450322, so the prefix 4503 or 450322
     * matches and 450312 does not.
     */
    public boolean getAdCode(String caifaCode) {
        return getCode().startsWith(caifaCode);
    }

    // remaps certain administrative codes to other codes
    private String getCode() {
        // A null code becomes the empty string, which matches only an empty prefix.
        String adCode = regeocodeAddress.getAdCode();;
        if (adCode == null)
            return "";
        if(adCode.equals("450312"))
            adCode ="450322";
        else if(adCode.equals("450181"))
            adCode = "450127";
        else if(adCode.equals("450110"))
            adCode = "450122";
        else if(adCode.equals("450381"))
            adCode = "450331";
        else if(adCode.equals("451003"))
            adCode ="451021";
        else if(adCode.equals("451081"))
            adCode = "451025";
        else if(adCode.equals("451082"))
            adCode = "451023";
        else if(adCode.equals("532627"))
            adCode = "451030";
        else if(adCode.equals("451203"))
            adCode = "451281";
        return adCode;
    }
}
