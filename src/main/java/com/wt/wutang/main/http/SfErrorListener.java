/*
 * Callback type that receives an error message as a single string.
 */
package com.wt.wutang.main.http;

public interface SfErrorListener {
    public void GetErrorMsg(String ErrorMsg);
}
