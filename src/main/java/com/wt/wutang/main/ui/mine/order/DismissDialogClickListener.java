/*
 * Click handler that closes the address activity's popup window, calling dismiss whether or not it
 * is showing.
 */
package com.wt.wutang.main.ui.mine.order;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final AddressActivity activity;

    DismissDialogClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
