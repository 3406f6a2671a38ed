/*
 * Menu click handler that opens the scan capture screen and then closes the popup menu it was
 * picked from.
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.home.view.scan.MipcaActivityCapture;

class ScanClickListener implements View.OnClickListener {
    final GymActivity activity;

    ScanClickListener(GymActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, MipcaActivityCapture.class);
        activity.startActivity(intent);
        activity.popupWindow.dismiss();
    }
}
