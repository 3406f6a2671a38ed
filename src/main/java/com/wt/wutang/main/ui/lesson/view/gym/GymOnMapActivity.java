/*
 * Shows the gym passed in by the caller and the device's position on an AMap 2D map, with a custom
 * info window for the gym. onCreate forwards the saved state to the MapView, then initViews reads
 * the gym extra and starts network location updates. The first valid fix places the user marker,
 * then the gym marker, and moves the camera. Location updates follow the activity: they are
 * stopped in onPause and restarted in onResume, and every MapView lifecycle call is forwarded from
 * the matching activity callback. Marker, info-window and location callbacks are handled by this
 * activity through BaseMapActivity.
 */
package com.wt.wutang.main.ui.lesson.view.gym;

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
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.SFGymEntity;
import com.wt.wutang.main.ui.base.BaseMapActivity;
import com.wt.wutang.main.util.ImageOptions;
import com.wt.wutang.main.widget.MCustomDialog;
import com.wt.wutang.main.widget.MarqueeText;
import com.wt.wutang.main.widget.roundimg.RoundedImageView;

import java.io.File;
import java.net.URISyntaxException;

/**
 * 在地图上显示场馆位置和当前定位
 */
public class GymOnMapActivity extends BaseMapActivity implements View.OnClickListener {
    GymOnMapActivity self;
    MCustomDialog dialog;
    private MapView mapView;
    private AMap aMap;

    private LinearLayout llBack;
    private MarqueeText tvTitle;

    /**
     * Null until the first location fix with error code 0; the locate-me button does nothing
     * before that.
     */
    private LatLng myLocation;
    /**
     * Stays null when no gym arrived in the intent; showGymMarker then centres on the user
     * instead.
     */
    private LatLng gymLocation;
    private ImageView ivClickMe;
    private LocationManagerProxy locationManager;

    private SFGymEntity gym;

    /**
     * Null until the first fix, so onLocationChanged uses it to tell the first fix from later
     * ones.
     */
    private Marker myMarker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gym_map);
        mapView = (MapView) findViewById(R.id.map);
        // MapView must receive onCreate with the saved state before the map is used; the other
        // lifecycle methods below forward to it the same way.
        mapView.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        showLoading();
        self = this;
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvTitle = (MarqueeText) findViewById(R.id.title_center);


        if (getIntent() != null && getIntent().getExtras() != null) {
            // Expects a Bundle under the extra key "gym" that holds the serialized SFGymEntity
            // under "gym", which is how PackageCourseDetailActivity sends it.
            gym = (SFGymEntity) getIntent().getBundleExtra("gym").getSerializable("gym");
            if (gym != null) {
                gymLocation = new LatLng(gym.getLat(), gym.getLng());
                tvTitle.setText(gym.getName());
            }
        }
        ivClickMe = (ImageView) findViewById(R.id.clickme);

        llBack.setOnClickListener(self);

        // Locating starts here, so onResume finds a non-null locationManager on first start and
        // does not request updates a second time.
        startLocating();

        ivClickMe.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    /**
     * 开始定位
     */
    private void startLocating() {
        // The map is fetched and its listeners are bound only once; later calls from onResume
        // reuse the same AMap.
        if (aMap == null) {
            aMap = mapView.getMap();
            bindMapListeners();
        }
        locationManager = LocationManagerProxy.getInstance(this);
        // GPS is turned off, so fixes come only from the network ("lbs") provider, at most once
        // per 60,000 ms and after at least 15 m of movement.
        locationManager.setGpsEnable(false);
        locationManager.requestLocationData(
                "lbs", 60 * 1000, 15, this);
    }

    /**
     * Runs only on the first fix, so myLocation is already set when the fallback branch uses it;
     * both branches zoom to level 17.
     */
    private void showGymMarker() {

        if (gymLocation != null) {
            MarkerOptions markerOption = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(gymLocation)
                    .snippet(gym.getName())
                    .title(gym.getName())
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.nosugar_icon));

            // Opening the info window right away shows the view built by getInfoWindow without
            // waiting for a tap.
            aMap.addMarker(markerOption).showInfoWindow();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(gymLocation, 17));
        } else if (myLocation != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 17));
        }
    }

    private void bindMapListeners() {
        // Registers this activity as marker-click, info-window-click and custom info-window
        // handler, as BaseMapActivity requires.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // onPause destroys the proxy and sets it to null, so this condition is true on every
        // resume after a pause.
        if (locationManager == null) {
            startLocating();
        }
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location updates are stopped and the proxy destroyed on every pause; onResume starts
        // them again.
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

    /**
     * 高德定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // An error code of 0 means a valid fix; a null location skips this branch and is logged
        // without an error code.
        if (location != null && location.getAMapException().getErrorCode() == 0) {
            myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            if (myLocation != null) {
                MarkerOptions markerOption = new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(myLocation)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.my_position));
                boolean firstFix = myMarker == null;
                if (myMarker != null) {
                    // The old user marker is removed before the new one is added, so only one
                    // position marker is on the map.
                    myMarker.destroy();
                }
                myMarker = aMap.addMarker(markerOption);
                // The gym marker is added, and the camera moved to the gym at zoom 17, only on
                // the first fix.
                if (firstFix) {
                    showGymMarker();
                }
            }
            hideLoading();
        } else {
            showToast("网络不给力");
            Log.e("AmapErr", "Location ERR:" + (location != null ? location.getAMapException().getErrorCode() : "null"));
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getInfoWindow(Marker marker) {
        // 自定义InfoWindow区域
        View view = getLayoutInflater().inflate(R.layout.custom_info_window,
                null);
        TextView tvTitle = ((TextView) view.findViewById(R.id.gymName));
        TextView tvStatus = (TextView) view.findViewById(R.id.gymAddress);
        RoundedImageView ivLogo = (RoundedImageView) view.findViewById(R.id.gymlogo);
        TextView tvNavigate = (TextView) view.findViewById(R.id.navigation);

        if (gym != null) {
            tvTitle.setText(gym.getName());

            ImageLoader.getInstance().displayImage(gym.getLogo(), ivLogo, ImageOptions.build(R.drawable.defaultgym));
            tvStatus.setText(gym.getAddress());
        }
        // The navigate label gets a listener that is given this activity.
        tvNavigate.setOnClickListener(new NavigateClickListener(this));

        return view;
    }

    @SuppressLint("SdCardPath")
    final boolean isAppInstalled(String uri) {
        File file = new File("/data/data/" + uri);

        return file.exists();
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.clickme:
                // Moves the camera to the user without changing the zoom level.
                if (myLocation != null)
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLocation));
                break;

            case R.id.gymlogo:
                finish();
                break;

        }
    }


    final void navigateToGym() {
        try {
            if (gym != null) {
                // The name is URI-encoded, so spaces or '&' in a gym name do not change how the
                // URI is parsed.
                String stringFormat = "androidamap://viewMap?sourceApplication=sugarfree&poiname=%s&lat=%s&lon=%s&dev=0";
                // Intent.getIntent parses the URI string and throws URISyntaxException when it is
                // malformed; that exception is caught below and printed.
                Intent it = Intent.getIntent(String.format(stringFormat, Uri.encode(gym.getName()), gym.getLat() + "", gym.getLng() + ""));

                startActivity(it);
            } else {
                showToast("经纬度丢失");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
