/*
 * Fetches the lessons belonging to one receipt and delivers them as a list of Lesson entities
 * built by JsonToEntiy from the full response body; transport failures forward their message to
 * the error listener unchanged.
 */
package com.wt.wutang.main.http.receipt;

import android.content.Context;

import com.wt.wutang.main.entity.receipt.Lesson;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.MyData;

import java.util.List;

public class ReceiptLessonLoader {

    private MyData data;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();

    public ReceiptLessonLoader(Context context) {
        data = new MyData(context);
    }

    public void getLessonList(String receiptID, final HttpCallback.MySuccessListener getListener,
            final HttpCallback.MyErrorListener sfErrorListener) {
        // The receipt ID is a path segment rather than a query parameter, so an ID of "15"
        // requests ".../receipt/15".
        data.getData("http://app.example/member240/receipt/" + receiptID, new MyData.DataSuccessListener() {

            @Override
            public void onSuccess(String response) {
                List<Lesson> lessonList = jsonToEntiy.getReceiptLessonList(response);
                getListener.onSuccess(lessonList);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }

}
