/*
 * Converts a receipt's lesson response into a list of Lesson objects and reports that list to the
 * success listener.
 */
package com.wt.wutang.main.http.receipts;

import com.wt.wutang.main.entity.receipt.Lesson;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

import java.util.List;

/**
 * Classname: LessonListSuccessHandler
 */
class LessonListSuccessHandler implements HttpRequester.SuccessCallback {
    final LessonListLoader loader;
    final HttpCallbacks.SuccessListener successCallback;

    LessonListSuccessHandler(LessonListLoader loader, HttpCallbacks.SuccessListener successCallback) {
        this.loader = loader;
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(String responseString) {
        // The parser receives the whole response body, and the listener gets whatever list it
        // returns, with no code check in between.
        List<Lesson> lessonList = loader.parser.getReceiptLessonList(responseString);
        successCallback.onSuccess(lessonList);
    }
}
