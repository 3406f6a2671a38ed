/*
 * Turns the collect request's text response into the collect or uncollect icon, together with a
 * matching toast.
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.R;
import com.wt.wutang.main.http.HttpCallbacks;

class PackageDetailCollectSuccessCallback implements HttpCallbacks.SuccessListener {

	final PackageDetailActivity packageDetailActivity;

	PackageDetailCollectSuccessCallback(PackageDetailActivity activity) {

		packageDetailActivity = activity;
	}

	@Override
	public <T> void onSuccess(T obj) {

		// The response must be a String; any text without the success phrase, an empty response
		// for example, takes the uncollect branch.
		String success = (String) obj;
		// Uses >= 0, so the text counts wherever it appears, including at the very start.
		if(success.indexOf("收藏成功") >= 0) {
			packageDetailActivity.collectionImage.setImageResource(R.drawable.collect);
			packageDetailActivity.showToast("收藏成功");
		} else {
			packageDetailActivity.collectionImage.setImageResource(R.drawable.uncollect);
			packageDetailActivity.showToast("取消收藏");
		}
	}
}
