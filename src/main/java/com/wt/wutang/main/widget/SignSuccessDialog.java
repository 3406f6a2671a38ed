/*
 * Shows a sign-in result popup for one lesson. A Builder fills the fields of one
 * SignSuccessDialog, and create() rejects a missing context, listener, button text or result text.
 * show() then inflates the layout, fills the texts and wires the clicks. Tapping the close image
 * dismisses the dialog and then calls Listener.submit(), while tapping the button only dismisses
 * it. dismiss() needs show() to have run first, because dialog is only assigned there.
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
import com.wt.wutang.main.entity.Lesson;

public class SignSuccessDialog {
	/**
	 * Called only from the close image's click handler in show().
	 */
	Listener listener;
	AlertDialog dialog;
	private Context context;
	/**
	 * Supplies the title and time for the lesson rows; create() does not check it, so it must be
	 * set before show().
	 */
	private Lesson receipt;
	private String resultStr;
	private String bnStr;

	/**定制化的AlertDialog
	 */
	public void show(){

		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_sign_success, null);
		
		TextView resultTv = (TextView) view.findViewById(R.id.tv_result);
		resultTv.setText(resultStr);
		Button bn = (Button) view.findViewById(R.id.bn_submit);
		TextView lessonNameTv = (TextView) view.findViewById(R.id.tv_lesson_name);
		TextView lessonTimeTv = (TextView) view.findViewById(R.id.tv_lesson_time);
		TextView lessonPriceTv = (TextView) view.findViewById(R.id.tv_lesson_price);
		TextView lessonNumberTv = (TextView) view.findViewById(R.id.tv_lesson_number);
		ImageView imageView = (ImageView) view.findViewById(R.id.image_close);
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				listener.submit();
			}
		});
		
		bn.setText(bnStr);
		bn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		// A new AlertDialog is made on every show(), replacing the reference held in dialog.
		dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(true);
		// setContentView runs after show(), once the AlertDialog has built its own layout, so the
		// inflated view replaces that layout instead of being overwritten by it.
		dialog.show();
		
		lessonNameTv.setText(receipt.title);
		lessonTimeTv.setText(receipt.time);
		
		dialog.setContentView(view);

	}
	
	/**消滅Alert
	 */
	public void dismiss(){
		dialog.dismiss();
	}
	
	public static interface Listener{
		/**
		 * 点击关闭图标时的回调
		 */
		void submit();
	}
	
	public static class Builder {
		/**
		 * Every setter writes into this single instance, so repeated create() calls return the
		 * same object.
		 */
		private SignSuccessDialog operateResultDialog = new SignSuccessDialog();
		
		public Builder setContext(Context context){
			operateResultDialog.context = context;
			return this;
		}
		
		public Builder setResultStr(String resultStr){
			operateResultDialog.resultStr = resultStr;
			return this;
		}
		
		public Builder setReceipt(Lesson receipt){
			operateResultDialog.receipt = receipt;
			return this;
		}
		
		public Builder setBnStr(String bnStr){
			operateResultDialog.bnStr = bnStr;
			return this;
		}
		
		public Builder setListener(Listener listener){
			operateResultDialog.listener = listener;
			return this;
		}
		
		/**
		 * Checks run in this order and the first null field throws; with both listener and bnStr
		 * unset, the message names listener.
		 */
		public SignSuccessDialog create(){
			if(null == operateResultDialog.context){
				throw new RuntimeException("context is null");
			}
			else if(null == operateResultDialog.listener){
				throw new RuntimeException("listener is null");
			}
			else if(null == operateResultDialog.bnStr){
				throw new RuntimeException("bnStr is null");
			}
			else if(null == operateResultDialog.resultStr){
				throw new RuntimeException("resultStr is null");
			}
			return operateResultDialog;
		}
		
	}
	
}
