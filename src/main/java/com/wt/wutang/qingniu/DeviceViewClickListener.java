/*
 * Default row click handler from DeviceAdapter's view holder. On click it rewrites the row's name
 * text from the device at the holder's current adapter position.
 */
package com.wt.wutang.qingniu;

import android.view.View;

class DeviceViewClickListener implements View.OnClickListener {
    final DeviceAdapter.DeviceViewHolder holder;
    final DeviceAdapter adapter;

    DeviceViewClickListener(DeviceAdapter.DeviceViewHolder holder, DeviceAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        holder.nameText.setText(adapter.devices.get(holder.getAdapterPosition()).first);
    }
}
