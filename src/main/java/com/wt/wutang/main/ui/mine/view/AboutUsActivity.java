/*
 * Shows the about screen: reads this app's version name from the package manager and displays it,
 * and sends taps on three rows to closing the screen, an update check, or a web page. onCreate
 * must inflate the layout and run initViews before showVersionName, because that method writes
 * into versionText.
 */
package com.wt.wutang.main.ui.mine.view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;

/**
 * 个人中心 - 关于我们
 */
public class AboutUsActivity extends BaseActivity implements OnClickListener {

    /**
     * Assigned in initViews. showVersionName relies on it already being set.
     */
    private TextView versionText;

    private LinearLayout backLayout;
    private LinearLayout moreLayout;
    private LinearLayout versionLayout;

    @Override
    protected void onResume() {
        super.onResume();
        // Page start on resume and page end on pause bracket each visit for analytics. The page is
        // named by the class name relative to the package.
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        initViews();

        // Must come after initViews, which assigns versionText.
        showVersionName();
    }

    private void initViews() {
        versionText = (TextView) findViewById(R.id.tv_version_name);

        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        moreLayout = (LinearLayout) findViewById(R.id.ll_more);
        versionLayout = (LinearLayout) findViewById(R.id.ll_version);

        backLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
    }


    private void showVersionName() {
        String version = "";
        try {
            PackageManager packageManager = getPackageManager();
            // Flags 0 ask only for basic package info about this app's own package.
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Fallback label shown when the package lookup fails.
            version = "最新版";
            e.printStackTrace();
        } finally {
            // Inside finally, so the text view is always set, with either the real version name or
            // the fallback.
            versionText.setText(version);
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            // 返回
            case R.id.ll_back:
                finish();
                break;

            // 版本更新
            case R.id.ll_version:
                // Starts an update check through the Umeng update agent whenever the version row
                // is tapped.
                UmengUpdateAgent.forceUpdate(AboutUsActivity.this);
                break;


            case R.id.ll_more:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the page in whatever app handles ACTION_VIEW for this link.
                intent.setData(Uri.parse("http://www.homepage.example"));
                startActivity(intent);
                break;

            default:
                break;
        }
    }

}
