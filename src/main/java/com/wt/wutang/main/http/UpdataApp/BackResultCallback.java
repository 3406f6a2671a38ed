/*
 * Single-method callback that hands back one untyped result value.
 */
package com.wt.wutang.main.http.UpdataApp;

public interface BackResultCallback {
    void OnBackResult(Object value);
}
