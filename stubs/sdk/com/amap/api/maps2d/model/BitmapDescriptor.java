// Stand-in for the AMap 2D map: a marker icon, kept as a drawable resource id.
package com.amap.api.maps2d.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
