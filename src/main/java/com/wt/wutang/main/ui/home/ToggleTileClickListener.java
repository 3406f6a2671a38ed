/*
 * Same toggle as the info-card listener, but attached to the row's contact layout. It flips the
 * entity at position - 1, then expandState toggles the holder captured at bind time.
 */
package com.wt.wutang.main.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wt.wutang.main.entity.scheduleItemsEntity;

class ToggleTileClickListener implements View.OnClickListener {
    final ScheduleAdapter adapter;
    final int position;
    final RecyclerView.ViewHolder holder;

    ToggleTileClickListener(ScheduleAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        scheduleItemsEntity scheduleItemsEntity = adapter.scheduleItems.get(position - 1);
        // Both the entity flag and expandState are flipped on every click, keeping the two in
        // step.
        scheduleItemsEntity.toggle();
        adapter.expandState.toggle((ScheduleAdapter.ScheduleItemViewHolder) holder, scheduleItemsEntity);

    }
}
