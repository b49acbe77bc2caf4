/*
 * Mutable record of one team member for the map: a display name, a drawable resource id for the
 * marker icon and an osmdroid GeoPoint position. All three are set in the constructor and can be
 * replaced through the setters.
 */
package com.lorvotro.mapview.bean;

import androidx.annotation.DrawableRes;

import org.osmdroid.util.GeoPoint;

/**
 * Team member shown on the map: name, marker icon and last known position.
 */
public class TeamMembersInfo {

    private String name;
    /**
     * Held as an int resource id rather than a Drawable; the annotation lets lint flag ints that
     * are not drawable ids.
     */
    @DrawableRes
    private int locationIcon;
    private GeoPoint location;

    public TeamMembersInfo(String name, @DrawableRes int locationIcon, GeoPoint location) {
        this.name = name;
        this.locationIcon = locationIcon;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @DrawableRes
    public int getLocationIcon() {
        return locationIcon;
    }

    public void setLocationIcon(@DrawableRes int locationIcon) {
        this.locationIcon = locationIcon;
    }

    public GeoPoint getLocation() {
        return location;
    }

    public void setLocation(GeoPoint location) {
        this.location = location;
    }
}
