/*
 * Opens LoginActivity with request code 1, so a login screen that returns result 1 makes
 * MyCenterActivity reload its profile and statistics.
 */
package com.wt.wutang.main.ui.mine;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.home.login.LoginActivity;

class MyCenterLoginClickListener implements View.OnClickListener {
    final MyCenterActivity activity;

    MyCenterLoginClickListener(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
