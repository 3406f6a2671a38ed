/*
 * Failure callback for a coupon exchange request: it closes the exchange dialog, reloads the gym
 * page and then closes the loading dialog, so the screen returns to its normal state.
 */
package com.wt.wutang.main.ui.home;

import android.app.AlertDialog;

import com.wt.wutang.main.http.HttpCallbacks;

class ExchangeFailCallback implements HttpCallbacks.FailListener {
    final GymActivity activity;

    final AlertDialog dialog;

    ExchangeFailCallback(GymActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFail(String res) {
        dialog.dismiss();
        activity.loadGymPage();
        // 关闭加载提示框
        activity.closeDialog();
    }
}
