/*
 * Click handler for the gym screen that only shows a toast saying that just the Shanghai area is
 * supported.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class CityToastListener implements View.OnClickListener {
    final GymActivity activity;

    CityToastListener(GymActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showToast("目前只支持上海地区");
    }
}
