/*
 * Opens SettingActivity with a plain startActivity, so unlike the login and profile screens,
 * returning from it does not trigger a reload through onActivityResult.
 */
package com.wt.wutang.main.ui.mine;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.mine.setting.SettingActivity;

class MyCenterSettingClickListener implements View.OnClickListener {
    final MyCenterActivity activity;

    MyCenterSettingClickListener(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, SettingActivity.class);
        activity.startActivity(intent);
    }
}
