package com.wt.wutang.main.ui.mine.message;

import android.view.View;

import com.wt.wutang.main.widget.ultrapulltorefresh.PtrDefaultHandler;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrFrameLayout;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrHandler;

/**
 * Handler for the system list; a pull ends at once because no loading is started.
 */
class SystemRefreshHandler implements PtrHandler {
    final SystemNoticeFragment fragment;

    SystemRefreshHandler(SystemNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Needs the fragment's views to exist, as refreshLayout is set in initViews.
        fragment.refreshLayout.refreshComplete();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the content is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
