/*
 * Row click handler built in DeviceAdapter.onBindViewHolder that passes the clicked view and the
 * bind-time position to the adapter's item listener.
 */
package com.wt.wutang.qingniu;

import android.view.View;

class DeviceItemClickListener implements View.OnClickListener {
    final DeviceAdapter adapter;
    final int position;

    DeviceItemClickListener(DeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClickListener.onItemClick(view,position);
    }
}
