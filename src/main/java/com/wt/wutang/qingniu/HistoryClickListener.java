/*
 * Click handler that opens QingNiuHistoryActivity, building the intent from QingNiuActivity's
 * context.
 */
package com.wt.wutang.qingniu;

import android.content.Intent;
import android.view.View;

class HistoryClickListener implements View.OnClickListener {
    final QingNiuActivity activity;

    HistoryClickListener(QingNiuActivity activity) {
        this.activity = activity;
    }

    // 历史数据
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, QingNiuHistoryActivity.class);
        activity.startActivity(intent);
    }
}
