/*
 * On click, copies four edit fields into the activity's string fields: nameEdit to provinceText,
 * provinceEdit to cityText, addressEdit to districtText, numberEdit to zipcodeText.
 */
package com.wt.wutang.main.ui.mine.order;

import android.view.View;

class SaveAddressClickListener implements View.OnClickListener {
    final AddressActivity activity;

    SaveAddressClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.provinceText = activity.nameEdit.getText().toString();
        activity.cityText = activity.provinceEdit.getText().toString();
        activity.districtText = activity.addressEdit.getText().toString();
        activity.zipcodeText = activity.numberEdit.getText().toString();
    }
}
