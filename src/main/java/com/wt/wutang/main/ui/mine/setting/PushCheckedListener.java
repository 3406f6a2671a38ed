/*
 * Keeps the push preference and the JPush service in step with the settings switch. Each change
 * saves the flag under "PUSH_ENABLE", which SettingActivity reads back to set the switch, and then
 * resumes or stops push.
 */
package com.wt.wutang.main.ui.mine.setting;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import com.wt.wutang.main.utils.SpUtils;

class PushCheckedListener implements CompoundButton.OnCheckedChangeListener{
    final SettingActivity activity;

    PushCheckedListener(SettingActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SpUtils.saveBoolean(activity.activity, "PUSH_ENABLE", true);
            JPushInterface.resumePush(activity.activity.getApplicationContext());
        } else {
            SpUtils.saveBoolean(activity.activity, "PUSH_ENABLE", false);
            JPushInterface.stopPush(activity.activity.getApplicationContext());
        }
    }
}
