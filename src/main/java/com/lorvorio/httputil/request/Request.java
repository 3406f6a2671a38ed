/*
 * Issues GET, POST, picture and download requests for one URL, reporting through a Handler. Each
 * send method builds a ConnectionTask with this object as status listener, the value 20000, the
 * handler, a mode int and a boolean. It gives the task the shared HttpFusionCode.timer and the
 * URL, then passes it to the ConnectionLogic singleton. Nothing is sent unless setHandler has
 * first supplied a non-null handler. Failures come back through the IStatusListener callbacks,
 * which post what codes 500, 520 or 521 with the message string.
 */
package com.lorvorio.httputil.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lorvorio.httputil.HttpFusionCode;
import com.lorvorio.httputil.http.ConnectionLogic;
import com.lorvorio.httputil.http.ConnectionTask;
import com.lorvorio.httputil.http.HttpObservable;
import com.lorvorio.httputil.http.IStatusListener;

import java.io.UnsupportedEncodingException;

public class Request implements IStatusListener{
	private String interfaceUrl;
	/**
	 * Null makes every send method do nothing and every callback stay silent.
	 */
	private Handler handler;
	
	public Request(){
		
	}
		
	
	public Request(String interfaceUrl) {
		this.interfaceUrl = interfaceUrl;
	}


	/**
	 * The URL is read at send time, so a change affects only later requests.
	 */
	public void setUrl(String url){
		this.interfaceUrl = url;
	}
	
	
	public void sendGetRequest(Context context,boolean isOb){
		if(handler != null){
			// GET passes mode 0 and true; POST passes mode 0 and false.
			ConnectionTask connectionTask = new ConnectionTask(context, this,
					20000, handler, 0, true);
			
			connectionTask.setTimer(HttpFusionCode.timer);
			connectionTask.setHttpUrl(interfaceUrl);
			ConnectionLogic.getInstance().addRequest(connectionTask);
	
			if(isOb){
				// Removing all observers first leaves this task as the only one registered, so
				// only the latest observed request is kept.
				HttpObservable.getInstance().deleteObservers();
				HttpObservable.getInstance().addObserver(connectionTask);
			}
		}
 	}
	
	
	public void sendPostRequest(Context context, String str,boolean isOb){
		if(handler != null){
			ConnectionTask connectionTask = new ConnectionTask(context, this,
					20000, handler, 0, false);
			
			connectionTask.setTimer(HttpFusionCode.timer);
			connectionTask.setHttpUrl(interfaceUrl);
			try {
				// A null body throws NullPointerException here; if the encoding fails, the stack
				// trace is printed and the task is still queued without a body.
				connectionTask.setDataBuf(str.getBytes("utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			ConnectionLogic.getInstance().addRequest(connectionTask);
			if(isOb){
				HttpObservable.getInstance().deleteObservers();
				HttpObservable.getInstance().addObserver(connectionTask);
			}
		}
	}

	
	public void sendPicRequest(Context context){
		if(handler != null){
			ConnectionTask connectionTask = new ConnectionTask(context, this,
					20000, handler, 2, true);
			connectionTask.setTimer(HttpFusionCode.timer);
			connectionTask.setHttpUrl(interfaceUrl);
			
			// Picture and download requests never register with HttpObservable.
			ConnectionLogic.getInstance().addRequest(connectionTask);	
		}
	}
	
	
	public void downloadResRequest(Context context, String outPutPath){
		if(handler != null){
			ConnectionTask connectionTask = new ConnectionTask(context, this,
					20000, handler, 2, false);
			
			connectionTask.setTimer(HttpFusionCode.timer);
			connectionTask.setHttpUrl(interfaceUrl);
			try {
				// The output path, not a request body, is passed as the task's data buffer in
				// UTF-8 bytes.
				connectionTask.setDataBuf(outPutPath.getBytes("utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			ConnectionLogic.getInstance().addRequest(connectionTask);
		}
	}
	

	public Handler getHandler() {
		return handler;
	}


	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	
	@Override
	public void onConnError(int responseCode, String msg) {
		if(handler != null){
			// The responseCode is dropped; only msg travels, as the message object.
			Message message = handler.obtainMessage(500,msg);
			handler.sendMessage(message);
		}
		
	}

	@Override
	public void onTimeOut(int responseCode, String msg) {
		if(handler != null){
			Message message = handler.obtainMessage(520,msg);
			handler.sendMessage(message);
		}
		
	}

	@Override
	public void onCancle(int responseCode, String msg) {
		if(handler != null){
			Message message = handler.obtainMessage(521,msg);
			handler.sendMessage(message);
		}
	}

}
