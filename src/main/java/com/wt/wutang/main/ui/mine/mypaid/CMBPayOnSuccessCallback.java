/*
 * Passes PayApi's generic success result to CMBPayActivity.postData; the data is cast to CMBPay,
 * so any other result type throws ClassCastException.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import com.wt.wutang.main.entity.CMBPay;
import com.wt.wutang.main.http.HttpCallbacks;

/**
 * 获取一网通支付数据成功后，加载支付页面
 */
class CMBPayOnSuccessCallback implements HttpCallbacks.SuccessListener {
    final CMBPayActivity activity;
    CMBPayOnSuccessCallback(CMBPayActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public <T> void onSuccess(T data) {
		CMBPay pay = (CMBPay)data;
		activity.postData(pay);
	}

}
