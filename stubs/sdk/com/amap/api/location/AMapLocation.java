// Stand-in for AMap location: a position fix with its address and error.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
    private final String address;
    private final AMapLocException exception;

    public AMapLocation(String provider, double latitude, double longitude, String address) {
        super(provider);
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
        this.address = address;
        // Always code 0 here; AMap's fixes may carry a failure code.
        this.exception = new AMapLocException(0);
    }

    public String getAddress() {
        return address;
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}
