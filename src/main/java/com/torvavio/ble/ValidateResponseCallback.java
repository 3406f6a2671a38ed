/*
 * Decrypts the app id validation reply and maps status_code to a callback code and a validation
 * state. It saves that state with an expiry through the client, then reports the code.
 */
package com.torvavio.ble;

import com.torvavio.ble.utils.EncryptUtils;
import com.torvavio.ble.utils.QNLog;
import com.torvavio.ble.utils.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ValidateResponseCallback implements ResponseCallback {

    final BleClient client;
    final String key;
    final QNResultCallback callback;
    /**
     * These hold the cached state and expiry from before the request, and they are used only when
     * the request fails.
     */
    final int cacheType;
    final long expireTime;


    ValidateResponseCallback(BleClient client, String key, QNResultCallback callback, int cacheType, long expireTime) {
        this.client = client;
        this.key = key;
        this.callback = callback;
        this.cacheType = cacheType;
        this.expireTime = expireTime;
    }

    @Override
    public void onSuccess(String response) {

        try {
            int callbackCode = 0;
            int validate = 1;
            long expireTime = 0;
            String decryptData = EncryptUtils.decrypt(response);

            JSONObject json = new JSONObject(decryptData);

            QNLog.log("请求结果:", decryptData);
            // 20000 gives code 0, state 4 and an expiry validate_day days ahead, so 30 days adds
            // 2,592,000,000 ms, kept in long by 86400L. 60000 gives code 6 and state 2. Anything
            // else gives code 1, state 1 and expiry 0.
            switch (json.getString("status_code")) {
                case "20000":
                    callbackCode = 0;
                    validate = 4;
                    expireTime = System.currentTimeMillis() + json.getInt("validate_day") * 86400L * 1000;
                    break;
                case "60000":
                    callbackCode = 6;
                    validate = 2;
                    break;
                default:
                    callbackCode = 1;
                    validate = 1;
                    break;
            }

            client.saveAppIdState(key, validate, expireTime);
            if (callback != null) {
                callback.onCompete(callbackCode);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * A cached state 4 that has not expired survives a failed request; any other state is reset to
     * 0. Code 0 is reported either way.
     */
    @Override
    public void onFailure(Throwable error) {
        // 缓存状态无效或已过期时重置
        if (cacheType != 4 || expireTime < System.currentTimeMillis()) {
            client.saveAppIdState(key, 0, 0);
        }

        if (callback != null) {
            callback.onCompete(0);
        }
    }
}
