/*
 * When the lessons popup is dismissed, restores full opacity to the ReceiptListAdapter activity's
 * window, undoing the 0.4 alpha set in showPopup.
 */
package com.wt.wutang.main.ui.adapter;

import android.view.WindowManager;
import android.widget.PopupWindow;

class ReceiptListPopupDismissListener implements PopupWindow.OnDismissListener {
    final ReceiptListAdapter adapter;

    ReceiptListPopupDismissListener(ReceiptListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = adapter.activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        adapter.activity.getWindow().setAttributes(lp);
    }
}
