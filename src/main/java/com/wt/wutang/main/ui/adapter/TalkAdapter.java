/*
 * Lists chat messages in item_talk rows, binding each MessageEntity the same way
 * SystemNoticeAdapter does: a formatted time, the content, and a marker on the first
 * highLightNumber rows. A count given to setHighLightNumber shows up only when rows are bound
 * again.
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
public class TalkAdapter extends BaseAdapter {

    private List<MessageEntity> messages;
    private Context context;
    private LayoutInflater inflater;

    /**
     * How many rows from the top get the img_news marker; 0, the default, marks none.
     */
    private int highLightNumber = 0;

    public TalkAdapter(Context context, List<MessageEntity> messages) {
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
            convertView = inflater.inflate(R.layout.item_talk, parent, false);
        }

        TextView time = ViewHolder.get(convertView, R.id.tv_notice_time);
        TextView content = ViewHolder.get(convertView, R.id.tv_course_content);
        ImageView img = ViewHolder.get(convertView, R.id.img_news);

        final MessageEntity item = messages.get(position);

        // For example, with highLightNumber 2, positions 0 and 1 show the marker and later
        // positions hide it. Both branches run because recycled rows keep their old visibility.
        if (position < highLightNumber) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }

        time.setText(getNoticeTime(item));
        // Concatenation with "" turns the content into text, so a null content appears as "null".
        content.setText("" + item.getContent());

        return convertView;
    }

    /**
     * Produces strings like "03月15日09:30" in the default time zone. The stored time goes through
     * Long.valueOf and is formatted as epoch milliseconds; if the message or its time is null, the
     * current time is used instead.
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
