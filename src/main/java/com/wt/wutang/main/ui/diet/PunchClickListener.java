/*
 * On click, opens the diet punch screen and passes the activity's scheme id, sign item, day,
 * schedule id and item title as intent extras, read at the moment of the click.
 */
package com.wt.wutang.main.ui.diet;

import android.content.Intent;
import android.view.View;

class PunchClickListener implements View.OnClickListener {
	final NewDietDetailActivity activity;

	PunchClickListener(NewDietDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent it = new Intent(activity.context, DietPunchActivity.class);

		it.putExtra("memberSchemeId", activity.memberSchemeId);
		it.putExtra("signitem", activity.signItem);
		it.putExtra("day", activity.day);
		it.putExtra("itemScheduleId", activity.itemScheduleId);

		it.putExtra("itemTitle", activity.itemTitle);

		activity.startActivity(it);
	}

}
