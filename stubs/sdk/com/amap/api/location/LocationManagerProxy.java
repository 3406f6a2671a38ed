// Stand-in for AMap location: reports the position of system property stub.location ("lat,lng,address") on the main looper, again at each interval.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
    private static final String DEFAULT_LOCATION = "39.9087,116.3975,北京市东城区东长安街";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, Runnable> requests = new HashMap<>();
    private boolean gpsEnabled;

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void setGpsEnable(boolean enable) {
        gpsEnabled = enable;
    }

    /**
     * minDistance is ignored and the fix comes from stub.location, not the device; AMap's version
     * locates the device and holds back reports until it has moved at least minDistance.
     */
    public void requestLocationData(final String provider, final long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        removeUpdates(listener);
        Runnable report = new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(currentLocation(provider));
                if (minTime > 0 && requests.get(listener) == this) {
                    handler.postDelayed(this, minTime);
                }
            }
        };
        requests.put(listener, report);
        handler.post(report);
    }

    public void removeUpdates(AMapLocationListener listener) {
        Runnable report = requests.remove(listener);
        if (report != null) {
            handler.removeCallbacks(report);
        }
    }

    public void destroy() {
        for (Runnable report : requests.values()) {
            handler.removeCallbacks(report);
        }
        requests.clear();
    }

    private static AMapLocation currentLocation(String provider) {
        String[] parts = System.getProperty("stub.location", DEFAULT_LOCATION).split(",", 3);
        return new AMapLocation(provider, Double.parseDouble(parts[0].trim()),
                Double.parseDouble(parts[1].trim()), parts.length > 2 ? parts[2].trim() : "");
    }
}
