/*
 * Backs an outer list of monthly bills in which each row shows the month label and embeds its own
 * ListView of that month's records. Every bind builds a fresh BillTwoAdapter over the row's
 * records, so the inner list matches the outer position even when rows are recycled.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.MonthBillEntity;

import java.util.List;

public class BillOneAdapter extends BaseAdapter {
	private List<MonthBillEntity> receiptList;
	private Context context;
	private LayoutInflater inflater;

	public BillOneAdapter(Context context, List<MonthBillEntity> sfGymList) {
		this.context = context;
		this.receiptList = sfGymList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the outer list shows no rows instead of failing.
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
			convertView = inflater.inflate(R.layout.item_bill_one, parent, false);
		}
		TextView tv_course_name = ViewHolder.get(convertView, R.id.tv_course_name);
		ListView listTwo = ViewHolder.get(convertView, R.id.listTwo);

		MonthBillEntity bill = receiptList.get(position);
		// Prefixing an empty string makes setText receive text; a bare int passed to setText would
		// be read as a string resource id.
		tv_course_name.setText("" + bill.month);
		BillTwoAdapter twoAdapter = new BillTwoAdapter(context, bill.records);
		listTwo.setAdapter(twoAdapter);
		return convertView;
	}
}
