/*
 * Lists videos: each VideoEntity row shows its title, its description, a duration that formatTime
 * splits into minutes and seconds, a finished or unfinished label, and a cover image loaded
 * through ImageLoader2.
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
import com.wt.wutang.main.entity.VideoEntity;
import com.wt.wutang.main.utils.ImageLoader2;

import java.util.List;

/**
 * 视频列表适配器
 */
public class VideoAdapter extends BaseAdapter {

    private List<VideoEntity> items;
    private Context context;
    private LayoutInflater inflater;

    public VideoAdapter(Context context, List<VideoEntity> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video, parent, false);
        }

        TextView name = ViewHolder.get(convertView, R.id.tv_video_name);
        TextView time = ViewHolder.get(convertView, R.id.tv_video_time);
        TextView isFinish = ViewHolder.get(convertView, R.id.tv_video_finish);
        TextView description = ViewHolder.get(convertView, R.id.tv_video_description);
        ImageView img = ViewHolder.get(convertView, R.id.img_video);

        final VideoEntity item = items.get(position);
        time.setText(formatTime(item.getVideoTime()));
        name.setText(item.getTitle());
        description.setText(item.getVideoDescription());
        // Only 0 reads as unfinished (未完成); any other value shows 已完成.
        isFinish.setText(item.getIsFinish() == 0 ? "未完成" : "已完成");

        ImageLoader2.getDefault().loadImage(context, img, item.getImage_url());
        return convertView;
    }

    /**
     * Takes a duration in seconds. For example, 45 gives "45秒", 125 splits into 2 and 5 to give
     * "2分5秒", and 60 gives "1分0秒" because whole minutes keep a zero seconds part. Division and
     * remainder truncate toward zero, so -5 gives "-5秒".
     */
    private String formatTime(int time) {

        int min = time/60;
        int sec = time%60;
        if (min == 0) {
            return sec + "秒";
        } else {
            return min + "分" + sec + "秒";
        }
    }
}
