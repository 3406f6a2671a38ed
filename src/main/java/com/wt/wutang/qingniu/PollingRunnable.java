/*
 * Loop meant for a worker thread. Every 4 seconds, while the activity's polling flag stays true,
 * it checks that user info is complete, that no device is connected and that Bluetooth is enabled.
 * When all three hold, it posts a scan start to the UI thread, and every fifth such round it also
 * posts a progress-dialog close.
 */
package com.wt.wutang.qingniu;

import android.util.Log;

class PollingRunnable implements Runnable {

    final QingNiuActivity activity;

    PollingRunnable(QingNiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clearing polling ends the loop only after the current sleep, and the check after the
        // sleep stops that last round from acting.
        while (activity.polling) {
            try {
                // An interrupt is only logged and does not end the loop; only the polling flag
                // does.
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (activity.polling) {
                if (activity.userInfoComplete) {
                    if (!activity.connected) {
                        if (activity.bluetoothEnabled) {
                            Log.e(activity.logTag, "run: isCheck ok");
                            // The counter lives on the activity and is changed from this worker
                            // thread. Rounds skipped by the checks above do not count, so rounds 1
                            // to 4 only start scans and round 5 resets the counter to 0.
                            activity.measureCount++;
                            // every fifth round closes the progress dialog
                            if (activity.measureCount >= 5) {
                                activity.measureCount = 0;
                                // Posted before CheckStatusRunnable, so on that round the dialog
                                // closes before the scan starts on the UI thread.
                                activity.runOnUiThread(new RefreshDialogRunnable(this));
                            }
                            activity.runOnUiThread(new CheckStatusRunnable(this));
                        }
                    }
                }
            }
        }
    }
}
