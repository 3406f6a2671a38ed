/*
 * Dismisses the AlertDialog given at construction when the attached view is tapped. Only that
 * dialog is closed; nothing else on the package screen changes.
 */
package com.wt.wutang.main.ui.home;

import android.app.AlertDialog;
import android.view.View;

class PackageDialogDismissListener implements View.OnClickListener {

	final PackageActivity packageActivity;
	final AlertDialog dialog;

	PackageDialogDismissListener(PackageActivity activity, AlertDialog alertDialog) {

		packageActivity = activity;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View view) {

		dialog.dismiss();
	}
}
