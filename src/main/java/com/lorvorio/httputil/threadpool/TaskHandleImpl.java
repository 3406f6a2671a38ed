/*
 * Tracks one TaskObject inside a TaskQueue through an int state that the queue and the worker set.
 * cancel stops the task's timeout timer, acts according to that state, and then clears the task
 * reference, so getTaskObject returns null afterwards.
 */
package com.lorvorio.httputil.threadpool;

/**
 * 任务管理对象接口实现类
 */
public class TaskHandleImpl implements TaskHandle {

	private TaskQueue taskQueue = null;
	private TaskObject taskObject = null;
	private TaskThread taskThread = null;
	private int state = 0;

	protected TaskHandleImpl(TaskQueue queue, TaskObject task) {
		taskQueue = queue;
		taskObject = task;
	}

	@Override
	public boolean cancel() {
		if (taskQueue == null) {
			return false;
		}

		if (taskObject != null) {
			taskObject.stopTimeoutTimer();
		}

		// The result is removeTask's answer for state 1, true for states 2, 4 and 5, and false for
		// state 3 and any other state such as 0.
		boolean result = true;
		switch (state) {
		case 1:
			// 等待队列中的任务
			result = taskQueue.removeTask(this);
			taskObject.onCancelTask();
			break;
		case 2:
			// 运行中的任务
			taskQueue.terminateTaskRunning(taskThread, this);
			taskObject.onCancelTask();
			break;
		case 3:
			// 任务完成
			taskQueue.removeTask(this);
			result = false;
			break;
		case 4:
		case 5:
			taskQueue.removeTask(this);
			break;
		default:
			result = false;
			break;
		}
		// This is cleared in every branch, which is why TaskThread checks getTaskObject for null.
		taskObject = null;
		return result;
	}

	@Override
	public TaskObject getTaskObject() {
		return taskObject;
	}

	
	protected TaskThread getTaskThread() {
		return taskThread;
	}

	
	protected void setTaskThread(TaskThread taskThread) {
		this.taskThread = taskThread;
	}

	
	protected void setState(int state) {
		this.state = state;
	}

	@Override
	public int getState() {
		return state;
	}

}
