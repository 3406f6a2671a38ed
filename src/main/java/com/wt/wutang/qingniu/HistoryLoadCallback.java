/*
 * Success callback for the history request: it stores the returned list on the activity and
 * attaches the layout manager. When the list has entries, it selects and shows the last one, which
 * the code treats as the newest measurement. The dialog is closed in every case.
 */
package com.wt.wutang.qingniu;

import com.wt.wutang.main.entity.QNHistoryEntity;
import com.wt.wutang.main.http.HttpCallbacks;

import java.util.List;

class HistoryLoadCallback implements HttpCallbacks.SuccessListener {

    final QingNiuHistoryActivity activity;

    HistoryLoadCallback(QingNiuHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T t) {
        // Unchecked cast, so the request must deliver a List of QNHistoryEntity.
        List<QNHistoryEntity> results = (List<QNHistoryEntity>) t;
        activity.historyList = results;
        activity.timeRecyclerView.setLayoutManager(activity.timeLayoutManager);

        // For null or empty results nothing is selected or shown, but historyList is still
        // replaced. For example, 5 entries select and show index 4.
        if (results != null && results.size() > 0) {
            activity.timeAdapter.setQnData(results, (results.size() - 1));
            // 展示测量到的最新的那条数据
            QNHistoryEntity qtHistoryEntity = activity.historyList.get(results.size() - 1);
            activity.showHistory(qtHistoryEntity);
        }

        activity.closeDialog();
    }
}
