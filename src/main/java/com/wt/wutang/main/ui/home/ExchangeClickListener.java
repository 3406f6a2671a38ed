/*
 * Menu click handler that starts the coupon exchange flow on the gym screen and then closes the
 * popup menu.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class ExchangeClickListener implements View.OnClickListener {
    final GymActivity activity;

    ExchangeClickListener(GymActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.exchangeCoupon();
        activity.popupWindow.dismiss();
    }
}
