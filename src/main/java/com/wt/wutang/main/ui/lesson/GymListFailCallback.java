/*
 * On a failed gym fetch, shows the failure message as a toast and closes the loading dialog that
 * SugarOnMapActivity opened in initView.
 */
package com.wt.wutang.main.ui.lesson;

import com.wt.wutang.main.http.HttpCallbacks;

class GymListFailCallback implements HttpCallbacks.FailListener {
    final SugarOnMapActivity sugarActivity;

    GymListFailCallback(SugarOnMapActivity sugarActivity) {
        this.sugarActivity = sugarActivity;
    }

    @Override
    public void onFail(String result) {
        sugarActivity.showToast(result);
        sugarActivity.closeDialog();
    }
}
