/*
 * Renders one month's bill records as rows of time, content and type, reading directly from
 * BillEntity fields; BillOneAdapter creates one of these for each month row.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.BillEntity;

import java.util.List;

public class BillTwoAdapter extends BaseAdapter {
	private List<BillEntity> receiptList;
	private Context context;
	private LayoutInflater inflater;

	public BillTwoAdapter(Context context, List<BillEntity> sfGymList) {
		this.context = context;
		this.receiptList = sfGymList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Returns 0 for a null list, so a month without records shows an empty inner list.
		return receiptList == null ? 0 : receiptList.size();
	}

	@Override
	public Object getItem(int position) {
		return receiptList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_bill_two, parent, false);
		}
		TextView tv_course_time = ViewHolder.get(convertView, R.id.tv_course_time);
		TextView tv_gym_name = ViewHolder.get(convertView, R.id.tv_gym_name);
		TextView textAddress = ViewHolder.get(convertView, R.id.tv_gym_address);

		// Every text field is set on each bind, which overwrites whatever a recycled row showed
		// before.
		BillEntity receipt = receiptList.get(position);

		tv_course_time.setText(receipt.time);

		tv_gym_name.setText(receipt.content);

		// The record type goes into the view with id tv_gym_address, and the content goes into
		// tv_gym_name.
		textAddress.setText(receipt.type);

		return convertView;
	}
}
