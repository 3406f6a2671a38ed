/*
 * Hosts three child activities in a TabHost under the tags "HomeActivity", "NoticeActivity" and
 * "MyCenterActivity", with a custom bottom bar of three FrameLayouts that switch tabs on click.
 * onTabChanged swaps the bar icons to mark the selected tab. The starting tab comes from the
 * "indexName" extra, defaulting to "HomeActivity"; onNewIntent reselects the tab the same way and
 * posts a ScheduleEntity event. Extras can also open NoticeActivity on top or force the notice
 * tab. A runnable posted two seconds after creation is removed in onDestroy if still pending.
 */
package com.wt.wutang.main.ui.home;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.Toast;

import com.wt.wutang.R;
import com.wt.wutang.main.app.GlobalApplication;
import com.wt.wutang.main.entity.ScheduleEntity;
import com.wt.wutang.main.ui.mine.MyCenterActivity;
import com.wt.wutang.main.ui.mine.message.NoticeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The suppression covers the TabActivity base class and the Resources.getDrawable(int) calls in
 * onTabChanged.
 */
@SuppressWarnings("deprecation")
public class SugarFreeActivity extends TabActivity implements View.OnClickListener,
        TabHost.OnTabChangeListener {

    private FrameLayout homeTab;
    private FrameLayout messageTab;
    private FrameLayout myCenterTab;

    private ImageView homeIcon;
    private ImageView messageIcon;
    private ImageView myCenterIcon;

    /**
     * Self reference used as the listener target and for resources; it is cleared in onDestroy.
     */
    private SugarFreeActivity activity;
    private TabHost tabHost;
    private Handler delayHandler;
    private Runnable updateRunnable;

    // 声明一个变量，记录上一次按下时间
    private long lastBackTime = 0;
    /**
     * Holds the tag of the tab requested by the latest Intent; it must match one of the tags added
     * in setupTabs.
     */
    private String currentTabName = "HomeActivity";
    private int selectedIndex = 1;

    @Subscribe
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        GlobalApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_sugar_free);

        // A missing extra gives null, which TextUtils.isEmpty treats like "" so the home tab is
        // used.
        currentTabName = getIntent().getStringExtra("indexName");

        if (TextUtils.isEmpty(currentTabName)) {
            currentTabName = "HomeActivity";
        }

        // Must run before selectNoticeTabIfRequested because tabHost is assigned inside setupTabs.
        setupTabs(currentTabName);
        // Starts NoticeActivity over this screen when OPEN_MESSAGE is present; the selected tab is
        // not changed.
        handleOpenMessage(getIntent());
        // Runs after setupTabs, so NODATA_TOGO overrides any tab chosen through indexName.
        selectNoticeTabIfRequested();

        delayInit();
    }

    private void delayInit() {
        delayHandler = new Handler();
        updateRunnable = new SugarFreeUpdateRunnable(this);
        // The runnable runs once, 2000 ms after onCreate, on the thread that created the Handler.
        delayHandler.postDelayed(updateRunnable, 2000L);
    }

    private void selectNoticeTabIfRequested() {
        if (getIntent() != null && getIntent().hasExtra("NODATA_TOGO")) {
            tabHost.setCurrentTabByTag("NoticeActivity");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private boolean handleOpenMessage(Intent intent) {
        if (intent != null && intent.hasExtra("OPEN_MESSAGE")) {
            startActivity(new Intent(activity, NoticeActivity.class));
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops the runnable from firing after destruction if the activity
        // ends within the first two seconds.
        if (delayHandler != null) {
            delayHandler.removeCallbacks(updateRunnable);
        }
        activity = null;
    }

    private void setupTabs(String tab) {
        tabHost = getTabHost();
        homeTab = (FrameLayout) findViewById(R.id.tab_home);
        messageTab = (FrameLayout) findViewById(R.id.tab_message);
        myCenterTab = (FrameLayout) findViewById(R.id.tab_my_center);

        homeIcon = (ImageView) findViewById(R.id.iv_home);
        messageIcon = (ImageView) findViewById(R.id.iv_message);
        myCenterIcon = (ImageView) findViewById(R.id.iv_my_center);

        // The "HomeActivity" tag hosts ClockInActivity. Tag strings must match those in onClick
        // and onTabChanged and the values sent as indexName.
        tabHost.addTab(tabHost
                .newTabSpec("HomeActivity")
                .setIndicator("HomeActivity").setContent(
                        new Intent(this, ClockInActivity.class)));
        tabHost.addTab(tabHost
                .newTabSpec("NoticeActivity")
                .setIndicator("NoticeActivity").setContent(
                        new Intent(this, NoticeActivity.class)));
        tabHost.addTab(tabHost
                .newTabSpec("MyCenterActivity")
                .setIndicator("MyCenterActivity").setContent(
                        new Intent(this, MyCenterActivity.class)));

        // set tab
        tabHost.setCurrentTabByTag(tab);
        // Called directly because the listener is registered only on the next line, so the initial
        // selection would not update the icons.
        onTabChanged(tab);
        tabHost.setOnTabChangedListener(activity);
        homeTab.setOnClickListener(activity);
        messageTab.setOnClickListener(activity);
        myCenterTab.setOnClickListener(activity);
    }

    /**
     * The second back press within 2000 ms asks GlobalApplication to exit and then ends the
     * process with System.exit(0). A slower press only shows the toast again and records the new
     * time.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                lastBackTime = System.currentTimeMillis();
            } else {
                GlobalApplication.getInstance().exit();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps each bottom-bar view id to its tab tag. Other ids fall through and change nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home:
                tabHost.setCurrentTabByTag("HomeActivity");
                break;
            case R.id.tab_message:
                tabHost.setCurrentTabByTag("NoticeActivity");
                break;
            case R.id.tab_my_center:
                tabHost.setCurrentTabByTag("MyCenterActivity");
                break;
        }
    }

    /**
     * Each known tag sets one highlighted icon and two normal ones. When the home tab is not
     * selected, its icon uses jilu_normal rather than the resource named jihua.
     */
    @Override
    public void onTabChanged(String tabId) {
        if ("HomeActivity".equals(tabId)) {
            homeIcon.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.tablebar_jihua_highlight));
            messageIcon.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.xiaoxi_normal));
            myCenterIcon.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.wode_normal));
        } else if ("NoticeActivity".equals(tabId)) {
            homeIcon.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.jilu_normal));
            messageIcon.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.tablebar_xiaoxi__highlight));
            myCenterIcon.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.wode_normal));
        } else if ("MyCenterActivity".equals(tabId)) {
            homeIcon.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.jilu_normal));
            messageIcon.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.xiaoxi_normal));
            myCenterIcon.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.tablebar_wode__highlight));
        }

    }

    /**
     * getIntent still returns the first Intent unless setIntent is called, so only indexName from
     * the new Intent is read here; OPEN_MESSAGE and NODATA_TOGO are not checked again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        currentTabName = intent.getStringExtra("indexName");

        if (TextUtils.isEmpty(currentTabName)) {
            currentTabName = "HomeActivity";
        }

        tabHost.setCurrentTabByTag(currentTabName);
        // Posts an empty ScheduleEntity on the default EventBus, so subscribers can react to this
        // activity being brought back by a new Intent.
        EventBus.getDefault().post(new ScheduleEntity());
    }
}
