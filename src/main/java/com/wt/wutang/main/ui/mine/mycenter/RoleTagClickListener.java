/*
 * Toggles the member's role when a role tag is tapped.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;

import com.wt.wutang.main.widget.flowlayoutView.FlowLayout;
import com.wt.wutang.main.widget.flowlayoutView.TagFlowLayout;

class RoleTagClickListener implements TagFlowLayout.OnTagClickListener {
    final BodyTwoFragment fragment;

    RoleTagClickListener(BodyTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        int myrole = fragment.memberDetail.getMyrole();
        int role = fragment.roleTags.get(position).getValue();
        // Tapping the current role clears it to -1, and tapping another sets that tag's value.
        // With role 1, tapping position 1 gives -1, and tapping position 2 then gives 2.
        if (role != myrole)
            fragment.memberDetail.setMyrole(role);
        else
            fragment.memberDetail.setMyrole(-1);
        return true;
    }
}
