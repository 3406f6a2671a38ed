/*
 * Shows a two-button confirm dialog with a message. A nested Builder fills the fields of a single
 * instance, and create() returns it once a context and a listener are set. show() inflates the
 * layout into a new AlertDialog sized in dip, and each button dismisses the dialog and then calls
 * the matching Listener method. dismiss() uses the dialog stored by show(), so show() must run
 * first.
 */
package com.wt.wutang.main.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.utils.AppUtils;

public class CustomDiaogBack{

	private Context context;
	private String content;
	Listener listener;
	AlertDialog dialog;

	public static final class Builder {

		private CustomDiaogBack dialog;

		public Builder() {
			dialog = new CustomDiaogBack();
		}

		public Builder setContext(Context context) {
			dialog.context = context;
			return this;
		}

		public Builder setContent(String content) {
			dialog.content = content;
			return this;
		}

		public Builder setListener(Listener listener) {
			dialog.listener = listener;
			return this;
		}

		public CustomDiaogBack create() {
			// Only context and listener are required; content may be left null.
			if(dialog.context == null){
				throw new RuntimeException("请设置content");
			}
			if(dialog.listener == null){
				throw new RuntimeException("请设置listener");
			}
			return dialog;
		}
	}


	public CustomDiaogBack show() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dilog_continue_or_cancel, null);
		layout.findViewById(R.id.bn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				listener.submit();
			}
		});
		layout.findViewById(R.id.bn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				listener.cancel();
			}
		});
		TextView contentView = (TextView) layout.findViewById(R.id.tv_content);
		contentView.setText(content);

		// Each call builds and stores a new AlertDialog, so dismiss() acts on the most recent one.
		this.dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		// Setting the layout on the window after show() puts it in place of the AlertDialog's
		// default content.
		window.setContentView(layout);

		WindowManager.LayoutParams lp = window.getAttributes();
		// The window is fixed at 320 by 190 dip, converted through AppUtils.dip2px.
		lp.width = AppUtils.dip2px(context, 320);
		lp.height = AppUtils.dip2px(context, 190);
		window.setAttributes(lp);

		return this;
	}
	public CustomDiaogBack dismiss() {
		dialog.dismiss();
		return this;
	}

	public interface Listener{
		void submit();
		void cancel();
	}
}
