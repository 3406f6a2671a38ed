/*
 * Click handler for the favourite icon on the gym detail screen: a logged-in user's tap sends the
 * collection request for the current gym id, and anyone else only gets a toast asking them to log
 * in first.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

import com.wt.wutang.main.utils.AppUtils;

class FavorClickListener implements View.OnClickListener {
    final GymDetailActivity activity;

    FavorClickListener(GymDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isLoginbyToken(activity.context)) {
            activity.addCollection(Integer.valueOf(activity.gymId));
        } else {
            activity.showToast("请先登录之后，再收藏场馆");
        }

    }
}
