/*
 * Sets up process-wide services once when the app process starts: a greenDAO session over the "sf"
 * database, monitoring and analytics agents, the image loader, push, and AMap location updates.
 * onCreate runs these steps in order and ends by calling startLocation, whose callback is given
 * this instance. The DAO objects and the latitude, longitude and address fields are public, so
 * other code reaches them through the application object; nothing in this file writes the three
 * location fields.
 */
package com.wt.wutang.main.app;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.LocationManagerProxy;
import com.networkbench.agent.impl.NBSAppAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.greendao.DaoMaster;
import com.wt.wutang.greendao.DaoSession;
import com.wt.wutang.main.util.ExtrasHelper;

import java.util.Map;

public class MyApplication extends Application{
	public static Map<String, Long> valueCache;
	public DaoSession daoSession;
	public DaoMaster.DevOpenHelper devOpenHelper;
	public SQLiteDatabase database;
	public DaoMaster daoMaster;

	private static MyApplication instance = new MyApplication();
	public String latitude;
	public String longitude;
	public String address;
	private LocationManagerProxy locationManager;
	@Override
    public void onCreate() {
		super.onCreate();
		// greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
		// so stored rows do not survive a schema change.
		devOpenHelper = new DaoMaster.DevOpenHelper(this, "sf", null);
		database = devOpenHelper.getWritableDatabase();
		daoMaster = new DaoMaster(database);
		daoSession = daoMaster.newSession();
		NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").start(MyApplication.this);
		// Replaces the object made by the static field initializer with the instance the system
		// created, so the static field points at the running application.
		instance = this;
		MobclickAgent.openActivityDurationTrack(false);
		
		// 初始化universal-imageloader
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getApplicationContext());
		ImageLoader.getInstance().init(config);

		// The default -1 comes back only when the key was never written, which marks the first
		// launch; that run stores 1 and turns push on.
		int isFirst = ExtrasHelper.getInt(this, "IS_FIRST_OPEN", -1);

		if (isFirst == -1) {
			ExtrasHelper.putInt(this, "IS_FIRST_OPEN", 1);
			ExtrasHelper.putBoolean(this, "PUSH_ENABLE", true);
		}

		// The stored push flag decides whether push is resumed or stopped before JPush is
		// initialized.
		boolean pushEnable = ExtrasHelper.getBoolean(this, "PUSH_ENABLE");
		if (pushEnable) {
			JPushInterface.resumePush(this);
		} else {
			JPushInterface.stopPush(this);
		}
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);

		startLocation();
	}
	
	
	
	/**
	 * Turns GPS off, then asks for "lbs" location updates with a 60*1000 = 60000 ms interval and a
	 * threshold of 15, delivered to a LocationCallback bound to this application.
	 */
	public void startLocation() {
		locationManager = LocationManagerProxy.getInstance(this);
		locationManager.setGpsEnable(false);//禁止使用gps
		locationManager.requestLocationData("lbs", 60*1000, 15, new LocationCallback(MyApplication.this));
	}
}
