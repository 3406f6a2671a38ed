// Stand-in for the AMap 2D map: a marker on the map; the map that adds it shows its info window and removes it.
package com.amap.api.maps2d.model;

public abstract class Marker {
    private final MarkerOptions options;

    protected Marker(MarkerOptions options) {
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void showInfoWindow() {
        onShowInfoWindow();
    }

    public void destroy() {
        onDestroy();
    }

    protected abstract void onShowInfoWindow();

    protected abstract void onDestroy();
}
