/*
 * Shows a 2D map that finds the user once by network location, marks that spot, then asks GymApi
 * for up to 20 nearby gyms and draws one marker per gym. A gym's icon depends on whether it has a
 * gift. initViews shows the loading indicator and starts location. onLocationChanged clears the
 * map, draws the user marker and calls loadGyms. addGymMarkers turns the gyms list into markers
 * and ends in fitMapToGyms, which frames the camera and dismisses the loading indicator. Each
 * marker's snippet is the gym's index in gyms, which getInfoWindow uses to build a popup. The
 * location proxy is destroyed on pause and rebuilt on resume until a fix arrives.
 */
package com.sf.manager.ui.home;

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
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sf.manager.app.MyApplication;
import com.sf.manager.base.BaseMapActivity;
import com.sf.manager.custom.MarqueeText;
import com.sf.manager.custom.roundimg.RoundedImageView;
import com.sf.manager.entity.SfGym;
import com.sf.manager.util.api.GymApi;
import com.wt.wutang.R;

import java.util.ArrayList;
import java.util.List;

public class SugarOnMapActivity extends BaseMapActivity implements
		View.OnClickListener {

	private MarqueeText titleView;
	private ImageView locateButton;
	private MapView mapView;
	SugarOnMapActivity activity;
	/**
	 * Replaced with an empty list on each loadGyms call; positions in this list are the indices
	 * stored in marker snippets.
	 */
	List<SfGym> gyms;

	private Marker myMarker;
	/**
	 * Sent to getNearbyGyms as the number of gyms to request.
	 */
	private final int pageSize = 20;
	private LatLng myLocation;
	private AMap aMap;
	private GymApi gymService;
	/**
	 * Rebuilt by addGymMarkers from the non-null gyms and read by fitMapToGyms to compute the
	 * camera bounds.
	 */
	private ArrayList<LatLng> gymPoints;
	
	private LocationManagerProxy locationManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((MyApplication) getApplication()).getActivityManager().addActivity(this);
		setContentView(R.layout.activity_gym_map);
		activity = this;
		initViews(savedInstanceState);
	}

	/**
	 * Does nothing beyond clearing gyms when no fix exists yet; the response goes to the two
	 * callback objects, which are given this activity.
	 */
	private void loadGyms() {
		gyms = new ArrayList<SfGym>();
		gymService = new GymApi(activity);
		if (null != myLocation) {
			gymService.getNearbyGyms(myLocation.latitude, myLocation.longitude, pageSize,
					null, null, null, null,new GymsSuccessCallback(this),new GymsErrorCallback(this));
		}

	}

	private void initViews(Bundle savedInstanceState) {
		showLoading();
		
		titleView = (MarqueeText) findViewById(R.id.title_center);
		locateButton = (ImageView) findViewById(R.id.clickme);
		mapView = (MapView) findViewById(R.id.map);
		
		// The MapView must get the saved state through onCreate before initLocation calls getMap
		// on it.
		mapView.onCreate(savedInstanceState);
		initLocation();
		titleView.setText("地图探索");
		findViewById(R.id.ll_back).setOnClickListener(this);
		locateButton.setOnClickListener(this);

	}

	/**
	 * The map is fetched and the listeners attached only the first time, so later calls from
	 * onResume do not register them twice, but a new location proxy is made on every call. The
	 * request uses the "network" provider, a distance of 15 and this activity as the listener.
	 */
	private void initLocation() {
		if (aMap == null) {
			aMap = mapView.getMap();
			setMapListeners();
		}

		locationManager = LocationManagerProxy.getInstance(this);
		//仅使用网络定位
		locationManager.setGpsEnable(false);
		//间隔时间为-1，只定位一次
		locationManager.requestLocationData("network", -1, 15, this);
	}

	/**
	 * Null entries are skipped but i still advances, so each snippet stays equal to the list
	 * index; for gyms [A, null, C] the markers get snippets "0" and "2".
	 */
	final void addGymMarkers() {
		gymPoints = new ArrayList<LatLng>();
		// With a null or empty list no gym markers are added and fitMapToGyms falls back to
		// centring on the user.
		if(null != gyms && gyms.size() > 0 ) {
			for(int i = 0,size = gyms.size(); i < size; i++){
				SfGym g = gyms.get(i);
				if(null != g) {
					LatLng point = new LatLng(g.getLat(), g.getLng());
					gymPoints.add(point);
					if(null == g.getGift()){
						aMap.addMarker(new MarkerOptions().anchor(.5f, .5f)
								.position(point)
								.snippet(String.valueOf(i))
								.title(g.getName())
				                .draggable(true)
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.nosugar_icon)));
					} else {
						aMap.addMarker(new MarkerOptions().anchor(.5f, .5f)
								.position(point)
								.snippet(String.valueOf(i))
								.title(g.getName())
				                .draggable(true)
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.hassugar_icon)));
					}
				}
			}
			
		}
		fitMapToGyms();
	}

	/**
	 * Overwritten each time getInfoWindow builds a popup for a gym marker, so it reflects the
	 * popup built last.
	 */
	SfGym selectedGym = null;

	/**
	 * This activity is the marker-click listener, the info-window-click listener and the
	 * info-window adapter, so getInfoWindow below builds every popup.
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
		// Location restarts only when no proxy exists and no fix has arrived; once myLocation is
		// set, resuming does not locate again.
		if (null == locationManager && null == myLocation) {
			initLocation();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The location manager is destroyed on every pause and is recreated in onResume while no
		// fix has arrived yet.
		if (null != locationManager) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
			locationManager = null;
		}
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
		((MyApplication) getApplication()).getActivityManager().removeActivity(this);
		mapView.onDestroy();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		// Recentres without changing zoom, and does nothing until a fix exists.
		case R.id.clickme:
			if (null != myLocation) {
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLocation));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a bounding box that contains every gym point and fits it with 50 pixels of padding;
	 * two gyms give a box spanning both. With no points, it only centres on the user, keeping the
	 * zoom. It dismisses loading in every branch, including when neither points nor a location
	 * exist.
	 */
	private void fitMapToGyms() {
		LatLngBounds.Builder bc = new LatLngBounds.Builder();
		if (null != gymPoints && gymPoints.size() > 0) {
			for (int i = 0; i < gymPoints.size(); i++) {
				bc.include(gymPoints.get(i));
			}

			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bc.build(),
					50));
		} else if (null != myLocation) {
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLocation));
		}
		
		dismissLoading();
	}
	
	

	// ---------------------------
	// LocationListener callback function
	// ---------------------------
	@Override
	public void onLocationChanged(AMapLocation location) {
		// Error code 0 means the fix succeeded; clear removes every marker, including earlier gym
		// markers, so each fix redraws the map from scratch.
		if (location != null&&location.getAMapException().getErrorCode() == 0) {
			aMap.clear();
			myLocation = new LatLng(location.getLatitude(), location.getLongitude());
				MarkerOptions myOptions = new MarkerOptions().anchor(.5f, .5f)
						.position(myLocation)
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.my_position));
				// Releases the previous user-marker object before the reference is replaced.
				if (myMarker != null) {
					myMarker.destroy();
				}
				myMarker = aMap.addMarker(myOptions);
				loadGyms();
		} else {
			// Logs "null" when no location object arrived, otherwise the error code.
			String errText = "Location ERR:" + (location == null ? "null" : location.getAMapException().getErrorCode());
			Log.e("AmapErr",errText);
		}
	}

	// ---------------------------
	// InfoWinAdapter callback function
	// ---------------------------

	@Override
	public View getInfoWindow(Marker marker) {
		// A new popup layout is inflated on every call, so no view is reused between markers.
		View popView = getLayoutInflater().inflate(
				R.layout.item_sugaronmap, null);
		com.sf.manager.custom.roundimg.RoundedImageView g_logo = (RoundedImageView) popView
				.findViewById(R.id.gymlogo);
		TextView g_name = (TextView) popView.findViewById(R.id.gymName);
		TextView g_address = (TextView) popView.findViewById(R.id.gymAddress);
		TextView g_detail = (TextView) popView
				.findViewById(R.id.detail);
		if (null != marker) {
			if (null != marker.getSnippet()) {
				// The snippet is the list index set in addGymMarkers. Markers without a snippet,
				// such as the user's own marker, show an empty popup whose detail does nothing.
				selectedGym = gyms.get(Integer.valueOf(marker.getSnippet()));
				if (selectedGym != null) {
					// The logo is loaded asynchronously into the round image with the
					// application's shared image options.
					ImageLoader.getInstance().displayImage(selectedGym.getLogo(), g_logo, MyApplication.getImageOptions());
					g_name.setText(selectedGym.getName());
					g_address.setText(selectedGym.getAddress());
					g_detail.setOnClickListener(new GymDetailClickListener(this));
				}
			}
		}
		return popView;
	}

}
