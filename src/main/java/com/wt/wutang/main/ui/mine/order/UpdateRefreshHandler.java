/*
 * Links the UpdateFragment pull-to-refresh frame to its loader: the library's default check
 * decides whether a pull may begin, and each refresh calls loadData, whose callbacks end the
 * animation.
 */
package com.wt.wutang.main.ui.mine.order;

import android.view.View;

import com.wt.wutang.main.widget.ultrapulltorefresh.PtrDefaultHandler;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrFrameLayout;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrHandler;

class UpdateRefreshHandler implements PtrHandler {
    final UpdateFragment fragment;

    UpdateRefreshHandler(UpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadData();
    }
}
