/*
 * Result handler for the measurement-list request in QingNiuActivity. Both outcomes cancel the
 * activity's progress dialog. On success the entity's quota list goes to the activity's adapter,
 * but only when IsQiNieListNewEntityNull returns true for it.
 */
package com.wt.wutang.qingniu;

import com.wt.wutang.main.entity.QiNieListNewEntity;
import com.wt.wutang.main.http.ResultCallback;

class QiNieListCallback extends ResultCallback<QiNieListNewEntity> {
    final QingNiuActivity activity;

    QiNieListCallback(QingNiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message) {
        activity.progressDialog.cancel();
    }

    @Override
    public void onSuccess(QiNieListNewEntity object) {
        activity.progressDialog.setMessage("测量完成...");
        activity.progressDialog.cancel();
        if (activity.IsQiNieListNewEntityNull(object)) {
            activity.adapter.refreshData(object.getQuotaList());
        }
    }
}
