/*
 * Click handler that closes the QingNiuActivity it was given by calling finish on it.
 */
package com.wt.wutang.qingniu;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final QingNiuActivity activity;

    BackClickListener(QingNiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
