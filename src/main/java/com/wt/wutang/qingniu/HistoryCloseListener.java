/*
 * Click handler that closes the history screen by finishing the activity it holds, whichever view
 * was clicked.
 */
package com.wt.wutang.qingniu;

import android.view.View;

class HistoryCloseListener implements View.OnClickListener {

    final QingNiuHistoryActivity activity;

    HistoryCloseListener(QingNiuHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
