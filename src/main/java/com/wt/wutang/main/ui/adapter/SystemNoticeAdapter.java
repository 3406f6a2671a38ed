/*
 * Lists system notices: each MessageEntity row shows a formatted time and its content, and the
 * first highLightNumber rows show the img_news marker. setHighLightNumber only stores the count,
 * so the markers change on the next bind of each row.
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

/**
 * 消息
 */
public class SystemNoticeAdapter extends BaseAdapter {

    private List<MessageEntity> messages;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Number of leading rows to mark; the default 0 marks none.
     */
    private int highLightNumber = 0;

    public SystemNoticeAdapter(Context context, List<MessageEntity> messages) {
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }

    public void setHighLightNumber(int number) {
        highLightNumber = number;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_system_notice, parent, false);
        }

        TextView time = ViewHolder.get(convertView, R.id.tv_notice_time);
        TextView content = ViewHolder.get(convertView, R.id.tv_course_content);
        ImageView img = ViewHolder.get(convertView, R.id.img_news);

        final MessageEntity item = messages.get(position);

        // For example, with highLightNumber 3, positions 0 to 2 show the marker and position 3
        // onward hides it. The else branch is needed because a recycled row may have been marked
        // before.
        if (position < highLightNumber) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }

        time.setText(getNoticeTime(item));
        // The "" prefix turns the content into text; a null content shows as "null".
        content.setText("" + item.getContent());

        return convertView;
    }

    /**
     * Formats the time as month, day and 24-hour time, e.g. "03月15日09:30", in the default time
     * zone. Long.valueOf gives epoch milliseconds, which SimpleDateFormat formats as a Number. A
     * null message or a null time falls back to the current moment.
     */
    public String getNoticeTime(MessageEntity msg) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日HH:mm");
        if (msg != null && msg.getTime() != null) {
            return sdf.format(Long.valueOf(msg.getTime()));
        } else {
            return sdf.format(new Date());
        }
    }
}
