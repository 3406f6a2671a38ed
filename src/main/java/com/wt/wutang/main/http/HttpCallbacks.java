/*
 * Listener pair the clients report through; the type of the payload passed to onSuccess depends on
 * the request.
 */
package com.wt.wutang.main.http;

public class HttpCallbacks {
    public interface SuccessListener {
        public <T> void onSuccess(T t);
    }

    public interface FailListener {
        public void onFail(String message);
    }
}
