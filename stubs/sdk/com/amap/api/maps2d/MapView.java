// Stand-in for the AMap 2D map: a plain view with no tiles; markers and the info window are child views placed by the camera.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

/**
 * Places each marker's view by its anchor at the point its position projects to, and the info
 * window centred above the marker it shows. The projection gives a degree of latitude as many
 * pixels as a degree of longitude, unlike AMap's Web Mercator map, so away from the equator
 * north–south gaps come out shorter here than on AMap.
 */
public class MapView extends FrameLayout {
    private AMap map;
    private View infoWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * Empty here, as are the other lifecycle methods below, unlike AMap's MapView, which needs
     * onCreate, onResume, onPause, onSaveInstanceState and onDestroy forwarded from its host to
     * create, run, save and release its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    void addMarker(final Marker marker) {
        ImageView icon = new ImageView(getContext());
        BitmapDescriptor descriptor = marker.getOptions().getIcon();
        if (descriptor != null) {
            icon.setImageResource(descriptor.getResourceId());
        } else {
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            int size = dp(16);
            dot.setIntrinsicWidth(size);
            dot.setIntrinsicHeight(size);
            dot.getPaint().setColor(Color.rgb(0xD0, 0x30, 0x30));
            icon.setImageDrawable(dot);
        }
        icon.setTag(marker);
        icon.setContentDescription(marker.getTitle());
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.clickMarker(marker);
            }
        });
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void removeMarker(Marker marker) {
        View icon = findViewWithTag(marker);
        if (icon != null) {
            removeView(icon);
        }
    }

    View defaultInfoWindow(Marker marker) {
        if (marker.getTitle() == null && marker.getSnippet() == null) {
            return null;
        }
        TextView text = new TextView(getContext());
        text.setBackgroundColor(Color.WHITE);
        text.setTextColor(Color.BLACK);
        text.setPadding(dp(8), dp(4), dp(8), dp(4));
        text.setText(marker.getSnippet() == null ? marker.getTitle()
                : marker.getTitle() == null ? marker.getSnippet() : marker.getTitle() + "\n" + marker.getSnippet());
        return text;
    }

    void setInfoWindow(View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        if (window != null) {
            if (window.getParent() != null) {
                ((android.view.ViewGroup) window.getParent()).removeView(window);
            }
            window.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.clickInfoWindow();
                }
            });
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Zoom at which a box of the given spans (degrees) fits inside the view less padding. */
    float zoomToFit(double latSpan, double lngSpan, int padding, float current) {
        double fit = Double.POSITIVE_INFINITY;
        if (latSpan > 0 && getHeight() > 2 * padding) {
            fit = Math.min(fit, (getHeight() - 2 * padding) / latSpan);
        }
        if (lngSpan > 0 && getWidth() > 2 * padding) {
            fit = Math.min(fit, (getWidth() - 2 * padding) / lngSpan);
        }
        if (Double.isInfinite(fit)) {
            return current;
        }
        return (float) Math.max(3, Math.min(19, Math.log(fit * 360 / 256) / Math.log(2)));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (map == null) {
            return;
        }
        Marker infoMarker = map.infoMarker;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (tag instanceof Marker) {
                Marker marker = (Marker) tag;
                int[] p = project(marker.getPosition());
                int x = p[0] - Math.round(marker.getOptions().getAnchorU() * w);
                int y = p[1] - Math.round(marker.getOptions().getAnchorV() * h);
                child.layout(x, y, x + w, y + h);
            } else if (child == infoWindow && infoMarker != null) {
                int[] p = project(infoMarker.getPosition());
                int x = p[0] - w / 2;
                int y = p[1] - h - dp(24);
                child.layout(x, y, x + w, y + h);
            }
        }
    }

    /** Plain equirectangular projection around the camera target. */
    private int[] project(LatLng point) {
        double pixelsPerDegree = 256 * Math.pow(2, map.zoom) / 360;
        return new int[]{
                (int) Math.round(getWidth() / 2.0 + (point.longitude - map.target.longitude) * pixelsPerDegree),
                (int) Math.round(getHeight() / 2.0 - (point.latitude - map.target.latitude) * pixelsPerDegree)};
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
