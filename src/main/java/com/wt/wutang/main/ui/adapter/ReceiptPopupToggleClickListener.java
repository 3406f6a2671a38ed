/*
 * Toggles a ReceiptAdapter popup for one receipt. It asks the adapter to rebuild its popup and
 * load that receipt's lessons, then shows the popup centred on the tapped view or dismisses it if
 * it is already showing.
 */
package com.wt.wutang.main.ui.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;

import com.wt.wutang.main.entity.MyReceiptEntity;

class ReceiptPopupToggleClickListener implements View.OnClickListener {
    final ReceiptAdapter adapter;
    final MyReceiptEntity entity;

    ReceiptPopupToggleClickListener(ReceiptAdapter adapter, MyReceiptEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        adapter.showPopupWindow();
        adapter.showLessons(entity.id);
        if (!adapter.popupWindow.isShowing()) {
            adapter.popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else {
            adapter.popupWindow.dismiss();
        }

    }
}
