/*
 * Opens PackageDetailActivity for a receipt from ReceiptListAdapter, passing the receipt's package
 * id as the "packageID" extra and starting the activity through the adapter's context.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.entity.MyReceiptEntity;
import com.wt.wutang.main.ui.home.PackageDetailActivity;

class ReceiptListDetailClickListener implements View.OnClickListener {
    final ReceiptListAdapter adapter;
    final MyReceiptEntity entity;

    ReceiptListDetailClickListener(ReceiptListAdapter adapter, MyReceiptEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PackageDetailActivity.class);
        // Only the package id is passed; no readonly extra is added here.
        intent.putExtra("packageID", entity.packageId);
        adapter.context.startActivity(intent);
    }
}
