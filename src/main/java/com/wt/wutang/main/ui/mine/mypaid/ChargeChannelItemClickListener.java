/*
 * Records the tapped row of the payment-channel list as the adapter's selected item, which
 * ChargeSugarActvity.onClick reads to pick the channel, and toasts the position.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import android.view.View;
import android.widget.AdapterView;

import com.wt.wutang.main.utils.ToastUtils;

class ChargeChannelItemClickListener implements AdapterView.OnItemClickListener{
	final ChargeSugarActvity activity;
	ChargeChannelItemClickListener(ChargeSugarActvity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.payAdapter.setSelectItem(position);
		ToastUtils.show(activity, "position=" + position);
	}
	
}
