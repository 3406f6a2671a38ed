/*
 * Opens DietDetailActivity for the fragment's noonDiet entry. It sends the entry's ids, its
 * EnableSign value and a sign flag, with sessionTag as "day" and sessionKey as "memberSchemeId".
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.diet.DietDetailActivity;

class UpNoonDietClickListener implements View.OnClickListener {

	final HomeFragmentUpNoon upNoonFragment;

	UpNoonDietClickListener(HomeFragmentUpNoon noon) {

		upNoonFragment = noon;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent(upNoonFragment.getActivity(), DietDetailActivity.class);
		intent.putExtra("dietid", upNoonFragment.noonDiet.getDietId());
		intent.putExtra("signitem", upNoonFragment.noonDiet.getSignItem());
		intent.putExtra("EnableSign", upNoonFragment.noonDiet.getEnableSign());
		// DietSignFlag is true only when getIsNoonUpDietSign returns 1; a 0, a 2 or any other
		// value sends false.
		intent.putExtra("DietSignFlag", upNoonFragment.noonDiet.getIsNoonUpDietSign() == 1);
		intent.putExtra("day", upNoonFragment.sessionTag);
		intent.putExtra("SignName", "下午加餐");
		intent.putExtra("memberSchemeId", upNoonFragment.sessionKey);
		upNoonFragment.startActivity(intent);
	}
}
