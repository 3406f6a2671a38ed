/*
 * Click handler for a quota row's link. It builds a dialog from the item's title and definition
 * through DialogUtils and stores it in the adapter's dialog field, replacing any earlier
 * reference.
 */
package com.wt.wutang.qingniu;

import android.view.View;

import com.wt.wutang.main.utils.DialogUtils;
import com.wt.wutang.qingniu.model.QuotaItem;

class QuotaItemClickListener implements View.OnClickListener {
    final QuotaAdapter quotaAdapter;
    final QuotaItem item;

    QuotaItemClickListener(QuotaAdapter quotaAdapter, QuotaItem item) {
        this.quotaAdapter = quotaAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        quotaAdapter.dialog = DialogUtils.getCustomerViewWeightState(quotaAdapter.context,item.getTitle(),item.getDefine());
    }
}
