/*
 * Holds a gym's id, name, logo, address and coordinates, with plain getters and setters.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * A gym placed on the map.
 */
public class SFGymEntity implements Serializable {
    /**
     * An int, so an unset id reads as 0.
     */
    private int id;
    private String name;
    private String logo;
    private String address;
    private double lat;
    /**
     * Both coordinates are doubles that default to 0.0, so a gym whose position was never set sits
     * at 0,0 rather than being null.
     */
    private double lng;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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
