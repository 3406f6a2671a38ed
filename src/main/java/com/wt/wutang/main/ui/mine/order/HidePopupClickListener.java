/*
 * Click handler that closes the address popup only while it is showing, so a tap when it is hidden
 * does nothing.
 */
package com.wt.wutang.main.ui.mine.order;

import android.view.View;

class HidePopupClickListener implements View.OnClickListener {
    final AddressActivity activity;

    HidePopupClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
