/*
 * Opens VideoListActivity for the off-train fragment, passing sessionKey as "scheduleId" and
 * sessionTag as "day".
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.video.VideoListActivity;

class OffTrainVideoClickListener implements View.OnClickListener {

	final HomeFragmentOffTrain offTrainFragment;

	OffTrainVideoClickListener(HomeFragmentOffTrain train) {

		offTrainFragment = train;
	}

	@Override
	public void onClick(View view) {

		// Both values must be non-null and non-empty; if either is missing the tap is ignored and
		// no screen opens.
		if(offTrainFragment.sessionKey != null && !"".equals(offTrainFragment.sessionKey) && offTrainFragment.sessionTag != null && !"".equals(offTrainFragment.sessionTag)) {
			Intent intent = new Intent(offTrainFragment.getActivity(), VideoListActivity.class);
			intent.putExtra("scheduleId", offTrainFragment.sessionKey);
			intent.putExtra("day", offTrainFragment.sessionTag);
			offTrainFragment.startActivity(intent);
		}
	}
}
