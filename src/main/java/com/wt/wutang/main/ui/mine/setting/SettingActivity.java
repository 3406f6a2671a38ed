/*
 * Shows the settings screen. It offers logout with confirmation, phone and password changes for
 * users logged in by token, feedback, about, cache clearing and a push switch. A single onClick
 * handles every row, the logout button and the title bar's left control, dispatching on view id.
 * The push switch is driven by PushCheckedListener, which saves the state that refreshPushSwitch
 * reads back when the screen is set up.
 */
package com.wt.wutang.main.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.ui.home.login.NewCodeActivity;
import com.wt.wutang.main.ui.home.login.UpdatePwdActivity;
import com.wt.wutang.main.ui.mine.AboutUsActivity;
import com.wt.wutang.main.ui.mine.ContactActivity;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.utils.SpUtils;
import com.wt.wutang.main.utils.cache.CacheUtils;
import com.wt.wutang.main.widget.ChoiceDialog;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private CheckBox pushSwitch;
    /**
     * Self-reference used as context and click listener. It is null until bindViews runs, so
     * bindViews must come before bindClicks.
     */
    SettingActivity activity;
    private RelativeLayout changePasswordRow;
    private RelativeLayout modifyPhoneRow;
    private TextView logoutButton;
    /**
     * Created together with the activity and attached to the switch in bindClicks.
     */
    private CompoundButton.OnCheckedChangeListener pushListener = new PushCheckedListener(SettingActivity.this);

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("设置");
        titleBar.setLeftOnClickListener(this);
        bindViews();
        bindClicks();
        // Runs after the listener is attached, so if setChecked changes the box, the listener
        // fires, saves the same stored value again and applies it to JPush again.
        refreshPushSwitch();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    private void bindClicks() {
        logoutButton.setOnClickListener(activity);
        modifyPhoneRow.setOnClickListener(activity);
        changePasswordRow.setOnClickListener(activity);
        findViewById(R.id.ll_suggest).setOnClickListener(activity);
        findViewById(R.id.ll_about).setOnClickListener(activity);
        findViewById(R.id.ll_clear).setOnClickListener(activity);
        pushSwitch.setOnCheckedChangeListener(pushListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same paired page tracking as in ModifyPhoneActivity: onPageStart here and onPageEnd in
        // onPause.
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
        // Adds nothing beyond the base class teardown.
        super.onDestroy();
    }

    private void bindViews() {
        activity = this;
        pushSwitch = (CheckBox) findViewById(R.id.cb_push_switch);
        changePasswordRow = (RelativeLayout) findViewById(R.id.rl_change_password);
        modifyPhoneRow = (RelativeLayout) findViewById(R.id.rl_modify_phone);
        logoutButton = (TextView) findViewById(R.id.tv_commit);
    }

    private void refreshPushSwitch() {
        // The switch mirrors the flag that PushCheckedListener saves under this same key.
        if (SpUtils.getBoolean(SettingActivity.this, "PUSH_ENABLE")) {
            pushSwitch.setChecked(true);
        } else {
            pushSwitch.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Ids with no case fall through the switch and do nothing; intent is set only by the cases
        // that open a screen.
        switch (v.getId()) {
            case R.id.tv_commit:
                // Logout happens only if the dialog is confirmed; LogoutListener handles both
                // answers.
                new ChoiceDialog.Builder().setContext(activity).setContent("您确定要退出账号？").setListener(new LogoutListener(SettingActivity.this)).create().show();
                break;

            case R.id.rl_modify_phone:
                // Both account rows require a token login; without one they only show a toast and
                // open nothing.
                if (AppUtils.isLoginbyToken(activity)) {
                    intent = new Intent(activity, NewCodeActivity.class);
                    startActivity(intent);
                } else {
                    showToast("请您登录之后修改密码");
                }
                break;
            case R.id.rl_change_password:
                if (!AppUtils.isLoginbyToken(activity)) {
                    showToast("请先登录");
                    return;
                }
                Intent intent1 = new Intent(this, UpdatePwdActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_suggest:
                intent = new Intent(activity, ContactActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_clear:
                showDialog();
                // Clearing runs synchronously on this thread between showing and closing the
                // dialog, and the returned text is appended to the toast.
                String cachedSize = CacheUtils.clearCache(activity);
                closeDialog();
                showToast("清理缓存: " + cachedSize);

                break;
            case R.id.ll_about:
                intent = new Intent(activity, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.left_LL:
                finish();
                break;
        }

    }


}
