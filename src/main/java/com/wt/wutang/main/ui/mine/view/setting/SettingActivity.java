/*
 * Settings screen that sends taps on its rows to one onClick switch: going back, a logout
 * confirmation dialog, the phone and password screens (login required), feedback, about, and
 * rating the app in a store. A check box mirrors the stored PUSH_ENABLE flag. It is synced in
 * onCreate and again on each RefreshEvent, while a PersonUpdatedEvent replaces the cached person.
 * onCreate must find the views before it binds listeners, and must do both before the first sync.
 */
package com.wt.wutang.main.ui.mine.view.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.me.PersonEntity;
import com.wt.wutang.main.event.PersonUpdatedEvent;
import com.wt.wutang.main.event.RefreshEvent;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.ui.home.view.login.BRegisterActivity;
import com.wt.wutang.main.ui.home.view.login.NewCodeActivity;
import com.wt.wutang.main.ui.mine.view.AboutUsActivity;
import com.wt.wutang.main.ui.mine.view.ContactActivity;
import com.wt.wutang.main.util.ExtrasHelper;
import com.wt.wutang.main.util.NetworkUtils;
import com.wt.wutang.main.widget.ExitDialog;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    SettingActivity activity;
    private PersonEntity person;
    private CheckBox pushSwitch;
    private TextView commitButton;
    private RelativeLayout modifyPhoneLayout;
    private RelativeLayout changePasswordLayout;
    private LinearLayout backLayout;

    /**
     * Built at field initialisation with this, before onCreate runs; it is attached only in
     * bindListeners.
     */
    private CompoundButton.OnCheckedChangeListener pushSwitchListener = new PushSwitchListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
        // Order matters: initViews assigns activity and the view fields, so binding first would
        // hit the still-null view fields with a NullPointerException.
        bindListeners();
        // Runs after the check listener is attached, so setChecked notifies pushSwitchListener
        // whenever the stored flag differs from the box's initial state.
        refreshPushSwitch();
    }

    private void bindListeners() {
        commitButton.setOnClickListener(activity);
        modifyPhoneLayout.setOnClickListener(activity);
        changePasswordLayout.setOnClickListener(activity);
        backLayout.setOnClickListener(activity);
        findViewById(R.id.rl_comment).setOnClickListener(activity);
        findViewById(R.id.ll_suggest).setOnClickListener(activity);
        findViewById(R.id.ll_about).setOnClickListener(activity);
        pushSwitch.setOnCheckedChangeListener(pushSwitchListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.a.c_2.a().b(activity);
    }

    /**
     * Event-bus handler on the main thread; it re-reads the stored flag and sets the box to match.
     */
    public void onEventMainThread(RefreshEvent event){
        refreshPushSwitch();
    }

    /**
     * Only caches the new person; no view is redrawn here.
     */
    public void onEventMainThread(PersonUpdatedEvent event) {
        activity.person = event.getPerson();
    }

    private void initViews() {
        activity = this;
        pushSwitch = (CheckBox) findViewById(R.id.cb_push_switch);
        changePasswordLayout = (RelativeLayout) findViewById(R.id.rl_change_password);
        modifyPhoneLayout = (RelativeLayout) findViewById(R.id.rl_modify_phone);
        commitButton = (TextView) findViewById(R.id.tv_commit);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
    }

    private void refreshPushSwitch(){
        // The box ends up checked exactly when ExtrasHelper reports true for PUSH_ENABLE.
        if (ExtrasHelper.getBoolean(activity,"PUSH_ENABLE")) {
            pushSwitch.setChecked(true);
        } else {
            pushSwitch.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_commit:
                // The dialog is given a LogoutListener bound to this activity; nothing else
                // happens on this tap.
                new ExitDialog.Builder().setContext(activity).setContent("您确定要退出账号？").setListener(new LogoutListener(activity)).create().show();
                break;
            case R.id.rl_modify_phone:
                // Both account rows check NetworkUtils.isLoggedIn first and show a toast instead
                // of navigating when it is false; this row opens NewCodeActivity.
                if (NetworkUtils.isLoggedIn(activity)) {
                    Intent intent = new Intent(activity, NewCodeActivity.class);
                    startActivity(intent);
                } else {
                    showToast("请您登录之后修改密码");
                }
                break;
            case R.id.rl_change_password:
                if (NetworkUtils.isLoggedIn(activity)) {
                    Intent intent = new Intent(activity, BRegisterActivity.class);
                    startActivity(intent);
                } else {
                    showToast("请先登录");
                }
                break;
            case R.id.ll_suggest:
                startActivity(new Intent(activity, ContactActivity.class));
                break;
            case R.id.ll_about:
                startActivity(new Intent(activity, AboutUsActivity.class));
                break;
            case R.id.rl_comment:
                final Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showToast("未找到应用市场");
                }
                break;
            default:break;
        }
    }
}
