package com.wt.wutang.main.ui.home.view.banner;

import android.view.View;

/**
 * The share text of the banner page opens the share dialog for the banner.
 */
class BannerListShareListener implements View.OnClickListener {

    final BannerListActivity activity;

    BannerListShareListener(BannerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareBanner();
    }
}
