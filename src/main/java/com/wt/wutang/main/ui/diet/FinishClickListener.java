/*
 * Click handler that closes the owning activity, whatever view it is attached to.
 */
package com.wt.wutang.main.ui.diet;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final NewDietDetailActivity activity;

	FinishClickListener(NewDietDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();

	}
}
