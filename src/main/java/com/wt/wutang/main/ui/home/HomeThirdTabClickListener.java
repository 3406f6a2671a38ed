/*
 * Sends a click to HomeActivity.selectDay with index 2; the first and second tab listeners pass 0
 * and 1.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class HomeThirdTabClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;

    HomeThirdTabClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        homeActivity.selectDay(2);
    }
}
