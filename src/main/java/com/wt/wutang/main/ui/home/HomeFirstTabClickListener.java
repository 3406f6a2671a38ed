/*
 * Sends a click to HomeActivity.selectDay with index 0; the second and third tab listeners pass 1
 * and 2.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class HomeFirstTabClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;

    HomeFirstTabClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        homeActivity.selectDay(0);
    }
}
