package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the grid position as the current stature and notifies the listener. Tapping the same item
 * again leaves it selected.
 */
class StatureItemClickListener implements AdapterView.OnItemClickListener {
    final BodyTwoFragment fragment;

    StatureItemClickListener(BodyTwoFragment bodytwofragment) {
        fragment = bodytwofragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        fragment.statureAdapter.updateOne(i);
        fragment.memberDetail.currentstature = i;
        fragment.clickListener.click(fragment.memberDetail);
    }
}
