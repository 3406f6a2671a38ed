package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;

import com.wt.wutang.main.widget.flowlayoutView.FlowLayout;
import com.wt.wutang.main.widget.flowlayoutView.TagFlowLayout;

/**
 * Tapping the selected role clears it to -1; tapping any other role selects that one.
 */
class RoleTagClickListener implements TagFlowLayout.OnTagClickListener {
    final BodyTwoFragment fragment;

    RoleTagClickListener(BodyTwoFragment bodytwofragment) {
        fragment = bodytwofragment;
    }

    @Override
    public boolean onTagClick(View view, int i, FlowLayout flowlayout) {
        int myrole = fragment.memberDetail.getMyrole();
        // The position is mapped to the tag's value, so the stored role is that value rather than
        // the view position.
        i = fragment.roleTags.get(i).getValue();
        if(i != myrole)
            fragment.memberDetail.setMyrole(i);
        else
            fragment.memberDetail.setMyrole(-1);
        // The listener is not notified here, unlike the stature and body-tag handlers.
        return true;
    }
}
