/*
 * Returning true marks every long press as consumed, so the view's default long-press handling
 * does not run.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class PackageLongClickListener implements View.OnLongClickListener {

	final PackageActivity packageActivity;

	PackageLongClickListener(PackageActivity activity) {

		packageActivity = activity;
	}

	@Override
	public boolean onLongClick(View view) {

		return true;
	}
}
