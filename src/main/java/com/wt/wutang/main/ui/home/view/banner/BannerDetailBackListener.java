package com.wt.wutang.main.ui.home.view.banner;

import android.view.View;

/**
 * The back button closes the second-level banner page.
 */
class BannerDetailBackListener implements View.OnClickListener {

    final BannerDetailActivity activity;

    BannerDetailBackListener(BannerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
