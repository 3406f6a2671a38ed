/*
 * Result callback that ignores whatever value it receives.
 */
package com.wt.wutang.main.http.UpdataApp;

final class NoOpBackResult implements BackResultCallback {
    @Override
    public void OnBackResult(Object value) {

    }
}
