/*
 * Success callback for the collection request, where the response text decides whether the gym is
 * now collected or uncollected, and the icon and toast are set to match.
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.R;
import com.wt.wutang.main.http.HttpCallbacks;

class FavorSuccessCallback implements HttpCallbacks.SuccessListener {
    final GymDetailActivity activity;

    FavorSuccessCallback(GymDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T result) {
        String res = (String) result;
        // Uses >= 0, so the text counts wherever it appears, including at the very start.
        if (res.indexOf("收藏成功") >= 0) {
            activity.collectionImage
                    .setImageResource(R.drawable.collect);
            activity.showToast("收藏成功");
        } else {
            activity.collectionImage
                    .setImageResource(R.drawable.uncollect);
            activity.showToast("取消收藏");
        }
    }
}
