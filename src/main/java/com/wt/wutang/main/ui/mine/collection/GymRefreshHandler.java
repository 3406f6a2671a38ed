/*
 * Connects the pull-to-refresh frame to the gym fragment. A pull is allowed only when the
 * library's default check says the content can be pulled down, and starting a refresh reloads the
 * favourites.
 */
package com.wt.wutang.main.ui.mine.collection;

import android.view.View;

import com.wt.wutang.main.widget.ultrapulltorefresh.PtrDefaultHandler;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrFrameLayout;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrHandler;

class GymRefreshHandler implements PtrHandler {

    final GymCollectionFragment fragment;

    GymRefreshHandler(GymCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // The frame is not used here; the refresh ends when one of the callbacks calls
        // refreshComplete.
        fragment.loadData();
    }
}
