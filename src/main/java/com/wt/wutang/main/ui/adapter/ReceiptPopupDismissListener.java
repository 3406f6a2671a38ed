/*
 * Sets the window alpha of the ReceiptAdapter's activity back to 1.0 when that adapter's popup
 * closes, so the screen is no longer dimmed.
 */
package com.wt.wutang.main.ui.adapter;

import android.view.WindowManager;
import android.widget.PopupWindow;

class ReceiptPopupDismissListener implements PopupWindow.OnDismissListener {
    final ReceiptAdapter adapter;

    ReceiptPopupDismissListener(ReceiptAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = adapter.activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        adapter.activity.getWindow().setAttributes(lp);
    }
}
