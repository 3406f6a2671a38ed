/*
 * Queues file uploads on one shared TaskQueue held by a lazily created singleton. Each upload call
 * builds an UploadItem carrying the form parameters, file path, URL and result Handler, and wraps
 * it in a ConnectionTask with its own new Timer. It then resets the item's status and timeout
 * flag, sends message 4000 through the item, links the task back to the item, and adds the task to
 * the queue. One overload sends descriptive metadata fields; the other sends id and flag fields
 * and sets a break point and split length on the task for resumable upload.
 */
package com.lorvorio.httputil.manager;

import android.content.Context;
import android.os.Handler;

import com.lorvorio.httputil.bean.UploadItem;
import com.lorvorio.httputil.http.ConnectionTask;
import com.lorvorio.httputil.threadpool.TaskQueue;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 文件上传管理类
 */
public class UploadManager {
	private static UploadManager instance = null;
	/**
	 * The one queue for all uploads from this manager, created with argument 1 in the constructor.
	 */
	private TaskQueue uploadQueue = null;

	private UploadManager() {
		uploadQueue = new TaskQueue(1);
	}

	/**
	 * The first call creates the manager; later calls return the same object, so every caller
	 * shares the same queue.
	 */
	public static UploadManager getInstance() {
		if (instance == null) {
			instance = new UploadManager();
		}
		return instance;
	}

	/**
	 * 文件上传
	 * 
	 * @param context
	 * @param deviceId
	 * @param cityNo
	 * @param columnId
	 * @param userId
	 * @param title
	 * @param discription
	 * @param uploadFilePath
	 * @param width
	 * @param height
	 * @param uploadUrl
	 * @param msgHandler
	 */
	public void uploadFile(Context context, String deviceId, String cityNo,
			String columnId, String userId, String title,
			String discription, String uploadFilePath, int width, int height,
			String uploadUrl, Handler msgHandler) {
		UploadItem uploadItem = createUploadItem(deviceId, cityNo, columnId,
				userId, title, discription, uploadFilePath, uploadUrl,
				msgHandler, width, height);

		ConnectionTask ct = new ConnectionTask(context, uploadItem,
				uploadItem.uploadUrl);

		// Each upload gets its own new Timer rather than a shared one.
		ct.setTimer(new Timer());

		// Item state is reset and the task linked before addTask, so the item is fully prepared
		// before the queue can hand the task on.
		uploadItem.setStatus(0);
		uploadItem.isTimeoutMsgSend = false;
		uploadItem.sendMsgToUI(4000);
		uploadItem.connectionTask = ct;

		uploadQueue.addTask(ct);
	}

	/**
	 * 文件上传，支持断点续传
	 * 
	 * @param context
	 * @param id
	 * @param flag
	 * @param uploadFlag
	 * @param breakPoint
	 *            断点值
	 * @param splitLen
	 *            文件分割长度
	 * @param uploadFilePath
	 * @param uploadUrl
	 * @param msgHandler
	 */
	public void uploadFile(Context context, String id, int flag,
			int uploadFlag, long breakPoint, int splitLen,
			String uploadFilePath, String uploadUrl, Handler msgHandler) {
		UploadItem uploadItem = createUploadItem(id, flag, uploadFlag,
				uploadFilePath, uploadUrl, msgHandler);

		ConnectionTask ct = new ConnectionTask(context, uploadItem,
				uploadItem.uploadUrl);
		// Break point and split length go on the task itself, not into the parameter map.
		ct.setBreakPoint(breakPoint); // 断点续传设置断点值
		ct.setSplitLen(splitLen); // 设置文件分割长度

		ct.setTimer(new Timer());

		uploadItem.setStatus(0);
		uploadItem.isTimeoutMsgSend = false;
		uploadItem.sendMsgToUI(4000);
		uploadItem.connectionTask = ct;
		uploadQueue.addTask(ct);
	}

	private UploadItem createUploadItem(String deviceId, String cityNo,
			String columnId, String userId, String title, String discription,
			String uploadFilePath, String uploadUrl, Handler msgHandler,
			int width, int height) {
		UploadItem item = new UploadItem();

		// The userId argument is stored under the key "userid"; the int sizes become decimal
		// strings, e.g. width 640 gives "640".
		Map<String, String> map = new HashMap<String, String>();
		map.put("deviceId", deviceId);
		map.put("cityNo", cityNo);
		map.put("columnId", columnId);
		map.put("userid", userId);
		map.put("title", title);
		map.put("discription", discription);
		map.put("width", width + "");
		map.put("height", height + "");
		// Both builders name the uploaded part "file".
		item.uploadName = "file";
		item.uploadFilePath = uploadFilePath;
		item.paramsMap = map;
		item.uploadUrl = uploadUrl;
		item.msgHandler = msgHandler;
		return item;
	}

	private UploadItem createUploadItem(String id, int flag, int uploadFlag,
			String uploadFilePath, String uploadUrl, Handler msgHandler) {
		UploadItem item = new UploadItem();

		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		map.put("flag", flag + "");
		// A value of -1 leaves "uploadFlag" out of the map, e.g. 2 adds "uploadFlag"="2" while -1
		// adds nothing; "flag" is always sent and also kept on the item.
		if (uploadFlag != -1)
			map.put("uploadFlag", uploadFlag + "");
		item.flag = flag;
		item.uploadName = "file";
		item.uploadFilePath = uploadFilePath;
		item.paramsMap = map;
		item.uploadUrl = uploadUrl;
		item.msgHandler = msgHandler;
		return item;
	}
}
