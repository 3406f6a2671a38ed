/*
 * Splash screen that decides where the app starts. With a saved login token it refreshes the token
 * through AuthTokenCallback and requests attendance data; without one it opens LoginNewActivity
 * and closes itself. A 1000 ms delayed EmptyRunnable is posted alongside, and onResume and onPause
 * report page timing to the analytics agent.
 */
package com.wt.wutang.main.ui.home.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.http.message.AttendClient;
import com.wt.wutang.main.http.repository.TokenRepository;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.AppUtils;

/**
 * 闪屏页
 */
public class LoadingActivity extends BaseActivity {

    private Handler handler;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs before the delay is posted, so a user without a token is sent to the login landing
        // page at once.
        checkLoginStatus();
        // 启动闪屏计时滞后器
        startSplashDelay();
        AnalyticsConfig.enableEncrypt(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    private void checkLoginStatus() {
        if (AppUtils.isLoginbyToken(context)) {
            new TokenRepository(context).getNewToken(new AuthTokenCallback(this));

            AttendClient attendApi = new AttendClient(context);
            attendApi.getAttend(new EmptySuccessCallback(this), new EmptyFailCallback(this));
        } else {
            Intent intent = new Intent(context, LoginNewActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//统计时长
        MobclickAgent.onPageStart(this.getLocalClassName() + "开屏页(加载页)"); //手动统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The page name matches the one passed to onPageStart, so start and end pair up.
        MobclickAgent.onPageEnd(this.getLocalClassName() + "开屏页(加载页)");
    }

    private void startSplashDelay() {
        handler = new Handler();
        Runnable runnable = new EmptyRunnable(this);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * 处理登录返回
     *
     * @param requestCode 请求号
     * @param resultCode  结果号
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning result, whatever its codes, re-runs the login check.
        checkLoginStatus();
    }
}
