/*
 * Opens DietDetailActivity for the fragment's noonDiet entry with the same extra keys as the
 * morning listener but a different SignName label.
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.diet.DietDetailActivity;

class NoonDietClickListener implements View.OnClickListener {

	final HomeFragmentNoon noonFragment;

	NoonDietClickListener(HomeFragmentNoon fragment) {

		noonFragment = fragment;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent(noonFragment.getActivity(), DietDetailActivity.class);
		intent.putExtra("dietid", noonFragment.noonDiet.getDietId());
		intent.putExtra("signitem", noonFragment.noonDiet.getSignItem());
		intent.putExtra("EnableSign", noonFragment.noonDiet.getEnableSign());
		intent.putExtra("day", noonFragment.dateStr);
		intent.putExtra("SignName", "下午");
		// As in the morning listener, "memberSchemeId" is filled from userId and "day" from
		// dateStr.
		intent.putExtra("memberSchemeId", noonFragment.userId);
		noonFragment.startActivity(intent);
	}
}
