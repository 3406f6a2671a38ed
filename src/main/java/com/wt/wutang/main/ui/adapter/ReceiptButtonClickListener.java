/*
 * Click handler for a receipt row button that passes the entity's id, name and title to the
 * listener held by the given ReceiptAdapter.
 */
package com.wt.wutang.main.ui.adapter;

import android.view.View;

import com.wt.wutang.main.entity.MyReceiptEntity;

class ReceiptButtonClickListener implements View.OnClickListener {
    final ReceiptAdapter adapter;
    final MyReceiptEntity entity;

    ReceiptButtonClickListener(ReceiptAdapter adapter, MyReceiptEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onClickButton(entity.id, entity.name, entity.title);
    }
}
