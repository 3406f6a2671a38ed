/*
 * Click handler that toggles the gym screen's popup menu: a tap hides the menu when it is showing,
 * and otherwise shows it under the tapped view.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

import com.wt.wutang.main.utils.AppUtils;

class PopupToggleListener implements View.OnClickListener {
    final GymActivity activity;

    PopupToggleListener(GymActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        } else {
            // The offsets of -80 and 10 go through AppUtils.dip2px and place the popup to the left
            // of and below the anchor.
            activity.popupWindow.showAsDropDown(view, AppUtils.dip2px(activity.activity, -80.0F), AppUtils.dip2px(activity.activity, 10.0F));
        }
    }
}
