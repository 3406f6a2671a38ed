/*
 * Shows a confirmation dialog with a content text and two buttons, and reports the pressed button
 * to a listener. Builder writes the fields of a fresh instance directly and checks them in
 * create(), which returns the instance without showing it. The caller then calls show(), which
 * builds and stores the AlertDialog. dismiss() uses that stored dialog, so it must follow show().
 */
package com.wt.wutang.main.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.wt.wutang.R;

public class ExitDialog {

	public interface Listener {
		void submit();
		void cancel();
	}
	
	private Context context;
	private String  content;
	Listener listener;
	AlertDialog dialog;
	
	public ExitDialog() {}
	
	public ExitDialog show() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_exit, null);
		layout.findViewById(R.id.bn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				dialog.dismiss();
				// The dialog is closed before the callback runs, so a listener that opens another
				// screen or dialog does so after this one is gone.
				listener.submit();
			}
		});
		layout.findViewById(R.id.bn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				dialog.dismiss();
				listener.cancel();
			}
		});
		((TextView)layout.findViewById(R.id.tv_content)).setText(content);
		dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(true);
		dialog.show();
		// The inflated layout replaces the window content after show(), when the window already
		// exists.
		dialog.getWindow().setContentView(layout);
		
		return this;
	}
	
	public ExitDialog dismiss() {
		dialog.dismiss();
		return this;
	}
	
	static public final class Builder {
		private ExitDialog dialog;
		
		public Builder() {
			dialog = new ExitDialog();
		}
		
		public Builder setContext(Context context) {
			this.dialog.context = context;
			return this;
		}
		
		public Builder setContent(String content) {
			this.dialog.content = content;
			return this;
		}
		
		public Builder setListener(Listener listener) {
			this.dialog.listener = listener;
			return this;
		}
		
		public ExitDialog create() {
			if(this.dialog.context == null) {
				throw new RuntimeException("请设置context");
			}
			if(this.dialog.context == null) {
				throw new RuntimeException("请设置content");
			}
			if(this.dialog.listener == null) {
				throw new RuntimeException("请设置listener");
			}
			return this.dialog;
		}
	}
}
