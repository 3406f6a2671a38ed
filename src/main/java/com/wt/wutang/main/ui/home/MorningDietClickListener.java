/*
 * Opens DietDetailActivity for the fragment's morningDiet entry, passing its diet id, sign item
 * and EnableSign value plus the date, a fixed SignName label and the user id as extras.
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.diet.DietDetailActivity;

class MorningDietClickListener implements View.OnClickListener {

	final HomeFragmentMorning morningFragment;

	MorningDietClickListener(HomeFragmentMorning fragment) {

		morningFragment = fragment;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent(morningFragment.getActivity(), DietDetailActivity.class);
		// Extra keys are case-sensitive strings that must match the names DietDetailActivity looks
		// up; "memberSchemeId" here carries the fragment's userId.
		intent.putExtra("dietid", morningFragment.morningDiet.getDietId());
		intent.putExtra("signitem", morningFragment.morningDiet.getSignItem());
		intent.putExtra("day", morningFragment.dateStr);
		intent.putExtra("SignName", "早餐");
		intent.putExtra("EnableSign", morningFragment.morningDiet.getEnableSign());
		intent.putExtra("memberSchemeId", morningFragment.userId);
		morningFragment.startActivity(intent);
	}
}
