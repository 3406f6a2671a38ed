/*
 * Runs a worker loop for a TaskQueue. The worker counts itself idle, takes a handle, marks itself
 * busy, runs the task, sets state 3, counts itself idle again, reports response 0, and cancels the
 * handle to remove it. It stops when the thread count exceeds the maximum, when obtainTask returns
 * null or is interrupted, or when a task is interrupted after setTerminate(true). On exit it
 * decrements the idle count and deletes itself from the queue.
 */
package com.lorvorio.httputil.threadpool;

/**
 * 线程任务处理类
 */
public class TaskThread extends Thread {
	
	private TaskQueue taskQueue = null;
	private boolean isTerminate = false;
	
	protected TaskThread(TaskQueue queue){
		taskQueue = queue;
	}
	
	@Override
	public void run() {
		taskQueue.increaseIdleCount();
		while(true){
			try {
				if (taskQueue.getThreadCount() > taskQueue.getMaxThreadCount()) {
					// 线程数大于最大线程数
					break;
				} 
				TaskHandleImpl taskHandle = taskQueue.obtainTask(this);
				if(taskHandle == null){
					// 没有取到任务, 线程结束
					break;
				}
				taskQueue.decreaseIdleCount();
				// This makes sure the idle count is raised only once per task, even when
				// onTaskResponse or cancel throws after the raise.
				boolean isIdle = false;
				try {
					TaskObject task = taskHandle.getTaskObject();
					if(task != null){						
						task.runTask();// 运行任务
						taskHandle.setState(3);
						taskQueue.increaseIdleCount();
						isIdle = true;
						task.onTaskResponse(0);
						taskHandle.cancel();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					if(!isIdle){
						taskQueue.increaseIdleCount();
					}
					// An interrupt during a task ends the loop only if setTerminate(true) was
					// called; otherwise the worker takes the next task.
					if(isTerminate()){
						break;
					}
				} catch (RuntimeException e) {
					e.printStackTrace();
					if(!isIdle){
						taskQueue.increaseIdleCount();
					}
				}
			} catch (InterruptedException e) {
				// 退出线程
				e.printStackTrace();
				break;
			}
		}
		taskQueue.decreaseIdleCount();
		taskQueue.deleteThread(this);
	}
	
	
	public void setTerminate(boolean isTerminate) {
		// This is synchronized like isTerminate, so a flag set from another thread is seen by the
		// worker.
		synchronized(this){
			this.isTerminate = isTerminate;
		}
	}

	public synchronized boolean isTerminate() {
		return isTerminate;
	}

	

}
