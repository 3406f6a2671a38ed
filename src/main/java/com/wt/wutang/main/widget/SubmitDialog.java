/*
 * Asks the user to confirm or cancel, showing a content text. The Builder fills one SubmitDialog,
 * create() requires a context and a listener, and show() inflates the layout, sets the text and
 * wires both buttons. Each button dismisses the dialog first and then calls the matching Listener
 * method, submit() or cancel(). show() and dismiss() return the same instance for chaining, and
 * dismiss() needs show() to have run.
 */
package com.wt.wutang.main.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wt.wutang.R;

public class SubmitDialog {
	Listener listener;
	AlertDialog dialog;
	private Context context;
	private String content;
	
	public SubmitDialog show(){
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_order_submit, null);
		
		View submitView = view.findViewById(R.id.bn_submit);
		submitView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				listener.submit();
			}
		});
		
		View cancelView = view.findViewById(R.id.bn_cancel);
		cancelView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				listener.cancel();
				
			}
		});
		
		TextView contentTextView = (TextView) view.findViewById(R.id.tv_content);
		contentTextView.setText(content);
		
		
		dialog = new AlertDialog.Builder(context).create();
		// The back key can close the dialog without calling either Listener method.
		dialog.setCancelable(true);
		dialog.show();
		// The window content is set only after show(), so the inflated layout replaces everything
		// the AlertDialog drew.
		Window window = dialog.getWindow();
		window.setContentView(view);
		return this;
	}
	
	public SubmitDialog dismiss(){
		dialog.dismiss();
		return this;
	}
	
	public static interface Listener{
		/**
		 * 确认按钮的回调
		 */
		void submit();
		
		/**
		 * 取消按钮的回调
		 */
		void cancel();
	}
	
	public static final class Builder {
		private SubmitDialog dialog;
		
		public Builder(){
			dialog = new SubmitDialog();
		}
		
		public Builder setContext(Context context){
			dialog.context = context;
			return this;
		}
		
		public Builder setContent(String content){
			dialog.content = content;
			return this;
		}
		
		public Builder setListener(Listener listener){
			dialog.listener = listener;
			return this;
		}
		
		/**
		 * The first null field found throws a RuntimeException; otherwise the one instance built
		 * by the constructor is returned.
		 */
		public SubmitDialog create(){
			if(null == dialog.context){
				throw new RuntimeException("请设置context");
			}
			else if(null == dialog.context){
				throw new RuntimeException("请设置content");
			}
			else if(null == dialog.listener){
				throw new RuntimeException("请设置listener");
			}
			return dialog;
		}
	}
	
	
}
