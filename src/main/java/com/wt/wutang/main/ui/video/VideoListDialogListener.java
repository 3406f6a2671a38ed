/*
 * Confirm handler for a VideoListActivity dialog that dismisses the dialog, then plays every video
 * or opens one, depending on the position fixed at construction.
 */
package com.wt.wutang.main.ui.video;

import android.content.DialogInterface;

class VideoListDialogListener implements DialogInterface.OnClickListener {

    private final VideoListActivity activity;
    private final int position;

    VideoListDialogListener(VideoListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // -2 is the value the retry listener passes to mean play all; any other value is used as a
        // list position.
        if (position == -2) {
            activity.playAllVideos();
        } else {
            activity.openDoubleVideo(position);
        }
    }
}
