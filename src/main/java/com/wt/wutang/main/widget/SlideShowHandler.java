package com.wt.wutang.main.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the pager to the view's current item on each message
 */
class SlideShowHandler extends Handler {
    /**
     * Reads the view's fields on each message, so currentItem must be updated before a message is
     * sent.
     */
    final SlideShowView slideShowView;

    SlideShowHandler(SlideShowView slideShowView) {
        this.slideShowView = slideShowView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message, whatever its what value, moves the pager.
        slideShowView.viewPager.setCurrentItem(slideShowView.currentItem);
    }
}
