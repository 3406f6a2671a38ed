/*
 * Parses the raw success body into a MessageWrapper and passes that object, not the string, to the
 * caller's SuccessListener.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.entity.MessageWrapper;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;

class MessageCallback implements HttpRequester.SuccessCallback {
    final HttpCallbacks.SuccessListener callback;

    public MessageCallback(HttpCallbacks.SuccessListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // A new parser is made on every response instead of using MessageApi's parser field, so
        // this callback needs no reference back to the API object.
        MessageWrapper messageList = new JsonResponseParser().getMessageList(response);
        callback.onSuccess(messageList);
    }
}
