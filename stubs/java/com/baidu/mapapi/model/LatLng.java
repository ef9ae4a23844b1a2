package com.baidu.mapapi.model;

/**
 * Stand-in for the unserved library com.baidu.mapapi (LatLng): a latitude / longitude pair in
 * Baidu coordinates, as utils/MapUtil converts them.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
