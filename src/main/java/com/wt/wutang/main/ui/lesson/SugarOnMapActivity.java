/*
 * Shows gyms on an AMap 2D map along with the user's own position. initView opens a loading
 * dialog, binds the map and starts the gym fetch; GymListCallback converts and stores the gyms,
 * draws one marker per gym and fits the camera, while network location fixes move the user's
 * marker. Each gym marker's snippet holds its index in gyms, which getInfoWindow uses to find the
 * gym, fill the pop-up and remember it as selectedGym for GymDetailClickListener. The map view's
 * lifecycle calls are forwarded from the activity's own.
 */
package com.wt.wutang.main.ui.lesson;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.Gym;
import com.wt.wutang.main.entity.SFGymEntity;
import com.wt.wutang.main.http.gym.GymClient;
import com.wt.wutang.main.ui.base.AMapControl;
import com.wt.wutang.main.utils.ImageLoader2;
import com.wt.wutang.main.widget.MarqueeText;
import com.wt.wutang.main.widget.roundimg.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SugarOnMapActivity extends AMapControl implements View.OnClickListener {

    private MarqueeText titleText;
    private MapView mapView;
    private ImageView locateButton;
    private AMap aMap;
    /**
     * Last successful fix; null until the first one arrives.
     */
    private LatLng myLocation;
    private Marker myPositionMarker;
    private LocationManagerProxy locationManager;
    /**
     * Reset to an empty list by loadGyms and filled by GymListCallback; marker snippets are
     * indexes into this list.
     */
    List<SFGymEntity> gyms;
    /**
     * Positions of the drawn gym markers, which moveCameraToFit uses to bound the camera.
     */
    private ArrayList<LatLng> gymPoints;
    /**
     * Set to this in onCreate and used as the Context for the gym client and the detail Intent.
     */
    SugarOnMapActivity activity;
    /**
     * Gym of the last info window built; null until a gym's window is shown.
     */
    SFGymEntity selectedGym = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gym_map);
        // Must be set before initView, because loadGyms passes it to GymClient.
        activity = this;
        initView(savedInstanceState);
    }

    private void loadGyms() {
        // gyms starts empty before the request, so the callback's addAll appends to a fresh list
        // and addGymMarkers never sees null.
        gyms = new ArrayList<>();
        new GymClient(activity).getGym(new GymListCallback(this), new GymListFailCallback(this));
    }

    /**
     * Copies each raw gym into a new entity in input order, so index i of the result is gym i of
     * the input; lat, lng and id go through Double.valueOf and Integer.valueOf. An empty input
     * gives an empty list.
     */
    List<SFGymEntity> convertGyms(List<Gym> gymList) {
        List<SFGymEntity> sfGymEntityList = new ArrayList<>();
        for (Gym gym : gymList) {
            SFGymEntity gymEntity = new SFGymEntity();
            gymEntity.setLat(Double.valueOf(gym.lat));
            gymEntity.setLng(Double.valueOf(gym.lng));
            gymEntity.setName(gym.name);
            gymEntity.setLogo(gym.logo);
            gymEntity.setId(Integer.valueOf(gym.id));
            gymEntity.setAddress(gym.address);
            sfGymEntityList.add(gymEntity);
        }
        return sfGymEntityList;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This dialog is closed by GymListCallback or GymListFailCallback when the fetch ends.
        showDialog();
        titleText = (MarqueeText) findViewById(R.id.title_center);
        locateButton = (ImageView) findViewById(R.id.clickme);
        mapView = (MapView) findViewById(R.id.map);
        // The map view gets the saved state before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);
        loadGyms();
        initMap();
        titleText.setText("地图探索");
        findViewById(R.id.ll_back).setOnClickListener(this);
        locateButton.setOnClickListener(this);
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // aMap and its listeners are set up only once; later calls from onResume only rebuild the
        // location manager.
        if (aMap == null) {
            aMap = mapView.getMap();
            setMapListeners();
        }
        locationManager = LocationManagerProxy.getInstance(this);
        // With GPS off, fixes come from the "lbs" provider requested below.
        locationManager.setGpsEnable(false);
        // The activity is passed as the listener, so fixes arrive in onLocationChanged.
        locationManager.requestLocationData("lbs", -1L, 15.0F, this);

    }

    /**
     * Draws one marker per non-null gym and records its point, then fits the camera. The snippet
     * is the gym's index in gyms, e.g. the third gym gets "2", which getInfoWindow parses back.
     * Null entries are skipped but still use up an index. With no gyms, the camera centres on the
     * user if a fix exists.
     */
    final void addGymMarkers() {
        gymPoints = new ArrayList<>();
        if (gyms != null && gyms.size() > 0) {
            int len = gyms.size();
            for (int i = 0; i < len; i++) {
                SFGymEntity gym = gyms.get(i);
                if (gym != null) {
                    LatLng point = new LatLng(gym.getLat(), gym.getLng());
                    gymPoints.add(point);
                    aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(point)
                            .snippet(String.valueOf(i))
                            .title(gym.getName()).draggable(true)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.nosugar_icon)));
                }
            }
        }
        moveCameraToFit();
    }

    private void setMapListeners() {
        aMap.setOnMarkerClickListener(this);//点击marker事件
        aMap.setOnInfoWindowClickListener(this);//点击弹出窗口事件
        aMap.setInfoWindowAdapter(this);//自定义弹出窗口样式
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {

        super.onResume();
        mapView.onResume();
        // On the first resume the manager made in initView still exists, so initMap is not run a
        // second time.
        if (locationManager == null) {
            initMap();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {

        super.onPause();
        // Location updates stop and the manager is destroyed on pause; onResume creates a new
        // manager and requests them again.
        locationManager.removeUpdates(this);
        locationManager.destroy();
        locationManager = null;
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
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
            // Before the first fix the button does nothing; after it, the camera recentres on the
            // user at the current zoom.
            case R.id.clickme:
                if (myLocation != null)
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLocation));
                break;
        }
    }

    /**
     * Fits every gym point into view with 50 pixels of padding; with no points it falls back to
     * the user's position at zoom 17, and with neither it leaves the camera as it is.
     */
    private void moveCameraToFit() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (gymPoints != null && gymPoints.size() > 0) {
            for (int i = 0; i < gymPoints.size(); i++) {
                builder.include(gymPoints.get(i));
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
        } else if (myLocation != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 17));
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only error code 0 counts as a fix. Each fix moves the position marker: the old one is
        // removed.
        if (location != null && location.getAMapException().getErrorCode() == 0) {
            myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            MarkerOptions myMarker = new MarkerOptions()
                    .anchor(0.5f, 0.5f).position(myLocation)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.my_position));
            if (myPositionMarker != null) {
                myPositionMarker.destroy();
            }
            myPositionMarker = aMap.addMarker(myMarker);
        } else if (location != null) {
            // Failed fixes are only logged with their error code; myLocation and the marker keep
            // their last values.
            Log.e("AmapErr", "Location ERR:" + location.getAMapException().getErrorCode());
        }
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // A fresh view is inflated for each window requested.
        View view = getLayoutInflater().inflate(R.layout.item_sugaronmap, null);
        RoundedImageView logoImage = (RoundedImageView) view.findViewById(R.id.gymlogo);
        TextView nameText = (TextView) view.findViewById(R.id.gymName);
        TextView addressText = (TextView) view.findViewById(R.id.gymAddress);
        TextView detailView = (TextView) view.findViewById(R.id.detail);

        // The user's marker has no snippet, so its window shows no gym and its detail does
        // nothing. A non-numeric snippet would throw.
        if (marker != null && marker.getSnippet() != null) {
            // The snippet parses back to an index, e.g. "2" selects gyms.get(2).
            selectedGym = gyms.get(Integer.valueOf(marker.getSnippet()));
            if (selectedGym != null) {
                ImageLoader2.getDefault().loadImage(this, logoImage, selectedGym.getLogo(),
                        R.drawable.defaultgym, R.drawable.defaultgym);
                nameText.setText(selectedGym.getName());
                addressText.setText(selectedGym.getAddress());
                // The listener reads selectedGym when clicked, the gym of this window.
                detailView.setOnClickListener(new GymDetailClickListener(this));
            }
        }
        // For the user's marker the view is returned with its layout's default content.
        return view;
    }

}
