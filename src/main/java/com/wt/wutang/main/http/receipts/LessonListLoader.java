/*
 * Loads the lessons of one receipt by adding the receipt id as the last path segment of the
 * request address. The response is parsed by LessonListSuccessHandler through this loader's
 * parser.
 */
package com.wt.wutang.main.http.receipts;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;

/**
 *
 * Classname: LessonListLoader
 */
public class LessonListLoader {
    private HttpRequester requester;
    /**
     * Package-private so LessonListSuccessHandler can parse with it.
     */
    JsonResponseParser parser = new JsonResponseParser();

    public LessonListLoader(Context context) {
        this.requester = new HttpRequester(context);
    }

    /**
     *
     * @param receiptId 单据id
     */
    public void getLessonList(String receiptId, HttpCallbacks.SuccessListener successListener,final HttpCallbacks.FailListener failListener){
        // With receiptId "17" the address ends in "/receipt/17"; the id is appended exactly as
        // given.
        StringBuilder builder = new StringBuilder();
        builder.append("http://api.example/member240/receipt");
        builder.append("/");
        builder.append( receiptId);
        requester.getData(builder.toString(),new LessonListSuccessHandler(this, successListener),new LessonListFailHandler(this, failListener));
    }
}
