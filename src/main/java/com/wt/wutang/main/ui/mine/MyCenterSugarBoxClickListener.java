/*
 * Opens SugarBoxActivity only when AppUtils.isLoginbyToken reports a login; otherwise it shows a
 * not-logged-in toast. The check runs at click time, so it reflects the login state at that
 * moment.
 */
package com.wt.wutang.main.ui.mine;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.mine.mypaid.SugarBoxActivity;
import com.wt.wutang.main.utils.AppUtils;

class MyCenterSugarBoxClickListener implements View.OnClickListener {
    final MyCenterActivity activity;

    MyCenterSugarBoxClickListener(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isLoginbyToken(activity.context)) {
            Intent intent = new Intent(activity.context, SugarBoxActivity.class);
            activity.startActivity(intent);
        } else {
            activity.showToast("未登录");
        }
    }
}
