/*
 * Handles the member fetch for the body test screen. It stores the detail on the activity and,
 * when the detail is present, hands it to all three body fragments. It then shows the hint text; a
 * failure only shows the shared error message.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.entity.MemberEntity;
import com.wt.wutang.main.http.ResultCallback;

class MemberInfoCallback extends ResultCallback<MemberEntity>
{
    final BodyTestActivity activity;

    MemberInfoCallback (BodyTestActivity parent)
    {
        activity = parent;
    }

    @Override
    public void onSuccess(MemberEntity result)
    {
        // The activity's field is overwritten even with null, and in that case the fragments'
        // setData is not called.
        activity.memberDetail = result.memberDetail;
        if (activity.memberDetail != null)
        {
            activity.oneFragment.setData(activity.memberDetail);
            activity.twoFragment.setData(activity.memberDetail);
            activity.threeFragment.setData(activity.memberDetail);
        }

        // A null hint is shown as empty text instead of throwing.
        activity.physicalExamText.setText(result.hint == null ? "" : result.hint + "");
    }

    @Override
    public void onFail(String errorMsg)
    {
        activity.showToast(AppPaths.errorMessage);
    }
}
