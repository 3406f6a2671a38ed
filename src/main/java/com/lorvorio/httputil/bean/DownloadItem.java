/*
 * Holds one download's URL, save path, sizes and progress. As the IHttpListener of a
 * ConnectionTask, it turns the task's callbacks into status changes and Handler messages for the
 * UI. onError and onTimeout set isTimeoutMsgSend, after which every listener callback here does
 * nothing, so a failure is reported once and later progress cannot revive the item. pausedTask and
 * cancleTask act the other way, from the UI on the task. Failures and a checksum mismatch delete
 * savePath and zero the progress through dropFailedDownload.
 */
package com.lorvorio.httputil.bean;

import android.os.Handler;

import com.lorvorio.httputil.http.ConnectionTask;
import com.lorvorio.httputil.http.IHttpListener;
import com.lorvorio.httputil.util.FileHelper;
import com.lorvorio.httputil.util.Util;

public class DownloadItem implements IHttpListener {

	public static final int FULL_PERCENT_VALUE = 100; // 下载进度完成后对应的进度值
	public static final int ZERO_PERCENT_VALUE = 0; // 下载进度还未开始时对应的进度值

	public static final int STATUS_NO_DOWNLOAD = -1; // 无下载状态
	public static final int STATUS_DOWNLOAD_WAITING = 0; // 等待下载
	public static final int STATUS_DOWNLOADING = 1; // 下载中
	public static final int STATUS_PAUSEING = 2; // 正在暂停
	public static final int STATUS_PAUSE = 3; // 缓存暂停
	public static final int STATUS_DOWNLOAD_FAILED = 4; // 下载失败
	public static final int STATUS_DOWNLOAD_FINISH = 5; // 下载完成


	public ConnectionTask connectionTask;
	public String downloadUrl; // 下载地址
	public String savePath; // 文件存储路径
	public long fileSize; // 文件总大小
	public long getfileSize; // 已下载文件大小
	/**
	 * Only raised by onProgressChanged and reset to 0 on failure, so it stays between 0 and 99.
	 */
	public int downloadPercent; // 下载进度
	/**
	 * When null, successDownloadCallback skips the checksum comparison.
	 */
	public String md5;
	public int status; // 下载状态
	public Handler msgHandler = null;
	public boolean isTimeoutMsgSend = false;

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
		// Set immediately as an intermediate state; pausedCallback later moves it to STATUS_PAUSE.
		setStatus(DownloadItem.STATUS_PAUSEING);
		sendMsgToUI(3001);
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
			dropFailedDownload();
			sendMsgToUI(3004);
		}
	}

	/** Deletes the partial file and marks the item failed with no progress. */
	private void dropFailedDownload() {
		FileHelper.deleteFile(savePath);
		downloadPercent = ZERO_PERCENT_VALUE; // 下载进度
		getfileSize = 0;
		setStatus(STATUS_DOWNLOAD_FAILED);
	}

	@Override
	public void onProgressChanged(long size, long amount) {

		if (!isTimeoutMsgSend) {
			// Reaching or passing the total gives 90, not 100. Otherwise, for example, size 500 of
			// 1000 gives 50000 / 1001 = 49.
			int tmpPercent = size >= amount ? 90
					: (int) (100 * size / (amount + 1));
			getfileSize = size;
			// On the final chunk this takes fileSize as it was before the update below.
			if (getfileSize == amount)
				getfileSize = fileSize;
			else
				getfileSize = size;
			if (fileSize != amount) {
				fileSize = amount;
			}
			// A message goes out only when the percent rises, carrying it as a Float fraction: 49
			// becomes 0.49.
			if (downloadPercent < tmpPercent) {
				downloadPercent = tmpPercent;
				setStatus(STATUS_DOWNLOADING);
				if (msgHandler != null) {
					msgHandler.sendMessage(msgHandler.obtainMessage(
							3002, (float) (downloadPercent / 100.0)));
				}
			}
		}
	}

	@Override
	public void pausedCallback() {

		if (!isTimeoutMsgSend) {
			setStatus(STATUS_PAUSE);
			sendMsgToUI(3001);
		}
	}

	@Override
	public void canceledCallback() {

	}

	@Override
	public void startDownloadCallback() {

		if (!isTimeoutMsgSend) {
			setStatus(STATUS_DOWNLOADING);
			sendMsgToUI(3001);
		}
	}

	@Override
	public void successDownloadCallback() {

		if (!isTimeoutMsgSend) {
			// A null md5 skips the check. A mismatch deletes the file, resets progress and reports
			// failure with the path.
			if(md5 == null || md5.equals(Util.getFileMD5(savePath))){
				setStatus(STATUS_DOWNLOAD_FINISH);
				if (msgHandler != null) {
					msgHandler.sendMessage(msgHandler.obtainMessage(
							3003, savePath));
				}
			}else{
				dropFailedDownload();
				if (msgHandler != null) {
					msgHandler.sendMessage(msgHandler.obtainMessage(
							3004, savePath));
				}
			}
			
		}
	}

	@Override
	public void onTimeout() {

		if (!isTimeoutMsgSend) {
			isTimeoutMsgSend = true;
			dropFailedDownload();
			// Same cleanup as onError, with a different message code.
			sendMsgToUI(520);
		}
	}
}
