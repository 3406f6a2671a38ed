/*
 * Keeps at most one progress dialog open through a lazily created shared instance. Each show call
 * first closes any dialog it holds, then builds a new one and keeps it for setPercent and
 * closeProgressDialog.
 */
package com.lorvorio.utils;

import android.content.Context;

import com.lorvorio.ui.myview.SimpleProgressDialog;

public class ProgressDialogUtil {
	private SimpleProgressDialog dialog = null;
	private static ProgressDialogUtil instance = null;

	public static ProgressDialogUtil getInstance() {
		if (instance == null) {
			instance = new ProgressDialogUtil();
		}
		return instance;
	}
	public void showProgressDialog(Context context,boolean needcancle){
		closeProgressDialog();
		dialog = new SimpleProgressDialog(context,needcancle);
		dialog.setCanceledOnTouchOutside(false);
		// Exceptions from show are printed and dropped; the field keeps the dialog, so a later
		// close still dismisses it.
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	public void showProgressDialogMsg(String msg, Context context,
			boolean needcancle) {
		closeProgressDialog();
		dialog = new SimpleProgressDialog(msg, context, needcancle);
		dialog.setCanceledOnTouchOutside(false);
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setPercent(String percent) {
		if (dialog != null) {
			dialog.setPercent(percent);
		}
	}

	public void closeProgressDialog() {
		if (dialog != null) {
			dialog.dismiss();
			// Clearing the field makes repeated close calls and later setPercent calls no-ops.
			dialog = null;
		}
	}

}
