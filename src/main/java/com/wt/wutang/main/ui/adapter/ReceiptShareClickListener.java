/*
 * Handles a tap on a receipt row's invite button by logging the package id and asking
 * ReceiptListAdapter to fetch share data for it, which leads to the share dialog.
 */
package com.wt.wutang.main.ui.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.wt.wutang.main.entity.MyReceiptEntity;

class ReceiptShareClickListener implements View.OnClickListener {
    final ReceiptListAdapter adapter;
    final MyReceiptEntity entity;

    ReceiptShareClickListener(ReceiptListAdapter adapter, MyReceiptEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        Log.e("TAG", "onClick: " + entity.packageId.toString());
        adapter.requestShare(entity.packageId);

    }
}
