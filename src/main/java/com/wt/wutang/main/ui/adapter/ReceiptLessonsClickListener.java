/*
 * Handles a tap on a receipt row's lesson area. It rebuilds the adapter's popup, fills it with
 * that receipt's cached lessons, then shows it centred over the tapped view or dismisses it if it
 * is already showing.
 */
package com.wt.wutang.main.ui.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;

import com.wt.wutang.main.entity.MyReceiptEntity;

class ReceiptLessonsClickListener implements View.OnClickListener {
    final ReceiptListAdapter adapter;
    final MyReceiptEntity entity;

    ReceiptLessonsClickListener(ReceiptListAdapter adapter, MyReceiptEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // showPopup has to run first, because loadLessons looks up its list inside the popup view
        // that showPopup inflates.
        adapter.showPopup();
        adapter.loadLessons(entity.id);
        if (!adapter.popup.isShowing()) {
            adapter.popup.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else {
            adapter.popup.dismiss();
        }

    }
}
