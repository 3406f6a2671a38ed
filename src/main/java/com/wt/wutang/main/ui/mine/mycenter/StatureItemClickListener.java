/*
 * Records the tapped stature image as memberDetail.currentstature and reports the change.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;
import android.widget.AdapterView;

class StatureItemClickListener implements AdapterView.OnItemClickListener {
    final BodyTwoFragment fragment;

    StatureItemClickListener(BodyTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's selection is updated first. The tapped position, 0 to 5, then becomes the
        // stored stature, and clickListener, which must already be set, is told.
        fragment.statureAdapter.updateOne(position);
        fragment.memberDetail.currentstature = position;
        fragment.clickListener.click(fragment.memberDetail);
    }
}
