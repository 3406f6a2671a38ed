/*
 * Success callback that stores a loaded lesson list in ReceiptAdapter's lessonsByReceipt map under
 * the key given at construction, replacing any earlier list for that key.
 */
package com.wt.wutang.main.ui.adapter;

import com.wt.wutang.main.entity.receipt.Lesson;
import com.wt.wutang.main.http.HttpCallbacks;

import java.util.List;

class ReceiptLessonsSuccessCallback implements HttpCallbacks.SuccessListener {
    final ReceiptAdapter adapter;
    final String key;

    ReceiptLessonsSuccessCallback(ReceiptAdapter adapter, String key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void onSuccess(T data) {
        List<Lesson> list = (List<Lesson>) data;
        adapter.lessonsByReceipt.put(key, list);
    }
}
