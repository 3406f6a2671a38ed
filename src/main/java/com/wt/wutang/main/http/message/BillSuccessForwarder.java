/*
 * Turns the raw orders response into a list of MonthBillEntity with the owning BillClient's
 * parser. It then gives the listener that list rather than the response text, so getBill's success
 * result is a List and not a String.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.entity.MonthBillEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

import java.util.List;

class BillSuccessForwarder implements HttpRequester.SuccessCallback {
    final BillClient owner;
    final HttpCallbacks.SuccessListener callback;

    BillSuccessForwarder(BillClient owner, HttpCallbacks.SuccessListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String res) {
        List<MonthBillEntity> recordEntities = owner.parser.getRecords(res);
        callback.onSuccess(recordEntities);
    }
}
