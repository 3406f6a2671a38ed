/*
 * Submits the typed exchange code from the coupon dialog through SugarBoxActivity.submitCoupon and
 * passes the dialog on so the callbacks can dismiss it.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class ExchangeSureClickListener implements View.OnClickListener {
	final SugarBoxActivity activity;
	final EditText text;
	final AlertDialog dialog;
	
	 ExchangeSureClickListener(SugarBoxActivity activity, EditText text, AlertDialog dialog){
		 this.activity = activity;
		 this.text = text;
		 this.dialog = dialog;
	 }

	@Override
	public void onClick(View v) {
		String code = text.getText().toString();
		// An empty code only shows a toast, and the dialog stays open.
		if (code == null || "".equals(code)) {
			activity.showToast("请输入兑换码");
			return;
		} else {
			activity.submitCoupon(code , dialog);
		}
	}

	
}
