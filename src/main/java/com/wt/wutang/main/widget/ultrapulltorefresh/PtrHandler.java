package com.wt.wutang.main.widget.ultrapulltorefresh;

import android.view.View;

/**
 * Decides whether a pull may start and runs the refresh; the refresher ends it with
 * PtrFrameLayout.refreshComplete().
 */
public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
