/*
 * Opens the training video screen once the video request succeeds. It passes the returned video
 * list, the training schedule entry, the day, memberSchemeId, and the training signItem and
 * itemScheduleId as strings, and the title extra is fixed to 训练. A failed request is ignored, so
 * the tap then has no visible effect.
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;

import com.wt.wutang.main.entity.scheduleitemEntitiy;
import com.wt.wutang.main.entity.singleVideoListEntity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.ui.video.VideoActivity;
import com.wt.wutang.main.utils.ActivityUtils;

class VideoLaunchCallback extends ResultCallback<singleVideoListEntity> {

    final ScheduleAdapter adapter;
    final scheduleitemEntitiy scheduleItem;

    VideoLaunchCallback(ScheduleAdapter adapter, scheduleitemEntitiy scheduleItem) {
        this.adapter = adapter;
        this.scheduleItem = scheduleItem;
    }

    @Override
    public void onSuccess(singleVideoListEntity data) {
        Intent intent = new Intent(adapter.context, VideoActivity.class);
        intent.putExtra("urls", data);
        intent.putExtra("train", scheduleItem.getTrainScheduleItem());
        intent.putExtra("day", scheduleItem.getDay());
        intent.putExtra("TiTile", "训练");
        intent.putExtra("memberSchemeId", scheduleItem.getMemberSchemeId());
        intent.putExtra("signItem", scheduleItem.getTrainScheduleItem().getSignItem() + "");
        intent.putExtra("itemScheduleId", scheduleItem.getTrainScheduleItem().getItemScheduleId() + "");
        // The screen is started through ActivityUtils with the adapter's context, the same path
        // the sleep screen uses.
        ActivityUtils.ClosePendingTransitionActivity(adapter.context, intent);
    }

    @Override
    public void onFail(String errorEvent) {
    }
}
