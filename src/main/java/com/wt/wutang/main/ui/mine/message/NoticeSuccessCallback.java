package com.wt.wutang.main.ui.mine.message;

import com.wt.wutang.main.entity.MessageWrapper;
import com.wt.wutang.main.http.HttpCallbacks;

/**
 * Passes the response to the activity only if at least one list is non-empty.
 */
class NoticeSuccessCallback implements HttpCallbacks.SuccessListener {
    final NoticeActivity activity;

    NoticeSuccessCallback(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T t) {
        // Unchecked cast; a response of another type throws ClassCastException.
        MessageWrapper messageWrapper = (MessageWrapper)t;

        // Null lists in the wrapper would throw here.
        if (messageWrapper.getCourse().size() != 0 || messageWrapper.getSystem().size() != 0) {
            activity.showMessages(messageWrapper);
        }
    }


}
