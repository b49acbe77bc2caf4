/*
 * Mutable holder for one searched place, with a name, an address and a latitude/longitude pair. It
 * is filled either through the four-argument constructor or field by field through the setters.
 */
package com.lorvotro.mapview.bean;

/**
 * Place found by the map search: name, address and its position.
 */
public class PoiBean {

    private String name;
    private String address;
    /**
     * Both coordinates are plain doubles with no range check, so any value passed in is stored as
     * given.
     */
    private double lat;
    private double lng;

    public PoiBean() {
    }

    public PoiBean(String name, String address, double lat, double lng) {
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
