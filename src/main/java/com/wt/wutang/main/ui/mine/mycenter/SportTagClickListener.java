/*
 * Toggles the member's sport level when a sport tag is tapped.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;

import com.wt.wutang.main.widget.flowlayoutView.FlowLayout;
import com.wt.wutang.main.widget.flowlayoutView.TagFlowLayout;

class SportTagClickListener implements TagFlowLayout.OnTagClickListener {
    final BodyTwoFragment fragment;

    SportTagClickListener(BodyTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        int mysport = fragment.memberDetail.getMysport();
        int sport = fragment.sportTags.get(position).getValue();
        // Tapping the current level clears it to -1, and tapping another sets that tag's value.
        // With sport 0, tapping position 0 gives -1, and tapping position 2 then gives 2.
        if (sport != mysport)
            fragment.memberDetail.setMysport(sport);
        else
            fragment.memberDetail.setMysport(-1);
        return true;
    }
}
