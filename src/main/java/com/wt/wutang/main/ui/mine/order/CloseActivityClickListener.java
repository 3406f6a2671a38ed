/*
 * Click handler that closes the address screen by finishing its activity; it sets no result here.
 */
package com.wt.wutang.main.ui.mine.order;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final AddressActivity activity;

    CloseActivityClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
