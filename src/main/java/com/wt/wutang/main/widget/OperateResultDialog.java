/*
 * Shows a result message with one action button and a close icon. The Builder fills a single
 * instance, and create() throws a RuntimeException if the context, listener, button text or result
 * text is missing. show() inflates the layout and wires both the button and the close icon to
 * dismiss the dialog and then call Listener.submit. It then creates a cancelable AlertDialog,
 * shows it, and sets the layout as its content. dismiss() uses the dialog stored by the latest
 * show(), so show() must run first.
 */
package com.wt.wutang.main.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wt.wutang.R;

public class OperateResultDialog {

	private Context context;
	private String resultStr;
	Listener listener;
	AlertDialog dialog;
	private String bnStr;

	public static class Builder {

		/**
		 * One instance is filled and returned, so calling create() twice returns the same object.
		 */
		private OperateResultDialog operateResultDialog;

		public Builder() {
			operateResultDialog = new OperateResultDialog();
		}

		public Builder setContext(Context context) {
			operateResultDialog.context = context;
			return this;
		}

		public Builder setResultStr(String resultStr) {
			operateResultDialog.resultStr = resultStr;
			return this;
		}

		public Builder setBnStr(String bnStr) {
			operateResultDialog.bnStr = bnStr;
			return this;
		}

		public Builder setListener(Listener listener) {
			operateResultDialog.listener = listener;
			return this;
		}

		public OperateResultDialog create() {
			if (operateResultDialog.context == null) {
				throw new RuntimeException("context is null");
			}
			if (operateResultDialog.listener == null) {
				throw new RuntimeException("listener is null");
			}
			if (operateResultDialog.bnStr == null) {
				throw new RuntimeException("bnStr is null");
			}
			if (operateResultDialog.resultStr == null) {
				throw new RuntimeException("resultStr is null");
			}
			return operateResultDialog;
		}
	}


	public void show() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_operate_result, null);
		TextView tvResult = (TextView) layout.findViewById(R.id.tv_result);
		tvResult.setText(resultStr);
		Button bnSubmit = (Button) layout.findViewById(R.id.bn_submit);
		ImageView image_close = (ImageView) layout.findViewById(R.id.image_close);
		image_close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The close icon dismisses and then calls submit, as the main button does.
						dialog.dismiss();
						listener.submit();
					}
				});

		bnSubmit.setText(bnStr);
		bnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				listener.submit();
			}
		});
		// A new AlertDialog is built and stored on each show() call.
		this.dialog = new AlertDialog.Builder(context).create();
		// Closing with the back key dismisses the dialog without calling submit, unlike the two
		// clickable controls.
		dialog.setCancelable(true);
		dialog.show();
		// The layout is set after show(), in place of the AlertDialog's default content.
		dialog.setContentView(layout);
	}
	public void dismiss() {
		dialog.dismiss();
	}

	public interface Listener{
		void submit();
	}
}
