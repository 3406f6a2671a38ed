/*
 * After a successful diagnose, it shows a toast, finishes the activity and passes the untyped
 * result to openOverview, in that order.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.http.HttpCallbacks;

class DiagnoseSuccessCallback implements HttpCallbacks.SuccessListener
{
    final BodyTestActivity activity;

    DiagnoseSuccessCallback (BodyTestActivity parent)
    {
        activity = parent;
    }

    @Override
    public <T> void onSuccess (T result)
    {
        activity.showToast("诊断成功!");
        activity.finish();
        activity.openOverview(result);
    }
}
