/*
 * Stores a lesson list loaded for one receipt in ReceiptListAdapter.lessonMap under that receipt's
 * id, replacing any earlier list. loadLessons reads this entry when the lessons popup opens.
 */
package com.wt.wutang.main.ui.adapter;

import com.wt.wutang.main.entity.receipt.Lesson;
import com.wt.wutang.main.http.HttpCallbacks;

import java.util.List;

class ReceiptListLessonsSuccessCallback implements HttpCallbacks.SuccessListener {
    final ReceiptListAdapter adapter;
    final String key;

    ReceiptListLessonsSuccessCallback(ReceiptListAdapter adapter, String key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void onSuccess(T data) {
        List<Lesson> list = (List<Lesson>) data;
        adapter.lessonMap.put(key, list);
    }
}
