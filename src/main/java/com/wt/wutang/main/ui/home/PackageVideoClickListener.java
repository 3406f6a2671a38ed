/*
 * Opens VideoListActivity with no extras and, right after starting it, shows a toast about the
 * supported region.
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.video.VideoListActivity;

class PackageVideoClickListener implements View.OnClickListener {

	final PackageActivity packageActivity;

	PackageVideoClickListener(PackageActivity activity) {

		packageActivity = activity;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent(packageActivity.activity, VideoListActivity.class);
		packageActivity.startActivity(intent);
		// The toast appears on every tap, after the start request.
		packageActivity.showToast("目前只支持上海地区");
	}
}
