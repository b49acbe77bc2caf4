// Stand-in for the AMap search SDK 7.9.0 (needs AMap's servers): RegeocodeAddress.
package com.amap.api.services.geocoder;

/**
 * The administrative address of a point. Outside every known area all parts are empty strings.
 */
public class RegeocodeAddress {
    private String province = "";
    private String city = "";
    private String district = "";
    private String township = "";
    private String adCode = "";

    RegeocodeAddress() {
    }

    RegeocodeAddress(String province, String city, String district, String township, String adCode) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.township = township;
        this.adCode = adCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    /** The code of the county (district) holding the point, or of the deepest area found above it. */
    public String getAdCode() {
        return adCode;
    }

    /** Province, city, district and township joined, e.g. "广西壮族自治区南宁市青秀区". */
    public String getFormatAddress() {
        return province + city + district + township;
    }
}
