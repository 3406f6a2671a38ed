package com.wt.wutang.main.ui.base;

import android.view.View;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

/**
 * Base of the map screens: a screen that sets its own content (getLayoutId() stays 0) and is the
 * map's location, marker, info-window and load listener. A marker click shows its info window;
 * an info-window click does nothing unless a screen overrides it.
 */
public abstract class AMapControl extends BaseActivity implements AMapLocationListener,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,
        AMap.OnMapLoadedListener {

    @Override
    public void onMapLoaded() {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
