/*
 * Failure listener that CMBPayActivity.requestPayData hands to PayApi.getData along with the
 * success listener; it holds the requesting activity.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import com.wt.wutang.main.http.HttpCallbacks;

/**
 * 获取一网通支付数据失败时不做处理
 */
class CMBPayOnFailCallback implements HttpCallbacks.FailListener {
    final CMBPayActivity activity;
    CMBPayOnFailCallback(CMBPayActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onFail(String message) {
	}

}
