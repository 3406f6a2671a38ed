/*
 * Failure callback for the collection request that only shows a toast saying collecting failed;
 * the icon is left as it was.
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.main.http.HttpCallbacks;

class FavorFailCallback implements HttpCallbacks.FailListener {
    final GymDetailActivity activity;

    FavorFailCallback(GymDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String res) {
        activity.showToast("收藏失败");
    }
}
