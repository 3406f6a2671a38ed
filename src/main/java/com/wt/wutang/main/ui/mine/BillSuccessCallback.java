/*
 * Success callback for the bill request: it casts the generic result to a list of MonthBillEntity
 * and passes it to BillActivity.showBills.
 */
package com.wt.wutang.main.ui.mine;

import com.wt.wutang.main.entity.MonthBillEntity;
import com.wt.wutang.main.http.HttpCallbacks;

import java.util.List;

class BillSuccessCallback implements HttpCallbacks.SuccessListener {
    final BillActivity activity;

    BillSuccessCallback(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T result) {
        // The cast is unchecked, so a result of any other type fails only when the list's elements
        // are used.
        List<MonthBillEntity> monthBillEntityList = (List<MonthBillEntity>) result;
        activity.showBills(monthBillEntityList);
    }
}
