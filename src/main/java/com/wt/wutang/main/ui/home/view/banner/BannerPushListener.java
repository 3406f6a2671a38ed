package com.wt.wutang.main.ui.home.view.banner;

import com.wt.wutang.main.entity.PushEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.utils.ToastUtils;

/**
 * Detail of the banner push the page was opened from: its page and share fields fill the page.
 */
class BannerPushListener implements HttpCallbacks.SuccessListener, HttpCallbacks.FailListener {

    final BannerListActivity activity;

    BannerPushListener(BannerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T t) {
        activity.showPush((PushEntity) t);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.show(activity, message);
    }
}
