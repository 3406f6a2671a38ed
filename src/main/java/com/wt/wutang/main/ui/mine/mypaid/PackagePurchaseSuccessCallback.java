/*
 * Handles the reply to the package purchase started after a successful payment, closing the
 * loading dialog first.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.ui.home.InvitationActivity;
import com.wt.wutang.main.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PackagePurchaseSuccessCallback implements HttpCallbacks.SuccessListener {
    final ChargeSugarActvity activity;
    
    PackagePurchaseSuccessCallback(ChargeSugarActvity activity){
     this.activity = activity;
    }
	
	@Override
	public <T> void onSuccess(T data) {
		String resp = (String) data;
	    activity.closeDialog();
		boolean success = false;
		// Any reply that contains the substring "700" anywhere is treated as failure.
		if (resp.indexOf("700") == -1) {
			success = true;
		}

		if (success) {
			activity.showToast("购买成功");
			MobclickAgent.onEvent(activity.activity, "buy_package"); 
			String receiptCode = "";
			try {
				// The receipt code is the reply's message field. If parsing fails it stays empty
				// and no screen opens, so only a non-empty code leads to InvitationActivity.
				JSONObject object = new JSONObject(resp);
				receiptCode = object.getString("message");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (receiptCode.length() > 0) {
				Intent intent = new Intent(activity.activity, InvitationActivity.class);
				intent.putExtra("receiptId", receiptCode + "");
				activity.startActivity(intent);
			}
		} else {
			activity.showToast(AppUtils.getErrorMessage(resp));
		}
	}

}
