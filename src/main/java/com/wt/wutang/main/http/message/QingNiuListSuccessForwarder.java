/*
 * Parses the history response in two steps. The owner's RequestHelper.getList first extracts a
 * string from the raw text. JsonResponseParser.getQingNiuList then turns that string into a list
 * of QNHistoryEntity, which becomes the listener's result instead of the text.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.entity.QNHistoryEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

import java.util.List;

class QingNiuListSuccessForwarder implements HttpRequester.SuccessCallback {
    final QingNiuListClient owner;
    final HttpCallbacks.SuccessListener callback;

    QingNiuListSuccessForwarder(QingNiuListClient owner, HttpCallbacks.SuccessListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String res) {
        String receipe_data = owner.helper.getList(res);
        List<QNHistoryEntity>  qnHistoryEntities = owner.parser.getQingNiuList(receipe_data);
        callback.onSuccess(qnHistoryEntities);
    }
}
