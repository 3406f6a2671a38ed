/*
 * Confirms a coupon entry: reads the code typed into the dialog's EditText and passes it, together
 * with the dialog, to requestCoupon.
 */
package com.wt.wutang.main.ui.home;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class PackageExchangeConfirmListener implements View.OnClickListener {

	final PackageActivity packageActivity;
	final EditText editText;
	final AlertDialog dialog;

	PackageExchangeConfirmListener(PackageActivity activity, EditText text, AlertDialog alertDialog) {

		packageActivity = activity;
		editText = text;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View view) {

		String coupon = editText.getText().toString();
		if(coupon == null || "".equals(coupon)) {
			packageActivity.showToast("请输入兑换码");
			// Returning here keeps the dialog open, so the user can enter a code after seeing the
			// toast.
			return;
		}
		packageActivity.requestCoupon(coupon, dialog);
	}
}
