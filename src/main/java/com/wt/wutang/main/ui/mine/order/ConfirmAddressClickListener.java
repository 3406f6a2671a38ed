/*
 * Confirms the picker choice by writing the selected region into the province field, then closes
 * the popup if it is showing.
 */
package com.wt.wutang.main.ui.mine.order;

import android.view.View;

class ConfirmAddressClickListener implements View.OnClickListener {
    final AddressActivity activity;

    ConfirmAddressClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Joins the three selections with commas, so "A", "B" and "C" show as "A,B,C"; a null part
        // shows as "null".
        activity.provinceEdit.setText(
                activity.selectedProvince + "," + activity.selectedCity + "," + activity.selectedDistrict);
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
