/*
 * Splash screen that runs LaunchRunnable with this activity after one second, while an update
 * check runs alongside it. onCreate also turns on analytics encryption and logs the push
 * registration ID. onResume and onPause report page start and end to the analytics agent, under a
 * name built from the class name.
 */
package com.wt.wutang.main.ui.home.view.login;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.api.user.UpdateApi;
import com.wt.wutang.main.ui.base.BaseActivity;

public class LoadingActivity extends BaseActivity {
    LoadingActivity activity;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loading);

        // Must stay first: startDelayedLaunch sets activity, which requestInitData and
        // logPushRegistrationId pass on, and called earlier they would receive null.
        startDelayedLaunch();
        requestInitData();
        AnalyticsConfig.enableEncrypt(true);

        logPushRegistrationId();
    }

    private void requestInitData() {
        UpdateApi infoApi = new UpdateApi(activity);
        infoApi.checkUpdate(new InitSuccessCallback(this), new InitErrorCallback(this));
    }

    private void logPushRegistrationId() {
        String id = JPushInterface.getRegistrationID(activity);
        Log.e(TAG, "doSomeThingTest: " + id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getLocalClassName() + "开屏页(加载页)");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getLocalClassName() + "开屏页(加载页)");
    }

    private void startDelayedLaunch() {
        activity = this;
        // The Handler is created on the main thread, so LaunchRunnable runs there 1000 ms later.
        handler = new Handler();
        handler.postDelayed(new LaunchRunnable(this), 1000);
    }
}
