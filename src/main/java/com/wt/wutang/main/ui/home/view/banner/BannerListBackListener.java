/*
 * Click handler holding the BannerListActivity it was built with; each click calls finish() on
 * that activity.
 */
package com.wt.wutang.main.ui.home.view.banner;

import android.view.View;

/**
 * The back button closes the banner page.
 */
class BannerListBackListener implements View.OnClickListener {

    final BannerListActivity activity;

    BannerListBackListener(BannerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
