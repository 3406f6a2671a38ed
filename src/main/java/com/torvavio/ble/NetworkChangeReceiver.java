/*
 * Retries app id validation whenever connectivity returns. Once the client reports the app id
 * ready, the receiver unregisters itself and clears the callback.
 */
package com.torvavio.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkChangeReceiver extends BroadcastReceiver {

    BleClient client;
    String  appId;
    QNResultCallback callback;


    public NetworkChangeReceiver(BleClient client,String appId,QNResultCallback callback){
        this.client = client;
        this.appId = appId;
        this.callback = callback;
    }

    boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A connection that is still being set up already counts as connected.
        return ni != null && ni.isConnectedOrConnecting();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (isNetworkConnected(context)) {
            // If the app id is already validated, code 0 is reported directly instead of
            // validating again.
            if (client.isAppIdReady(null)) {
                context.unregisterReceiver(this);
                if (callback != null) {
                    callback.onCompete(0);
                    callback = null;
                }
            } else {
                client.validateAppId(appId, callback);
                // This check runs right after validateAppId. If the app id is still not ready, the
                // receiver stays registered and retries on the next connectivity broadcast.
                if (client.isAppIdReady(null)) {
                    context.unregisterReceiver(this);
                    callback = null;
                }
            }
        }
    }
}
