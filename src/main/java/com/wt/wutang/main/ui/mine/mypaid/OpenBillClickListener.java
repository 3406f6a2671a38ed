/*
 * Opens BillActivity from the wallet screen's tv_bill view, using the activity's inherited context
 * field that initViews sets.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.mine.BillActivity;

class OpenBillClickListener implements View.OnClickListener {
	final SugarBoxActivity activity;
    OpenBillClickListener(SugarBoxActivity activity){
	   this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, BillActivity.class);
		activity.startActivity(intent);
	}
}
