/*
 * Binds receipt lessons to item_receipt_lesson rows, one per lesson, showing title and time. The
 * time is colored by sign state. Views are looked up through ViewHolder.get on the recycled row
 * instead of a holder kept by this class.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.receipt.Lesson;

import java.util.List;

/**
 * 课程签到记录列表，未签到的时间显示为灰色
 */
public class LessonAdapter extends BaseAdapter {
    private List<Lesson> lessons;
    private Context context;
    private LayoutInflater inflater;

    public LessonAdapter(Context context, List<Lesson> lessons) {
        this.context = context;
        this.lessons = lessons;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are never asked for a position
        // in that case.
        return lessons == null ? 0 : lessons.size();
    }

    @Override
    public Object getItem(int position) {
        return lessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_receipt_lesson, parent, false);
        }
        TextView tv_lesson_number = ViewHolder.get(convertView, R.id.tv_lesson_number);
        TextView tv_lesson_time = ViewHolder.get(convertView, R.id.tv_lesson_time);
        Lesson lesson = lessons.get(position);
        // Prefixing an empty string turns whatever type title has into a String; a null title
        // shows as the text null.
        tv_lesson_number.setText(""+lesson.title);
        tv_lesson_time.setText(lesson.time);

        // Only an isSign of exactly "0" grays the time; any other value, including null, shows
        // black. Both branches set a color because a recycled row may still carry the previous
        // row's color.
        if ("0".equals(lesson.isSign)){
            tv_lesson_time.setTextColor(context.getResources().getColor(R.color.gray));
        }else {
            tv_lesson_time.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

}
