/*
 * Lists lessons with title and time, and a sign button on each row. The adapter is every button's
 * click listener and passes each click to the Callback given at construction. The lesson id is
 * stored as the button tag, so the callback can tell which lesson was clicked from the view alone.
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

public class ScanAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<Lesson> lessonList;
    private LayoutInflater inflater;
    private Callback mCallback;

    public ScanAdapter(Context context, List<Lesson> sfGymList, Callback callback) {
        this.mCallback = callback;
        this.context = context;
        this.lessonList = sfGymList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lessonList == null ? 0 : lessonList.size();
    }

    @Override
    public Object getItem(int position) {
        return lessonList.get(position);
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

        TextView tv_course_name = (TextView) ViewHolder.get(convertView, R.id.tv_course_name);
        TextView tv_course_time = (TextView) ViewHolder.get(convertView, R.id.tv_course_time);
        Button buttonSign = (Button) ViewHolder.get(convertView, R.id.btn_sign);

        Lesson lesson = lessonList.get(position);
        tv_course_name.setText(lesson.title);
        tv_course_time.setText(lesson.time);
        // Listener and tag are set on every bind, so a recycled button always carries the current
        // lesson's id.
        buttonSign.setOnClickListener(this);
        buttonSign.setTag(lesson.id);
        return convertView;
    }

    /**
     * Forwards the clicked button unchanged; a null callback from the constructor makes any click
     * throw.
     */
    @Override
    public void onClick(View v) {
        mCallback.itemButtonClick(v);
    }

    /**
     * Implemented by the host to handle sign-button clicks; the clicked lesson's id is v.getTag().
     */
    public interface Callback {
        void itemButtonClick(View v);
    }
}
