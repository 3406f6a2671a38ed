package com.wt.wutang.main.http.UpdataApp;

/**
 * 下载APK  apk 回调
 */
public interface ICallbackResult {
    /**
     * 回调
     * @param o
     */
    void OnBackResult(Object o);
}
