/*
 * Callback passed to the scale SDK's initSDK; it keeps the application reference and ignores the
 * result code.
 */
package com.wt.wutang.main.app;

import com.torvavio.ble.QNResultCallback;

class SdkInitCallback
        implements QNResultCallback {
    final GlobalApplication application;

    SdkInitCallback(GlobalApplication application){
        this.application = application;
    }

    @Override
    public void onCompete(int code) {

    }
}
