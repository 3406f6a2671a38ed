package com.wt.wutang.main.app;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Keeps the application's latest position, which the gym and package pages send to their server.
 */
class LocationUpdateListener implements AMapLocationListener {
    final GlobalApplication application;

    LocationUpdateListener(GlobalApplication application) {
        this.application = application;
    }

    /**
     * A fix that reports an error leaves the last known position in place.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null && location.getAMapException().getErrorCode() == 0) {
            application.latitude = String.valueOf(location.getLatitude());
            application.longitude = String.valueOf(location.getLongitude());
            application.address = location.getAddress();
        }
    }
}
