/*
 * Shows one gym on a 2D map alongside the device's own position; the gym arrives as a serialized
 * entity in the "gym" bundle extra. onCreate binds views and starts network-based location
 * updates. Each successful fix replaces the own-position marker, redraws the gym marker with its
 * info window and centres the camera at zoom 17. The info window's navigation button opens a
 * dialog whose option calls back into navigateToGym, which launches an external map app by URI.
 * Location requests are dropped in onPause and re-requested in onResume, and the MapView is
 * forwarded each lifecycle call.
 */
package com.wt.wutang.main.ui.gym;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.SFGymEntity;
import com.wt.wutang.main.ui.base.AMapControl;
import com.wt.wutang.main.utils.ImageLoader2;
import com.wt.wutang.main.widget.MCustomDialog;
import com.wt.wutang.main.widget.MarqueeText;
import com.wt.wutang.main.widget.roundimg.RoundedImageView;

import java.io.File;
import java.net.URISyntaxException;

public class GymOnMapActivity extends AMapControl implements
        View.OnClickListener {

    private MapView mapView;
    private LocationManagerProxy locationManager;
    private AMap aMap;
    private LatLng myLatLng;
    private Marker myMarker;
    private Marker gymMarker;
    private LatLng gymLatLng;
    private SFGymEntity gymEntity;
    private LinearLayout backLayout;
    private MarqueeText titleView;
    private ImageView locateButton;
    /**
     * Points back to this instance once initViews runs; the navigation listener uses it as the
     * Context for its dialog.
     */
    GymOnMapActivity activity;
    /**
     * Created by NavigationClickListener and dismissed by GaodeClickListener; it is null until the
     * first navigation click.
     */
    MCustomDialog mapDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gym_map);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView receives onCreate with the saved state before initViews calls getMap on it.
        mapView.onCreate(savedInstanceState);
        initViews();

    }

    private void initViews() {
        // The dialog opened here is closed only by the closeDialog call in onLocationChanged,
        // after a fix with error code 0.
        showDialog();
        activity = this;
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        titleView = (MarqueeText) findViewById(R.id.title_center);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The "gym" bundle is dereferenced directly, so the extras must carry a bundle under
            // that key. A null entity inside it leaves gymLatLng null, and the camera then centres
            // on the device instead.
            gymEntity = (SFGymEntity) getIntent().getBundleExtra("gym")
                    .getSerializable("gym");
            if (gymEntity != null) {
                gymLatLng = new LatLng(gymEntity.getLat(), gymEntity.getLng());
                titleView.setText(gymEntity.getName());

            }
        }
        locateButton = (ImageView) findViewById(R.id.clickme);
        backLayout.setOnClickListener(this);
        initMap();
        locateButton.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    private void initMap() {
        // The aMap null check stops listeners from being set twice when onResume calls initMap
        // again after a pause; the location manager, by contrast, is fetched anew on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            setMapListeners();
        }
        locationManager = LocationManagerProxy.getInstance(this);
        // GPS is switched off and only the "lbs" provider is asked for updates, with a 60 * 1000
        // ms interval and a minimum distance of 15. Updates are delivered to this activity's
        // onLocationChanged.
        locationManager.setGpsEnable(false);
        locationManager.requestLocationData("lbs",
                60 * 1000, 15, this);

    }

    /**
     * With a gym position, this replaces any earlier gym marker, opens its info window and centres
     * on the gym at zoom 17. Without one, it centres on the device position if that is known. It
     * runs after every fix, so the camera returns to the gym on each update.
     */
    private void showGymMarker() {
        if (gymLatLng != null) {
            // An anchor of 0.5, 0.5 puts the icon's centre on the coordinate; the gym name is used
            // as both title and snippet.
            MarkerOptions gymOpt = new MarkerOptions().anchor(0.5f, 0.5f)
                    .position(gymLatLng).snippet(gymEntity.getName())
                    .title(gymEntity.getName()).icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.nosugar_icon));
            if (gymMarker != null) {
                gymMarker.destroy();
            }
            gymMarker = aMap.addMarker(gymOpt);
            gymMarker.showInfoWindow();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(gymLatLng, 17));
        } else {
            if (myLatLng != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 17));
            }
        }
    }

    /**
     * The activity itself serves as marker-click listener, info-window-click listener and
     * info-window adapter; the adapter role is what routes to getInfoWindow below.
     */
    private void setMapListeners() {
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // locationManager is null after any onPause, so this recreates it and registers for
        // updates again. On the first resume after onCreate it is already set, so nothing is
        // repeated.
        if (locationManager == null) {
            initMap();
        }
        // Page-start and resume analytics calls, paired with the page-end and pause calls in
        // onPause.
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates stop on pause and the manager is released; onResume requests them again.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
        mapView.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.clickme:
                if (myLatLng != null) {
                    // changeLatLng moves to the last device position without changing zoom; before
                    // the first fix the button does nothing.
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLatLng));
                }
                break;
            case R.id.gymlogo:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A fix counts only when its error code is 0. A null location or any other code shows a
        // toast, logs the code (or null) and leaves the loading dialog open.
        if (location != null && location.getAMapException().getErrorCode() == 0) {
            myLatLng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            if (myLatLng != null) {
                MarkerOptions myOpt = new MarkerOptions().anchor(0.5f, 0.5f)
                        .position(myLatLng)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.my_position));
                // Only myMarker is kept on the map; it is swapped out with each update.
                if (myMarker != null) {
                    myMarker.destroy();
                }
                myMarker = aMap.addMarker(myOpt);
                showGymMarker();
            }
            closeDialog();
        } else {
            showToast("网络不给力");
            Log.e("AmapErr",
                    "Location ERR:" + (location != null ? location.getAMapException().getErrorCode() : null));
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The marker argument is not read: every call inflates a new view showing the gym's name,
        // logo and address. Each call also attaches a fresh navigation listener.
        View infoWindow = getLayoutInflater().inflate(
                R.layout.custom_info_window, null);
        TextView gymName = (TextView) infoWindow.findViewById(R.id.gymName);
        TextView gymAddress = (TextView) infoWindow
                .findViewById(R.id.gymAddress);
        RoundedImageView gymlogo = (RoundedImageView) infoWindow.findViewById(R.id.gymlogo);
        TextView navi = (TextView) infoWindow.findViewById(R.id.navigation);
        if (gymEntity != null) {
            gymName.setText(gymEntity.getName());
            ImageLoader2.getDefault().loadImage(this, gymlogo, gymEntity.getLogo(), R.drawable.defaultgym, R.drawable.defaultgym);
            gymAddress.setText(gymEntity.getAddress());
        }
        navi.setOnClickListener(new NavigationClickListener(this));
        return infoWindow;
    }

    @SuppressLint("SdCardPath")
    boolean isAppInstalled(String uri) {
        File file = new File("/data/data/" + uri);
        if (file.exists())
            return true;
        return false;
    }

    final void navigateToGym() {
        try {
            if (gymEntity != null) {
                // Builds a view-map URI from the URL-encoded gym name and the raw latitude and
                // longitude. Intent.getIntent parses it, and a URISyntaxException from parsing is
                // only printed.
                Intent intent = Intent
                        .getIntent("androidamap://viewMap?sourceApplication=sugarfree&poiname="
                                + Uri.encode(gymEntity.getName())
                                + "&lat="
                                + gymEntity.getLat()
                                + "&lon=" + gymEntity.getLng() + "&dev=0");
                startActivity(intent);
            } else {
                // Reached when no gym entity was passed in the intent.
                showToast("经纬度丢失");
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }
}
