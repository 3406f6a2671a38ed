/*
 * Click handler on a row's info card. It flips the row entity's own toggle state and then has the
 * adapter's shared expandState toggle the holder captured at bind time, so the entity flag and the
 * view change on the same click.
 */
package com.wt.wutang.main.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wt.wutang.main.entity.scheduleItemsEntity;

class ToggleExpandCardListener implements View.OnClickListener {
    final ScheduleAdapter adapter;
    final int position;
    final RecyclerView.ViewHolder holder;

    ToggleExpandCardListener(ScheduleAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Adapter positions count the header, so the entity is at position - 1.
        scheduleItemsEntity scheduleItemsEntity = adapter.scheduleItems.get(position - 1);
        scheduleItemsEntity.toggle();
        adapter.expandState.toggle((ScheduleAdapter.ScheduleItemViewHolder) holder, scheduleItemsEntity);
    }
}
