/*
 * Opens DietDetailActivity for the fragment's morningDiet entry with its diet id, sign item and
 * EnableSign value, plus a fixed SignName label.
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.diet.DietDetailActivity;

class UpMorningDietClickListener implements View.OnClickListener {

	final HomeFragmentUpMorning upMorningFragment;

	UpMorningDietClickListener(HomeFragmentUpMorning morning) {

		upMorningFragment = morning;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent(upMorningFragment.getActivity(), DietDetailActivity.class);
		intent.putExtra("dietid", upMorningFragment.morningDiet.getDietId());
		intent.putExtra("signitem", upMorningFragment.morningDiet.getSignItem());
		intent.putExtra("EnableSign", upMorningFragment.morningDiet.getEnableSign());
		// Unlike the morning listener, "day" comes from sessionTag and "memberSchemeId" comes from
		// sessionKey.
		intent.putExtra("day", upMorningFragment.sessionTag);
		intent.putExtra("SignName", "早上加餐");
		intent.putExtra("memberSchemeId", upMorningFragment.sessionKey);
		upMorningFragment.startActivity(intent);
	}
}
