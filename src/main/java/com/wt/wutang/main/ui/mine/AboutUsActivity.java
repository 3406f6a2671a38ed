/*
 * Shows the "about" screen: the installed version name, a row that opens the product website in a
 * browser, and a row that starts an update check two seconds after it is tapped. The views are
 * bound and the version is filled in once during initView. This activity is the single click
 * listener for the title bar's back button and both rows. The delayed check goes through a Handler
 * owned by the activity, whose pending tasks are dropped in onDestroy.
 */
package com.wt.wutang.main.ui.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private TextView versionText; // 版本名称
    private LinearLayout moreLayout;//更多
    private LinearLayout versionLayout;//检查更新
    /**
     * Holds every delayed update check this screen posts, so onDestroy can cancel them all with
     * one call.
     */
    private final Handler delayHandler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking uses the local class name as the page name; this onPageStart is
        // paired with the onPageEnd in onPause.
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
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("关于无糖");
        titleBar.setLeftOnClickListener(this);
        bindViews();
        setVersionText();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    private void bindViews() {
        versionText = (TextView) findViewById(R.id.tv_version_name);
        moreLayout = (LinearLayout) findViewById(R.id.ll_more);
        versionLayout = (LinearLayout) findViewById(R.id.ll_version);
        moreLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
    }

    /**
     * Reads versionName for this app's own package. If the lookup throws NameNotFoundException,
     * the fallback label is used instead, and the finally block writes whichever value was set to
     * the view.
     */
    private void setVersionText() {
        String versionShow = "";
        try {
            PackageInfo packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            String name = packageInfo.versionName;
            versionShow = name;
        } catch (PackageManager.NameNotFoundException e) {
            versionShow = "最新版";
            e.printStackTrace();
        } finally {
            versionText.setText(versionShow);
        }
    }

    @Override
    public void onClick(View v) {
        // The title bar's left button reports R.id.left_LL, so it shares this switch with the two
        // rows bound in bindViews.
        switch (v.getId()) {
            case R.id.left_LL:
                finish();
                break;
            case R.id.ll_more:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("http://www.fitapp.example");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.ll_version:
                // Each tap posts its own task, so every tap leads to a separate check two seconds
                // later.
                delayCheckUpdate();
                break;
            default:
                break;
        }
    }

    // 2秒后检查更新
    private void delayCheckUpdate() {
        // The Handler is built on the main thread with the activity, so the task also runs on the
        // main thread; onDestroy removes a task that has not run yet.
        delayHandler.postDelayed(new CheckUpdateTask(AboutUsActivity.this), 2000);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this Handler, so a check
        // still waiting out its two seconds does not run against a destroyed activity.
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
