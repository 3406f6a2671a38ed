/*
 * Click handler that only closes the gym screen's popup menu and does nothing else.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    final GymActivity activity;

    PopupDismissListener(GymActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
