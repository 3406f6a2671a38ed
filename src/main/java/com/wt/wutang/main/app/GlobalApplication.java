/*
 * Application subclass that loads multidex, then starts analytics, crash reporting, push,
 * location, the body-fat scale SDK and chat when the app launches. onCreate first points the
 * static instance at the running application, then sets up each service in turn. On the first
 * launch it also turns push on. Activities register through addActivity and removeActivity so that
 * exit can finish every one still listed, oldest first.
 */
package com.wt.wutang.main.app;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.LocationManagerProxy;
import com.logging.util.AppLog;
import com.easemob.chat.EMChat;
import com.torvavio.ble.QNApiManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.huanxinhelper.chat.ChatManager;
import com.wt.wutang.huanxinhelper.chat.utils.ChatSettings;
import com.wt.wutang.main.utils.SpUtils;

import java.util.LinkedList;
import java.util.Map;

public class GlobalApplication extends MultiDexApplication {
    /**
     * Holds a separately constructed object until onCreate replaces it with the running
     * application, so getInstance returns the live app only after onCreate.
     */
    private static GlobalApplication instance = new GlobalApplication();
    /**
     * Not initialized here; it stays null until other code assigns a map.
     */
    public static Map<String, Long> lastActionTimes;

    /**
     * Activities in the order addActivity saw them; duplicates are kept and null is ignored.
     */
    private LinkedList<Activity> activityStack = new LinkedList<Activity>();
    private LocationManagerProxy locationManager;

    public String longitude;
    public String latitude;
    public String address;


    public static GlobalApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs in attachBaseContext so secondary dex files are loaded before onCreate touches
        // their classes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MobclickAgent.openActivityDurationTrack(false);
        AppLog.init(false);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(instance);
        strategy.setAppVersion("3.1");
        strategy.setAppPackageName("com.wt.wutang");
        CrashReport.initCrashReport(instance,"YOUR_BUGLY_APP_ID",false,strategy);
        // IS_FIRST_OPEN reads -1 only when it was never saved, so PUSH_ENABLE is set to true once,
        // on the first launch, and any later choice is kept.
        if (SpUtils.getIntValue(this,"IS_FIRST_OPEN",-1)==-1){
            SpUtils.saveIntValue(this, "IS_FIRST_OPEN", 1);
            SpUtils.saveBoolean(this,"PUSH_ENABLE",true);
        }

        if (SpUtils.getBoolean(this, "PUSH_ENABLE")) {
            JPushInterface.resumePush(this);
        } else {
            JPushInterface.stopPush(this);
        }
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        updataAddress();

        //体脂秤SDK AppKey
        QNApiManager sdkManager = QNApiManager.getApi(this);
        sdkManager.initSDK("YOUR_QN_APP_ID", new SdkInitCallback(this));
        //配置环信AppKey
        String appKey = ChatSettings.getInstance(GlobalApplication.this).getSettingCustomerAppkey();
        EMChat.getInstance().setAppkey(appKey);
        //初始化Chathelper
        ChatManager.getInstance().init(GlobalApplication.this);

    }

    /**
     * 更新最新的位置
     */
    public void updataAddress() {
        // 获取LocationManagerProxy对象
        locationManager = LocationManagerProxy
                .getInstance(this);

        // With GPS off, updates come from the network provider every 60 * 1000 = 60000 ms or after
        // 15 m of movement.
        locationManager.setGpsEnable(false);
        // 网络定位，60秒或15米更新一次
        locationManager.requestLocationData("lbs", 60 * 1000, 15, new LocationUpdateListener(this));
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            // LinkedList.remove drops only the first matching entry, so an activity added twice
            // stays listed once.
            activityStack.remove(activity);
        }
    }

    public void exit() {
        // Polls from the head, so the oldest activity finishes first; activities already finishing
        // are skipped, and the list is empty afterward.
        while (activityStack.size() > 0) {
            Activity activity = activityStack.poll();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

}
