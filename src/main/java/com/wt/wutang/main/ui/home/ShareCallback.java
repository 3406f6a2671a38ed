/*
 * Stores the share data from a successful request on the PackageDetailActivity. The cast requires
 * results to be a Share; any other type throws ClassCastException.
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.main.entity.Share;
import com.wt.wutang.main.http.HttpCallbacks;

class ShareCallback implements HttpCallbacks.SuccessListener {

    final PackageDetailActivity activity;

    ShareCallback(PackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T results) {
        Share share = (Share) results;
        activity.share = share;
    }
}
