/*
 * Closes the coupon exchange dialog when its close control is tapped, without sending anything;
 * exchangeCoupon attaches it to rl_close.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener{
		final SugarBoxActivity activity;
		final AlertDialog dialog;
		
		DismissDialogClickListener(SugarBoxActivity activity, AlertDialog dialog){
			this.activity = activity;
			this.dialog = dialog;
		}
		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}
