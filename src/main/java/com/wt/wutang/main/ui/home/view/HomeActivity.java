/*
 * Shows one fixed page in a WebView with JavaScript enabled and file access disabled. The back key
 * works as in GymActivity: the first press shows a hint, and a second press within two seconds
 * finishes the activity and posts ExitEvent. Unlike the two gym activities, this one does not
 * forward onResume or onPause to its WebView.
 */
package com.wt.wutang.main.ui.home.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.event.ExitEvent;
import com.wt.wutang.main.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * Remarks:首页
 */
public class HomeActivity extends BaseActivity {
    private long lastBackPressTime = 0;//退出程序
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package);
        webView = (WebView) findViewById(R.id.webView);
        loadPackageDetail();
    }

    /**
     * Suppresses lint warnings about enabling JavaScript and about setAllowFileAccessFromFileURLs,
     * which needs a newer API level than older devices have.
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void loadPackageDetail() {
        try {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Set whether the WebView should enable support for the "file://" scheme and access local files.
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            // Fixed URL whose fragment after "#" carries comma-separated values ending with the
            // number 1.
            String url = "http://192.168.2.67:9999/member/gym/index#packageDetail," +
                    "http://192.168.2.67:9999/member/package/1"+","+1;

            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Same two-second rule as GymActivity. Because lastBackPressTime starts at 0, the first
        // press always shows the hint.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long curTime = System.currentTimeMillis();
            if (curTime - lastBackPressTime > 2000L) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                lastBackPressTime = curTime;
            } else {
                finish();
                EventBus.getDefault().post(new ExitEvent());
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
