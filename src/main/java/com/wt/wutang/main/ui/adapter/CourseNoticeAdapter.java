/*
 * Shows course notices as rows of a formatted time and content text, and shows the img_news image
 * on the first highLight rows. The caller sets that count through setHighLightNumber, and getView
 * compares each position against it. getNoticeTime turns the entity's timestamp string into month,
 * day and time text.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.MessageEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CourseNoticeAdapter extends BaseAdapter {
	private Context context;
	private List<MessageEntity> courseList;
	private LayoutInflater inflater;
	/**
	 * Starts at 0, so no row shows the image until setHighLightNumber is called.
	 */
	private int highLight =0;
	
	
	
	
	
	public CourseNoticeAdapter(Context context, List<MessageEntity> talkEntities) {
		this.context = context;
		this.courseList = talkEntities;
		inflater = LayoutInflater.from(context);
	}
	
	
	/**
	 * Does not notify the list, so the new count takes effect only when rows are next bound.
	 */
	public void setHighLightNumber(int number)
	{
		highLight = number;
		
	}

	@Override
	public int getCount() {
		return courseList == null ? 0 : courseList.size();
	}

	@Override
	public Object getItem(int position) {
		return courseList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_talk, parent, false);
		}
		TextView tv_notice_time = ViewHolder.get(convertView, R.id.tv_notice_time);
		TextView tv_course_content = ViewHolder.get(convertView, R.id.tv_course_content);
		ImageView img_news = ViewHolder.get(convertView, R.id.img_news);

		MessageEntity entity = courseList.get(position);

		// With highLight 3, positions 0, 1 and 2 show the image and every later position hides it.
		// Both branches set the visibility, so a recycled row never keeps its old state.
		if (position<highLight) 
		{
			img_news.setVisibility(View.VISIBLE);
		
		}else 
		{
			img_news.setVisibility(View.GONE);
		}
		
		tv_notice_time.setText(getNoticeTime(entity));
		// Appending an empty string renders a null content as the text null instead of passing
		// null to setText.
		tv_course_content.setText(entity.getContent() + "");

		return convertView;
	}
	
	public String getNoticeTime(MessageEntity talkEntity) {
		// A new formatter is built on each call; it gives a two-digit month and day followed by a
		// 24-hour time.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日HH:mm");
		String s;
		if (talkEntity != null && talkEntity.getTime() != null) {
			
			// getTime is parsed as epoch milliseconds, and a non-numeric string makes Long.valueOf
			// throw NumberFormatException. A null entity or a null time falls back to the current
			// time.
			s=simpleDateFormat.format(Long.valueOf(talkEntity.getTime()));
		} else {
			Date date=new Date();
			s=simpleDateFormat.format(date);
		}

		return s;
	}
}
