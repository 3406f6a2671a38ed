/*
 * Points the activity's memberDetail at the object the second body fragment last reported,
 * replacing it rather than merging into it.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.entity.MemberDetail;

class BodyTwoDetailSync implements BodyTwoFragment.OnDetailChangeListener
{
    final BodyTestActivity activity;

    BodyTwoDetailSync (BodyTestActivity parent)
    {
        activity = parent;
    }

    @Override
    public void click(MemberDetail detail)
    {
        activity.memberDetail = detail;
    }
}
