/*
 * Takes a charge string and starts the app's WXPayEntryActivity with it, waiting for a result
 * under request code 1; a null charge starts nothing.
 */
package com.wt.wutang.main.ui.mine.order;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.wt.wutang.main.http.HttpCallbacks;

class WxChargeCallback implements HttpCallbacks.SuccessListener {
    final PackagePayActivity activity;

    WxChargeCallback(PackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T data) {
        String charge = (String) data;
        if (charge != null) {
            Log.d("charge", charge);
            Intent intent = new Intent();
            String packageName = activity.getPackageName();
            // The class name is built from the package name at run time, so it resolves inside
            // this app.
            ComponentName componentName = new ComponentName(packageName,
                    packageName + ".wxapi.WXPayEntryActivity");
            intent.setComponent(componentName);
            // The charge goes under the extra key named for Ping++'s PaymentActivity.
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
            activity.startActivityForResult(intent, 1);
        }
    }

}
