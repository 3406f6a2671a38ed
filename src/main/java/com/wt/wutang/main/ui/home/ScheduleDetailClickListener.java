/*
 * Click handler for a row's details button; when clicked, it reads the row at the stored adapter
 * position minus one. A row titled 睡觉 opens SleepActivity with the day, memberSchemeId, and
 * signItem and itemScheduleId as strings. Any other row opens the diet detail screen through
 * startDietDetail with its own enableSign and isSign.
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.entity.scheduleItemsEntity;
import com.wt.wutang.main.utils.ActivityUtils;

class ScheduleDetailClickListener implements View.OnClickListener {
    final ScheduleAdapter adapter;
    final int position;

    ScheduleDetailClickListener(ScheduleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is the adapter position, which counts the header, so one is subtracted to reach
        // the list index.
        scheduleItemsEntity itemsEntity = adapter.scheduleItems.get(position - 1);
        if (itemsEntity.getItemTitle().equals("睡觉")) {
            Intent intent = new Intent(adapter.context, SleepActivity.class);
            intent.putExtra("day", adapter.scheduleItem.getDay());
            intent.putExtra("TiTile", "睡觉");
            intent.putExtra("memberSchemeId", adapter.scheduleItem.getMemberSchemeId());
            intent.putExtra("signItem", itemsEntity.getSignItem() + "");
            intent.putExtra("itemScheduleId", itemsEntity.getItemScheduleId() + "");
            ActivityUtils.ClosePendingTransitionActivity(adapter.context, intent);
        } else {
            adapter.startDietDetail(itemsEntity.getItemScheduleId(), itemsEntity.getSignItem(), itemsEntity.getItemTitle(), adapter.scheduleItem.getDay(), adapter.scheduleItem.getMemberSchemeId(), itemsEntity.getEnableSign(), itemsEntity.getIsSign());
        }
    }
}
