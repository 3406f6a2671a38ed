/*
 * Shows one gym on a 2D AMap together with the user's current position. The gym arrives as a
 * Serializable "gym" extra. Network-only location updates start in initViews, and start again in
 * onResume after onPause has released the location manager. Each location fix replaces the user's
 * marker, and the first fix also adds the gym marker and centers the camera. The activity is
 * registered as the location, marker-click, info-window-click and info-window adapter listener;
 * its info window has a navigation link that opens an androidamap URI. MapView lifecycle calls are
 * forwarded from the matching activity callbacks.
 */
package com.sf.manager.ui.freework;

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
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sf.manager.app.MyApplication;
import com.sf.manager.base.BaseMapActivity;
import com.sf.manager.custom.MarqueeText;
import com.sf.manager.custom.roundimg.RoundedImageView;
import com.sf.manager.entity.SfGym;
import com.sf.manager.util.AlertDialogCompat;
import com.wt.wutang.R;

import java.io.File;
import java.net.URISyntaxException;

public class GymOnMapActivity extends BaseMapActivity implements View.OnClickListener {

    private MapView mapView;
    private AMap aMap;
    private LatLng myLocation;
    private LatLng gymLocation;
    private SfGym gym;
    private ImageView locateButton;
    private Marker myMarker;
    GymOnMapActivity activity;
    private LocationManagerProxy locationManager;
    private LinearLayout backLayout;
    private MarqueeText titleView;
    AlertDialogCompat mapUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_gym_map);
        mapView = (MapView) findViewById(R.id.map);
        // This must run before initViews, which calls getMap through startLocation.
        mapView.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        titleView = (MarqueeText) findViewById(R.id.title_center);
        if (getIntent() != null && getIntent().getExtras() != null) {
            gym = (SfGym) getIntent().getExtras().getSerializable("gym");
            if (gym != null) {
                // If there is no gym extra, gymLocation stays null, and the first fix centers on
                // the user instead.
                gymLocation = new LatLng(gym.getLat(), gym.getLng());
                titleView.setText(gym.getName());
            }
        }
        locateButton = (ImageView) findViewById(R.id.clickme);
        backLayout.setOnClickListener(this);
        startLocation();
        locateButton.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    private void startLocation() {
        // The map and its listeners are bound only once. startLocation runs again from onResume
        // after onPause clears the manager.
        if (aMap == null) {
            aMap = mapView.getMap();
            bindMapListeners();
        }
        locationManager = LocationManagerProxy.getInstance(this);
        // GPS is off. Updates come from the "network" provider, at least 60000 ms and 15 m apart.
        locationManager.setGpsEnable(false);
        locationManager.requestLocationData("network", 60000, 15, this);
    }

    private void showGymMarker() {
        if (gymLocation != null) {
            // The gym marker centers on its coordinates and opens its info window. It is added on
            // the first location fix only.
            aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(gymLocation)
                    .snippet(gym.getName())
                    .title(gym.getName())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.nosugar_icon))).showInfoWindow();
            // changeLatLng moves the center without changing the zoom.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(gymLocation));
        } else if (myLocation != null) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLocation));
        }
    }

    private void bindMapListeners() {
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // After onCreate the manager already exists, so the first resume does not request updates
        // twice.
        if (locationManager == null) {
            startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting the field to null after destroy is what makes onResume restart location.
        locationManager.removeUpdates(this);
        locationManager.destroy();
        locationManager = null;
        mapView.onPause();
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
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.clickme:
                if (myLocation != null) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLocation));
                }
                break;
            // Tapping the logo view also closes the screen.
            case R.id.gymlogo:
                finish();
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location
    ) {
        // An error code of 0 means success. A failed fix shows a toast and logs the code, and a
        // null location only shows the toast.
        if (location != null && location.getAMapException().getErrorCode() == 0) {
            myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            if (myLocation != null) {
                MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f).position(myLocation)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.my_position));
                // The position marker is kept in myMarker and destroyed on the next fix.
                boolean firstFix = myMarker == null;
                if (myMarker != null) {
                    myMarker.destroy();
                }
                myMarker = aMap.addMarker(options);
                // firstFix is taken before myMarker is reassigned. After a pause and resume,
                // myMarker is still set, so the gym marker is not added again.
                if (firstFix) {
                    showGymMarker();
                }
            }
        } else {
            activity.showToast("网络不给力");
            if (location != null) {
                Log.e("AmapErr", "Location ERR:" + location.getAMapException().getErrorCode());
            }
        }
    }

    @Override
    public View getInfoWindow(Marker marker
    ) {
        // A new view is inflated on every call. With no gym, only the navigation link is wired,
        // and the texts keep their layout defaults.
        View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        TextView nameText = (TextView) view.findViewById(R.id.gymName);
        TextView addressText = (TextView) view.findViewById(R.id.gymAddress);
        RoundedImageView imageview = (RoundedImageView) view.findViewById(R.id.gymlogo);
        TextView nav = (TextView) view.findViewById(R.id.navigation);
        if (gym != null) {
            nameText.setText(gym.getName());
            ImageLoader.getInstance().displayImage(gym.getLogo(), imageview, MyApplication.getImageOptions());
            addressText.setText(gym.getAddress());
        }
        nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                openNavigation();
            }
        });

        return view;
    }


    /**
     * Returns true when a directory named after the package exists under /data/data.
     */
    final boolean isPackageInstalled(String packagename) {
        @SuppressLint("SdCardPath") File file = new File("/data/data/" + packagename);
        return file.exists();
    }


    final void openNavigation() {
        try {
            // Latitude and longitude are appended as plain numbers. Without a gym, a toast is
            // shown and nothing is launched.
            if (gym != null) {
                // The gym name is URI-encoded. A URISyntaxException is only logged.
                startActivity(Intent.getIntent("androidamap://viewMap?sourceApplication=sugarfree&poiname=" + Uri.encode(gym.getName()) + "&lat=" + gym.getLat() + "&lon=" + gym.getLng() + "&dev=0"));
            } else {
                activity.showToast("经纬度丢失");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
