package com.wt.wutang.main.ui.home.view.banner;

import android.view.View;

/**
 * The share text of the second-level banner page opens the share dialog for that page.
 */
class BannerDetailShareListener implements View.OnClickListener {

    final BannerDetailActivity activity;

    BannerDetailShareListener(BannerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareBanner();
    }
}
