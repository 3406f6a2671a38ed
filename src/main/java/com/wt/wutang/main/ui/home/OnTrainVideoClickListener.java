/*
 * Opens VideoListActivity from the on-train fragment with sessionKey as "scheduleId", sessionTag
 * as "day" and the fragment's train value as "train".
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.video.VideoListActivity;

class OnTrainVideoClickListener implements View.OnClickListener {

	final HomeFragmentOnTrain onTrainFragment;

	OnTrainVideoClickListener(HomeFragmentOnTrain train) {

		onTrainFragment = train;
	}

	@Override
	public void onClick(View view) {

		// A null or empty sessionKey or sessionTag makes the tap do nothing; the "train" extra is
		// the only difference from the off-train listener.
		if(onTrainFragment.sessionKey != null && !"".equals(onTrainFragment.sessionKey) && onTrainFragment.sessionTag != null && !"".equals(onTrainFragment.sessionTag)) {
			Intent intent = new Intent(onTrainFragment.getActivity(), VideoListActivity.class);
			intent.putExtra("scheduleId", onTrainFragment.sessionKey);
			intent.putExtra("day", onTrainFragment.sessionTag);
			intent.putExtra("train", onTrainFragment.train);
			onTrainFragment.startActivity(intent);
		}
	}
}
