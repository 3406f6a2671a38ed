/*
 * Shows the settings screen: a push-notification checkbox, links to the about and contact screens,
 * a back control and a button that either opens login or logs out. onCreate wires the views, fills
 * them from stored preferences and login state, then subscribes to the event bus so each
 * RefreshEvent re-reads that state; onDestroy unsubscribes. Logging out goes through AccountApi
 * with the stored user id and reports to separate success and error listeners.
 */
package com.sf.manager.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.event.RefreshEvent;
import com.sf.manager.ui.LoginActivity;
import com.sf.manager.ui.settings.AboutUsActivity;
import com.sf.manager.util.PrefsUtil;
import com.sf.manager.util.LoginUtil;
import com.sf.manager.util.api.AccountApi;
import com.wt.wutang.R;

import de.greenrobot.event.EventBus;

/**
 * 设置界面
 *
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    SettingActivity activity;
    private CheckBox pushSwitch;
    private TextView loginButton;
    private RelativeLayout aboutUsLayout, suggestLayout;
    private LinearLayout backLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must be set before initViews, which passes this field as the click listener; registering
        // with the bus below also uses it.
        activity = this;
        initViews();
        refreshState();
        EventBus.getDefault().register(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(activity);
    }

    /**
     * Called by EventBus on the main thread for each RefreshEvent posted while this screen is
     * registered, so the label and checkbox follow login changes made elsewhere.
     */
    public void onEventMainThread(RefreshEvent event){
        refreshState();
    }

    private void initViews() {
        pushSwitch = (CheckBox) findViewById(R.id.cb_push_switch);
        suggestLayout = (RelativeLayout) findViewById(R.id.rl_suggest);
        aboutUsLayout = (RelativeLayout) findViewById(R.id.rl_about_us);
        loginButton = (TextView) findViewById(R.id.tv_commit);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);

        loginButton.setOnClickListener(activity);
        aboutUsLayout.setOnClickListener(activity);
        suggestLayout.setOnClickListener(activity);
        backLayout.setOnClickListener(activity);
        // Attached before refreshState runs, so setting the box from preferences there also
        // reaches this listener whenever the checked state actually changes.
        pushSwitch.setOnCheckedChangeListener(checkListener);
    }

    private void refreshState() {
        if (PrefsUtil.getBoolean(this, "PUSH_ENABLE")) {
            pushSwitch.setChecked(true);
        } else {
            pushSwitch.setChecked(false);
        }
        if(!LoginUtil.isLoggedIn(activity)){
            loginButton.setText("点击登录");
        }else{
            loginButton.setText("退出登录");
        }
    }

    /**
     * Initialized along with the instance, so it is already set when onCreate calls initViews.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new PushSwitchListener(this);

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.rl_about_us:
                startActivity(new Intent(activity, AboutUsActivity.class));
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_suggest:
                startActivity(new Intent(activity, ContactActivity.class));
                break;
            case R.id.tv_commit:
                handleLoginClick();
                break;
        }
    }

    private void handleLoginClick() {
        if(!LoginUtil.isLoggedIn(activity)){
            startActivity(new Intent(activity, LoginActivity.class));
        }else{
            showLoading();
            // Sends the stored user id, or -1 when none is saved; the loading indicator shown
            // above is not hidden in this method.
            new AccountApi(activity).logout(PrefsUtil.getInt(activity, "id", -1), new LogoutListener(this),
                    new LogoutErrorListener(this));
        }
    }
}
