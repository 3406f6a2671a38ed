/*
 * Lists the lessons offered after a scan, each row with a name, a time and a sign button. This
 * adapter is the click listener for every button and forwards the tapped view to the
 * ItemClickListener given at construction.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.Lesson;

import java.util.List;

/**
 * 扫码后可签到的课程列表，签到按钮的tag为课程id
 */
public class ScanLessonAdapter extends BaseAdapter implements View.OnClickListener {
    private List<Lesson> lessons;
    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener clickListener;

    public ScanLessonAdapter(Context context, List<Lesson> lessons,  ItemClickListener clickListener) {
        this.clickListener = clickListener;
        this.context = context;
        this.lessons = lessons;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
            convertView = inflater.inflate(R.layout.item_scan_lesson, parent, false);
        }
        TextView tv_course_name = ViewHolder.get(convertView, R.id.tv_course_name);
        TextView tv_course_time = ViewHolder.get(convertView, R.id.tv_course_time);
        Button btn_sign = (Button) ViewHolder.get(convertView, R.id.btn_sign);
        Lesson lesson = lessons.get(position);
        tv_course_name.setText(lesson.title);
        tv_course_time.setText(lesson.time);
        // One shared listener serves all rows, so rows can only be told apart through the tag set
        // next.
        btn_sign.setOnClickListener(this);
        // The tag is set again on each bind, so a recycled button carries the id of the lesson it
        // now shows.
        btn_sign.setTag(lesson.id);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tapped Button itself is passed on, and clickListener must be non-null by the time a
        // button is tapped.
        clickListener.itemButtonClick(v);
    }

    /**
     * Implemented by the caller to act on a sign button tap, reading the lesson id from
     * v.getTag().
     */
    public static interface ItemClickListener {
        public void itemButtonClick(View v);
    }
}
