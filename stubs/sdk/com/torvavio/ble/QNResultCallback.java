// Stand-in for the QN scale SDK: the result code of a call.
package com.torvavio.ble;

public interface QNResultCallback {
    void onCompete(int code);
}
