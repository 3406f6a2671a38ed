/*
 * Success callback for a coupon exchange request that reloads the gym page, closes both dialogs
 * and reports the outcome in a toast.
 */
package com.wt.wutang.main.ui.home;

import android.app.AlertDialog;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.utils.AppUtils;

class ExchangeSuccessCallback implements HttpCallbacks.SuccessListener {
    final GymActivity activity;
    final AlertDialog dialog;

    ExchangeSuccessCallback(GymActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public <T> void onSuccess(T result) {
        String res = (String) result;
        activity.loadGymPage();
        dialog.dismiss();
        // 关闭加载提示框
        activity.closeDialog();
        // The response counts as a success if it contains the success text anywhere; any other
        // response is passed to AppUtils.getErrorMessage, and that text is shown instead.
        if (res.indexOf("兑换成功") > -1) {
            activity.showToast("兑换成功");
        } else {
            activity.showToast(AppUtils.getErrorMessage(res));
        }
    }
}
