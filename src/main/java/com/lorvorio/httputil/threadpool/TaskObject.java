package com.lorvorio.httputil.threadpool;

import java.util.TimerTask;

/**
 * A unit of work run by a queue thread, with its own timeout timer.
 */
public interface TaskObject {

    void runTask();

    /** Called by the timeout task; codes 1 and 2 mean the task timed out. */
    void onTaskResponse(int code);

    void onCancelTask();

    void setTimeoutTask(TimerTask task);

    void startTimeoutTimer();

    void stopTimeoutTimer();
}
