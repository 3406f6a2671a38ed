/*
 * On a tap on a list row, passes the row's position to checkWifiAndConfirm and calls
 * openDoubleVideo with it only when that check returns true.
 */
package com.wt.wutang.main.ui.video;

import android.view.View;
import android.widget.AdapterView;

class VideoListItemClickListener implements AdapterView.OnItemClickListener {

    private final VideoListActivity activity;

    VideoListItemClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.checkWifiAndConfirm(position)) {
            activity.openDoubleVideo(position);
        }
    }
}
