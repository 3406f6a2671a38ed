/*
 * Click handler that ScheduleAdapter sets on a sleep row's button. When clicked, it reads the row
 * at the stored position minus one. A 睡觉 row opens SleepActivity with the day, memberSchemeId and
 * string forms of signItem and itemScheduleId; any other title goes to startDietDetail.
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.entity.scheduleItemsEntity;
import com.wt.wutang.main.utils.ActivityUtils;

class ScheduleItemClickListener implements View.OnClickListener {
    final ScheduleAdapter adapter;
    final int position;

    ScheduleItemClickListener(ScheduleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The entity is read at click time, so it comes from whatever list setReset last
        // installed.
        scheduleItemsEntity itemsEntity = adapter.scheduleItems.get(position - 1);
        if (itemsEntity.getItemTitle().equals("睡觉")) {
            Intent intent = new Intent(adapter.context, SleepActivity.class);
            intent.putExtra("day", adapter.scheduleItem.getDay());
            intent.putExtra("TiTile", "睡觉");
            intent.putExtra("memberSchemeId", adapter.scheduleItem.getMemberSchemeId());
            // SleepActivity receives these ids as strings, while startDietDetail passes them as
            // ints.
            intent.putExtra("signItem", itemsEntity.getSignItem() + "");
            intent.putExtra("itemScheduleId", itemsEntity.getItemScheduleId() + "");
            ActivityUtils.ClosePendingTransitionActivity(adapter.context, intent);
        } else {
            adapter.startDietDetail(itemsEntity.getItemScheduleId(), itemsEntity.getSignItem(), itemsEntity.getItemTitle(), adapter.scheduleItem.getDay(), adapter.scheduleItem.getMemberSchemeId(), itemsEntity.getEnableSign(), itemsEntity.getIsSign());
        }
    }
}
