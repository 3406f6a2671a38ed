/*
 * Sends a click to HomeActivity.selectDay with index 1; the first and third tab listeners pass 0
 * and 2.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class HomeSecondTabClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;

    HomeSecondTabClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        homeActivity.selectDay(1);
    }
}
