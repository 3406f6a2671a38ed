/*
 * Reacts to a tap on a time item by marking that position as the enlarged one in the adapter, then
 * showing the history entry at the same index.
 */
package com.wt.wutang.qingniu;

import android.view.View;

import com.wt.wutang.main.entity.QNHistoryEntity;
import com.wt.wutang.qingniu.adapter.HistoryTimeAdapter;

class HistoryItemClickListener implements HistoryTimeAdapter.ItemClickListener {

    final QingNiuHistoryActivity activity;

    HistoryItemClickListener(QingNiuHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.timeAdapter.setBigIndex(position);
        // The adapter's positions must match historyList indices, which holds because
        // HistoryLoadCallback feeds both from the same list.
        QNHistoryEntity qtHistoryEntity =  activity.historyList.get(position);
        activity.showHistory(qtHistoryEntity);
    }
}
