// Stand-in for AMap location: receives the positions LocationManagerProxy reports.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
