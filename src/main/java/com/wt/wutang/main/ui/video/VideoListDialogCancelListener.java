/*
 * Dialog button handler whose onClick takes no action, so choosing this button calls neither
 * playAllVideos nor openDoubleVideo.
 */
package com.wt.wutang.main.ui.video;

import android.content.DialogInterface;

class VideoListDialogCancelListener implements DialogInterface.OnClickListener {

    private final VideoListActivity activity;

    VideoListDialogCancelListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /* Intentionally empty */
    }
}
