/*
 * Points the activity's memberDetail at the object the third body fragment last reported,
 * replacing it rather than merging into it.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.entity.MemberDetail;

class BodyThreeDetailSync implements BodyThreeFragment.OptionClickListener
{
    final BodyTestActivity activity;

    BodyThreeDetailSync (BodyTestActivity parent)
    {
        activity = parent;
    }

    @Override
    public void click(MemberDetail detail)
    {
        activity.memberDetail = detail;
    }
}
