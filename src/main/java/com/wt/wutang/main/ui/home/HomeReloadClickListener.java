/*
 * Routes a click to HomeActivity.checkBluetooth, the same call that ClockInClickListener makes on
 * ClockInActivity.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class HomeReloadClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;

    HomeReloadClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        homeActivity.checkBluetooth();
    }
}
