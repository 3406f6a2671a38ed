/*
 * Opens PackageDetailActivity for a receipt's package in read-only form: along with the
 * "packageID" extra it adds a "readonly" extra whose value is the same word.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.entity.MyReceiptEntity;
import com.wt.wutang.main.ui.home.PackageDetailActivity;

class ReceiptReadonlyDetailClickListener implements View.OnClickListener {
    final ReceiptAdapter adapter;
    final MyReceiptEntity entity;

    ReceiptReadonlyDetailClickListener(ReceiptAdapter adapter, MyReceiptEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PackageDetailActivity.class);
        intent.putExtra("packageID", entity.packageId);
        // This extra is the only difference from ReceiptDetailClickListener.
        intent.putExtra("readonly", "readonly");
        adapter.context.startActivity(intent);
    }
}
