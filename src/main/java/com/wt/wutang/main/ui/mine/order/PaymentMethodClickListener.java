/*
 * Handles a tap on a payment method row: it marks that position as selected and shows the price
 * worked out for it.
 */
package com.wt.wutang.main.ui.mine.order;

import android.view.View;
import android.widget.AdapterView;

class PaymentMethodClickListener implements AdapterView.OnItemClickListener {
    final PackagePayActivity activity;

    PaymentMethodClickListener(PackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.payAdapter.setSelectItem(position);
        // Adding "" turns the numeric result into text for setText.
        activity.priceText.setText(activity.calculatePrice(position) + "");
    }
}
