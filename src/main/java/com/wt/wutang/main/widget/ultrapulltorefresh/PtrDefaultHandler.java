package com.wt.wutang.main.widget.ultrapulltorefresh;

import android.view.View;

/**
 * Default pull rule: the content may be pulled down only while it is scrolled to its top.
 */
public class PtrDefaultHandler {

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }
}
