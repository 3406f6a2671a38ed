/*
 * Envelope that service responses are parsed into: a numeric status code that LoadingCallback
 * branches on, a message, and a typed data payload.
 */
package com.wt.wutang.main.http.client;

public class ResponseData<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * getMsg and setMsg read and write the same message field as getMessage and setMessage, so
     * either pair works.
     */
    public String getMsg() {
        return message;
    }

    public void setMsg(String msg) {
        this.message = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RetrofitBaseCall{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public void setData(T data) {
        this.data = data;
    }
}
