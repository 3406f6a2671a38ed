/*
 * Shows a modal progress dialog from one fixed layout, either as a spinner alone or with a message
 * and a percent label. A cancel flag given at construction decides how the back key behaves.
 * Percent text is set later through setPercent.
 */
package com.lorvorio.ui.myview;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.lorvorio.httputil.R;

public class SimpleProgressDialog extends Dialog {

	private TextView textView_percent;
	/**
	 * Stays false unless the constructor sets it; while false the back key is consumed and the
	 * dialog stays open.
	 */
	private boolean needCancle = false;

	public SimpleProgressDialog(Context context, boolean needcancle) {
		super(context, R.style.simple_dialog);
		setContentView(R.layout.layout_simpleprogressdialog);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Centers the progress bar within its RelativeLayout parent for the spinner-only variant.
		params.addRule(RelativeLayout.CENTER_IN_PARENT,
				R.id.relative_progrerss_container);
		((ProgressBar) findViewById(R.id.circleProgressBar))
				.setLayoutParams(params);
		needCancle = needcancle;
		textView_percent = (TextView) findViewById(R.id.progress_percent);
	}

	public SimpleProgressDialog(String msg, Context context, boolean needcancle) {
		super(context, R.style.simple_dialog2);
		setContentView(R.layout.layout_simpleprogressdialog);
		needCancle = needcancle;
		((TextView) findViewById(R.id.progress_msg)).setText(msg);
		textView_percent = (TextView) findViewById(R.id.progress_percent);
	}

	
     public void setPercent(String per) {
		textView_percent.setText(per);
	}
	/**
	 * 菜单键和搜索键被拦截；返回键仅在可取消时关闭对话框
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu and search reach the return with this still true, so they are consumed and do
		// nothing.
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_SEARCH:
			break;
		case KeyEvent.KEYCODE_BACK:
			if (!needCancle) {
				return handled;
			}
			// When cancellable, back closes the dialog first, then takes the default branch.
			dismiss();
			// 关闭后继续交给父类处理
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}

		return handled;
	}

}
