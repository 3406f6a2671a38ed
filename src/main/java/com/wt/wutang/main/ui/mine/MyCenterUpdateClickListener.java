/*
 * When logged in, opens UpdateActivity and passes whatever MyCenterActivity.updateService holds at
 * click time as the "updateService" extra. When not logged in, it only shows a not-logged-in
 * toast. The login check runs on each click.
 */
package com.wt.wutang.main.ui.mine;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.lesson.UpdateActivity;
import com.wt.wutang.main.utils.AppUtils;

class MyCenterUpdateClickListener implements View.OnClickListener {
    final MyCenterActivity activity;

    MyCenterUpdateClickListener(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isLoginbyToken(activity.context)) {
            Intent intent1 = new Intent(activity.context, UpdateActivity.class);
            intent1.putExtra("updateService", activity.updateService);
            activity.startActivity(intent1);
        } else {
            activity.showToast("未登录");
        }
    }
}
