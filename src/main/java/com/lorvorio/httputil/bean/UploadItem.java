/*
 * Tracks one upload and turns ConnectionTask callbacks into status changes and Handler messages.
 * It latches on the first onError or onTimeout, after which later callbacks are ignored. Unlike
 * DownloadItem, it keeps the local file on failure, treats a cancel as a failure with its own
 * message code, and throttles progress messages. Messages carry either no data, a Float fraction
 * or savePath.
 */
package com.lorvorio.httputil.bean;

import android.os.Handler;

import com.lorvorio.httputil.http.ConnectionTask;
import com.lorvorio.httputil.http.IHttpListener;

import java.util.Map;

public class UploadItem implements IHttpListener {

	public static final int FULL_PERCENT_VALUE = 100; // 上传进度完成后对应的进度值
	public static final int ZERO_PERCENT_VALUE = 0; // 上传进度还未开始时对应的进度值

	public static final int STATUS_NO_UPLOAD = -1; // 无上传状态
	public static final int STATUS_UPLOAD_WAITING = 0; // 等待上传
	public static final int STATUS_UPLOADING = 1; // 上传中
	public static final int STATUS_PAUSEING = 2; // 正在暂停
	public static final int STATUS_PAUSE = 3; // 缓存暂停
	public static final int STATUS_UPLOAD_FAILED = 4; // 上传失败
	public static final int STATUS_UPLOAD_FINISH = 5; // 上传完成

	public int flag = 0;

	public ConnectionTask connectionTask;
	public String uploadUrl; // 上传地址
	public String savePath; // 本地文件存储路径
	public String uploadFilePath = null; // 上传服务器的路径
	public Map<String, String> paramsMap = null; // 上传使用的参数
	public long fileSize; // 文件总大小
	public long getfileSize; // 已上传文件大小
	public int uploadPercent; // 上传进度
	public String md5;
	public int status; // 上传状态
	public Handler msgHandler = null;
	public boolean isTimeoutMsgSend = false;

	public String uploadName ="";

	public void setStatus(int status) {

		this.status = status;
	}
	public void sendMsgToUI(int msg) {

		if (msgHandler != null) {
			msgHandler.sendEmptyMessage(msg);
		}
	}
	public void pausedTask()
	{
		if(connectionTask != null)
			connectionTask.pausedConnect();
		// Set before the task confirms; pausedCallback later moves it to STATUS_PAUSE.
		setStatus(UploadItem.STATUS_PAUSEING);
		sendMsgToUI(4001);
	}

	public void cancleTask()
	{
		if(connectionTask != null)
			connectionTask.cancelConnect();
	}

	@Override
	public void onError(int errorType, String error) {

		if (!isTimeoutMsgSend) {
			isTimeoutMsgSend = true;
			uploadPercent = ZERO_PERCENT_VALUE; // 上传进度
			getfileSize = 0;
			setStatus(STATUS_UPLOAD_FAILED);
			sendMsgToUI(4004);
		}
	}

	@Override
	public void onProgressChanged(long upsize, long amount) {

		if (!isTimeoutMsgSend) {

			// Float division, so amount 0 throws nothing, and the upsize < amount check below is
			// then false for any nonnegative upsize. Example: 300 of 1000 gives 0.3 and 30.
			float fl = (float) upsize / amount;
			int tmpPercent = (int) (100 * fl);
			// The call where upsize equals amount sends nothing; completion is reported through
			// successDownloadCallback.
			if (upsize < amount) {
				setStatus(STATUS_UPLOADING);
				// Only notify the UI once progress has advanced by more than 5 percent
				if (msgHandler != null && (tmpPercent - uploadPercent) > 5) {
					// Example: starting from 20, a step to 24 sends nothing, while a step to 30
					// sends 0.3 and stores 30.
					msgHandler.sendMessage(msgHandler.obtainMessage(
							4002, fl));
					// Moves only when a message is sent, so with a null handler it stays at 0.
					uploadPercent = tmpPercent;
				}
			}
		}
	}

	@Override
	public void pausedCallback() {
		if (!isTimeoutMsgSend) {
			setStatus(STATUS_PAUSE);
			sendMsgToUI(4001);
		}
	}

	@Override
	public void canceledCallback() {
		if (!isTimeoutMsgSend) {
			// A cancel is reported as a failure, with code 4005 instead of the 4004 used for
			// errors.
			setStatus(STATUS_UPLOAD_FAILED);
			sendMsgToUI(4005);
		}
	}

	@Override
	public void startDownloadCallback() {
		if (!isTimeoutMsgSend) {
			setStatus(STATUS_UPLOADING);
			sendMsgToUI(4001);
		}
	}

	@Override
	public void successDownloadCallback() {
		if (!isTimeoutMsgSend) {
			setStatus(STATUS_UPLOAD_FINISH);
			if (msgHandler != null) {
				// savePath is the local file path, not uploadFilePath.
				msgHandler.sendMessage(msgHandler.obtainMessage(
						4003, savePath));
			}
		}
	}

	@Override
	public void onTimeout() {
		if (!isTimeoutMsgSend) {
			isTimeoutMsgSend = true;
			uploadPercent = ZERO_PERCENT_VALUE; // 上传进度
			getfileSize = 0;
			setStatus(STATUS_UPLOAD_FAILED);
			sendMsgToUI(4004);
		}
	}
}
