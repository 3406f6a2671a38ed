/*
 * Click handler for the evening meal card: it reads the fragment's current evening diet, date and
 * user id when tapped and opens DietDetailActivity with them.
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.diet.DietDetailActivity;

/**
 * The fields are read at click time, so the intent carries the fragment's current values, not
 * those at construction.
 */
class EveningDietClickListener implements View.OnClickListener {
    final HomeFragmentEvening eveningFragment;

    EveningDietClickListener(HomeFragmentEvening eveningFragment) {
        this.eveningFragment = eveningFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(eveningFragment.getActivity(), DietDetailActivity.class);
        intent.putExtra("dietid", eveningFragment.eveningDiet.getDietId());
        intent.putExtra("signitem", eveningFragment.eveningDiet.getSignItem());
        intent.putExtra("EnableSign", eveningFragment.eveningDiet.getEnableSign());
        // A flag of 1 becomes true; any other value becomes false.
        intent.putExtra("DietSignFlag", eveningFragment.eveningDiet.getIsEveningDietSign() == 1 ? true : false);
        intent.putExtra("SignName", "晚餐");
        intent.putExtra("day", eveningFragment.dateStr);
        // The fragment's userId travels under the key "memberSchemeId".
        intent.putExtra("memberSchemeId", eveningFragment.userId);
        // Started from the fragment, so the fragment must be attached for the call to succeed.
        eveningFragment.startActivity(intent);
    }
}
