/*
 * Builds and shows one-off alert dialogs that report the user's choice to a caller's Handler as an
 * empty message: what 0 means cancel and 1 means confirm. Both dialogs ignore outside touches and
 * swallow the back, search and menu keys, so a button press is the only way to answer. getInstance
 * creates one shared instance on its first call. That instance holds no state, so each call builds
 * and shows a new dialog.
 */
package com.lorvorio.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;

import com.lorvorio.httputil.R;

public class AlertDialogUtil {
 private static AlertDialogUtil instance = null;
 
 public static AlertDialogUtil getInstance() {
	if (instance == null) {
		instance = new AlertDialogUtil();
	}
	return instance;
}
 
 /*
  * 弹出对话框
  */
 public void showAlertDialg(Context context,String message,final Handler handler) {
		AlertDialog dialog=new AlertDialog.Builder(context).create();
		dialog.setCanceledOnTouchOutside(false);
		// 防止点击按键取消了对话框
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// Returning true marks these keys as handled, which stops the dialog's
						// default cancel on back; all other keys return false and keep their
						// normal handling.
						if (keyCode == KeyEvent.KEYCODE_BACK
								||keyCode == KeyEvent.KEYCODE_SEARCH||keyCode == KeyEvent.KEYCODE_MENU){
							return true;
						}else{
							return false;
						}
					}
				});
        dialog.setTitle(context.getString(R.string.dialog_title));
        dialog.setMessage(message);
        // setButton fills the positive slot and setButton2 the negative slot, so the cancel label
        // sits in the positive slot. The what code, not the slot, tells the caller which button
        // was pressed.
        dialog.setButton(context.getString(R.string.dialog_cancel),
                new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // The dialog is dismissed before the message is posted, so it is already
                        // closing when the handler runs.
                        handler.sendEmptyMessage(0);
                    }
                });
        dialog.setButton2(context.getString(R.string.dialog_sure),
                new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    	dialog.dismiss();
                        handler.sendEmptyMessage(1);
                    }
                });
        dialog.show();
	}
 
//单个选项的对话框
	public void showSingleAlertDialg(Context context, String message,
			final Handler handler) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCanceledOnTouchOutside(false);
		// 防止点击按键取消了对话框
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK
						|| keyCode == KeyEvent.KEYCODE_SEARCH
						|| keyCode == KeyEvent.KEYCODE_MENU) {
					return true;
				} else {
					return false;
				}
			}
		});
		dialog.setTitle(context.getString(R.string.dialog_title));
		dialog.setMessage(message);
		dialog.setButton(context.getString(R.string.dialog_sure),
				new AlertDialog.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Sends the same what 1 as the confirm button of the two-button dialog, so
						// one handler can serve both.
						handler.sendEmptyMessage(1);
					}
				});
		dialog.show();
	}
}
