/*
 * Mutable holder of the geocoding answer with one nested result: ResultBean carries the formatted
 * address plus a LocationBean point and an AddressComponentBean breakdown. Nothing is computed or
 * validated; each accessor only reads or writes its own field, and every field stays at its Java
 * default until set.
 */
package com.lorvotro.gxlinmu.activity.main.search.bean;

/**
 * TianDiTu reverse-geocoding answer: status ("0" = ok), msg and the result with the formatted
 * address of the queried point.
 */
public class GeoRespBean {

    /**
     * Kept as a String, so the success check compares text such as "0" with equals rather than
     * parsing a number.
     */
    private String status;
    private String msg;
    /**
     * Stays null until set, so read the address only after checking both status and this field.
     */
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Unlike the other fields this keeps its underscore, and the getter and setter keep it
         * too, so bean-style property access sees the name formatted_address.
         */
        private String formatted_address;
        private LocationBean location;
        private AddressComponentBean addressComponent;

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        public LocationBean getLocation() {
            return location;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public void setAddressComponent(AddressComponentBean addressComponent) {
            this.addressComponent = addressComponent;
        }
    }

    public static class LocationBean {
        /**
         * Doubles default to 0.0 when unset, which is itself a valid coordinate, so a location
         * that was never filled looks like the point 0,0.
         */
        private double lon;
        private double lat;

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }
    }

    public static class AddressComponentBean {
        /**
         * Each part is a plain String that stays null until set; nothing here joins them into the
         * formatted address.
         */
        private String address;
        private String province;
        private String city;
        private String county;
        private String road;
        private String poi;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getRoad() {
            return road;
        }

        public void setRoad(String road) {
            this.road = road;
        }

        public String getPoi() {
            return poi;
        }

        public void setPoi(String poi) {
            this.poi = poi;
        }
    }
}
