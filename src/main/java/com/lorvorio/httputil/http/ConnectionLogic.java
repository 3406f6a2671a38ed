/*
 * Keeps one shared set of three TaskQueue instances and sends each ConnectionTask to one of them.
 * General requests and file uploads each go to a queue built with a size of 10. Product publishing
 * goes to a queue built with a size of 1.
 */
package com.lorvorio.httputil.http;

import com.lorvorio.httputil.threadpool.TaskQueue;

public class ConnectionLogic {
	private static ConnectionLogic instance;
	private static final int maxCount = 10;
	private TaskQueue requestQueue; // 普通请请求线程池
	private TaskQueue uploadQueue; // 文件上传线程池
	private TaskQueue productQueue; // 信息发布线程池

	private ConnectionLogic() {
		requestQueue = new TaskQueue(maxCount);
		uploadQueue = new TaskQueue(maxCount);
		productQueue = new TaskQueue(1);
	}

	/**
	 * Synchronized, so threads that call this at the same time on first use still get a single
	 * instance and one set of queues.
	 */
	public static synchronized ConnectionLogic getInstance() {
		if (instance == null) {
			instance = new ConnectionLogic();
		}
		return instance;
	}

	// 添加普通请求
	public void addRequest(ConnectionTask task) {
		if (requestQueue != null) {
			requestQueue.addTask(task);
		}
	}

	// 添加文件上传到任务池中去
	public void addUploadRequest(ConnectionTask task) {
		if (uploadQueue != null) {
			uploadQueue.addTask(task);
		}
	}

	// 添加产品报文到发布池中去
	public void addProductRequest(ConnectionTask task) {
		if (productQueue != null) {
			productQueue.addTask(task);
		}
	}
}
