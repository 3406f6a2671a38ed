/*
 * Shows gyms on an AMap map and marks each one by whether its gift is currently active. At startup
 * the loading indicator appears and a network-only location request is made. Each location fix
 * clears the map, redraws the user's marker and reloads the gym list. Only the newest response is
 * converted, drawn as markers that carry their list index, and framed by the camera. Tapping a
 * marker builds an info window from that index with a button to the gym's detail screen. onPause
 * discards the location manager and onResume builds a new one, so returning to the screen locates
 * and reloads again.
 */
package com.wt.wutang.main.ui.lesson.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wt.wutang.R;
import com.wt.wutang.main.api.gym.GymListRequest;
import com.wt.wutang.main.constant.ApiConstants;
import com.wt.wutang.main.entity.RetrofitResponse;
import com.wt.wutang.main.entity.SFGiftEntity;
import com.wt.wutang.main.entity.SFGymEntity;
import com.wt.wutang.main.entity.gym.Gym;
import com.wt.wutang.main.ui.base.BaseMapActivity;
import com.wt.wutang.main.ui.gym.GymDetailActivity;
import com.wt.wutang.main.util.ImageOptions;
import com.wt.wutang.main.util.ToastUtil;
import com.wt.wutang.main.widget.MarqueeText;
import com.wt.wutang.main.widget.roundimg.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SugarOnMapActivity extends BaseMapActivity implements OnClickListener {

	private MapView mapView;
	/**
	 * Replaced with an empty list at each request and with converted data on the newest success;
	 * marker snippets are indices into it.
	 */
	List<SFGymEntity> gyms ;
	private AMap aMap;
	private LocationManagerProxy locationManager;

	private LatLng myLatLng;
	private Marker myMarker;

	SugarOnMapActivity self;

	private MarqueeText titleView;
	private ImageView locateButton;

	/**
	 * Positions of the non-null gyms, rebuilt by addGymMarkers and used only to frame the camera.
	 */
	private ArrayList<LatLng> gymLatLngs;

	private final int defaultZoom = 20;

	/**
	 * Gym of the most recently built info window; the detail button reads it when clicked.
	 */
	SFGymEntity selectedGym  = null;

	/**
	 * Incremented by each loadGyms call; a response is applied only while its captured value still
	 * matches.
	 */
	private int gymRequestSeq = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_gym_map);
		self = this;
		initViews(savedInstanceState);
	}

	private void loadGyms() {
		gyms = new ArrayList<SFGymEntity>();
		// For example, fix one sends request 1 and fix two sends request 2. If response 1 arrives
		// afterwards, 1 != 2, so its data is dropped, though the loading indicator is still
		// hidden.
		final int seq = ++gymRequestSeq;
		GymListRequest gymListRequest = new GymListRequest(self);
		gymListRequest.load(new Listener<RetrofitResponse<List<Gym>>>() {

			@Override
			public void onResponse(RetrofitResponse<List<Gym>> response) {
				hideLoading();
				if (seq != gymRequestSeq)
					return;
				if (response.status == ApiConstants.RESULT_SUCCESS) {
					gyms = convertGyms(response.data);
					addGymMarkers();
				} else
					ToastUtil.show(self, ApiConstants.REQUEST_FAILED);
			}


		},new Response.ErrorListener(){

			@Override
			public void onErrorResponse(VolleyError error) {
				hideLoading();
				showMessage(R.string.network_error);
			}
			
		});
	}

	private List<SFGymEntity> convertGyms(List<Gym> gyms) {
		List<SFGymEntity> sfGyms = new ArrayList<SFGymEntity>();
		// Input order is kept, so index i here matches the snippet index that addGymMarkers
		// assigns.
		for (Gym gym : gyms) {
			SFGymEntity sfGym = new SFGymEntity();
			sfGym.setLat(Double.valueOf(gym.lat));
			sfGym.setLng(Double.valueOf(gym.lng));
			sfGym.setName(gym.name);
			sfGym.setLogo(gym.logo);
			sfGym.setId(Integer.valueOf(gym.id));
			sfGym.setAddress(gym.address);
			sfGyms.add(sfGym);
		}
		return sfGyms;
	}

	private void initViews(Bundle savedInstanceState) {
		// The indicator stays up until a gym response, a request error or moveCameraToBounds hides
		// it.
		showLoading();
		titleView = (MarqueeText) findViewById(R.id.title_center);
		locateButton = (ImageView) findViewById(R.id.clickme);
		mapView = (MapView) findViewById(R.id.map);
		// MapView gets the same lifecycle calls as the activity; onResume, onPause,
		// onSaveInstanceState and onDestroy forward them below.
		mapView.onCreate(savedInstanceState);
		initMap();

		titleView.setText("\u5730\u56fe\u63a2\u7d22");
		findViewById(R.id.ll_back).setOnClickListener(this);
		locateButton.setOnClickListener(this);
	}

	private void initMap() {
		// Listeners are attached only on the first call; later calls from onResume only rebuild
		// the location manager.
		if (aMap == null) {
			aMap = mapView.getMap();
			setMapListeners();
		}

		locationManager = LocationManagerProxy.getInstance(this);

		// With GPS off and the AMapNetwork provider, fixes come from network positioning only and
		// are delivered to onLocationChanged.
		locationManager.setGpsEnable(false);

		locationManager.requestLocationData(LocationProviderProxy.AMapNetwork,
				-1, 15, this);

	}

	final void addGymMarkers() {
		gymLatLngs = new ArrayList<LatLng>();
		// A null entry gets no marker but still uses up its index, so snippets stay aligned with
		// positions in gyms.
		if (gyms != null && gyms.size() > 0) {
			int size = gyms.size();
			for (int i = 0; i < size; i++) {
				SFGymEntity gym = gyms.get(i);
				if (gym != null) {
					LatLng gymLatLng = new LatLng(gym.getLat(), gym.getLng());
					gymLatLngs.add(gymLatLng);
					// An active gift selects the hassugar icon, and anything else the nosugar
					// icon; the two marker options are otherwise identical.
					if(isGiftActive(gym.getGift())){
						aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
								.position(gymLatLng)
								.snippet(String.valueOf(i))
								.title(gym.getName())
								.draggable(true)
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.hassugar_icon)));
					} else{
						aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
								.position(gymLatLng)
								.snippet(String.valueOf(i))
								.title(gym.getName())
								.draggable(true)
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.nosugar_icon)));
					}
				}
			}
		}

		moveCameraToBounds();
	}
	
	/**
	 * Both times use the 12-digit pattern year, month, day, hour, minute. The gift counts as
	 * active only strictly between them. A null gift, a null or unparsable time, or a current time
	 * equal to either bound gives false.
	 */
	private boolean isGiftActive(SFGiftEntity gift){
		if(gift != null){
			String start = gift.getLaunchTime();
			String end = gift.getExpiredTime();
			java.util.Date now = new java.util.Date();
			java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
					"yyyyMMddHHmm");
			try {
				java.util.Date dateStart = sdf.parse(start);
				java.util.Date dateEnd = sdf.parse(end);

				if (now.getTime() > dateStart.getTime()
						&& now.getTime() < dateEnd.getTime()) {

					return true;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	private void setMapListeners() {
		// This activity, through BaseMapActivity, is the marker-click listener, the
		// info-window-click listener and the info-window adapter.
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// The field is null only after onPause, so the first resume after onCreate does not
		// request location a second time.
		if (locationManager == null) {
			initMap();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Updates are removed before the manager is destroyed and dropped; onResume relies on the
		// null to recreate it.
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
			// Recentres on the last fix at the current zoom; before the first fix the button does
			// nothing.
			if (myLatLng != null)
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLatLng));
			break;
		default:
			break;
		}
	}

	/**
	 * With at least one gym, the camera fits all gym points with 50 px padding. Otherwise it
	 * centres on the user at zoom 17, or does not move if there is no fix yet. The loading
	 * indicator is hidden in every case.
	 */
	private void moveCameraToBounds() {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		if (gymLatLngs != null && gymLatLngs.size() > 0) {
			for (int i = 0; i < gymLatLngs.size(); i++) {
				builder.include(gymLatLngs.get(i));
			}
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
					builder.build(), 50));
		} else {
			if (myLatLng != null)
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 17));
		}

		hideLoading();
	}

	@Override
	public void onLocationChanged(AMapLocation amapLoc) {
		// Only error code 0 counts as a fix; any other code, or a null location, is only logged.
		if (amapLoc != null
				&& amapLoc.getAMapException().getErrorCode() == 0) {

			// Clearing also removes the gym markers; loadGyms below redraws them when its response
			// arrives.
			aMap.clear();

			myLatLng = new LatLng(amapLoc.getLatitude(), amapLoc.getLongitude());

			MarkerOptions myOption = new MarkerOptions().anchor(0.5f, 0.5f)
					.position(myLatLng)
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.my_position));
			if (myMarker != null)
				myMarker.destroy();
			myMarker = aMap.addMarker(myOption);
			loadGyms();
		} else {
			Log.e("AmapErr", "Location ERR:"
					+ (amapLoc == null ? "null" : amapLoc.getAMapException().getErrorCode()));
		}
	}

	@Override
	public void onMapLoaded() {
		super.onMapLoaded();
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// A new view is inflated for every marker shown, including the user's own marker.
		View view = getLayoutInflater().inflate(R.layout.item_sugaronmap, null);
		RoundedImageView logo = (RoundedImageView) view
				.findViewById(R.id.gymlogo);
		TextView name = (TextView) view.findViewById(R.id.gymName);
		TextView address = (TextView) view.findViewById(R.id.gymAddress);
		TextView btnDetail = (TextView)view.findViewById(R.id.detail);

		if (marker != null) {
			String snippet = marker.getSnippet();
			if (snippet != null) {
				// The index comes from the snippet; the user's own marker has no snippet and skips
				// this, so its detail button does nothing.
				selectedGym = gyms.get(Integer.valueOf(snippet));
				if (selectedGym != null) {
					ImageLoader.getInstance().displayImage(
							selectedGym.getLogo(), logo,
							ImageOptions.withDefaultImage(R.drawable.defaultgym));
					name.setText(selectedGym.getName());
					address.setText(selectedGym.getAddress());
					// The detail button opens the gym of this info window.
					btnDetail.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							// The field is read at click time, so the button uses whichever gym
							// the most recent getInfoWindow call selected.
							if(selectedGym != null){
								Intent intent = new Intent(self, GymDetailActivity.class);
								// The id is sent as an int under the key 'gym_id'.
								intent.putExtra("gym_id",selectedGym.getId());
								startActivity(intent);
							}
						}
					});
				}
			}
		}
		return view;
	}
}
