/*
 * Lists a training's videos and starts the two player screens. initView reads the schedule id, day
 * and OffTrain extras, sets up the list over the double videos and binds the item and tv_begin
 * clicks. It then requests the lists through VideoApi; the success callback fills them through
 * dispatchVideoList. checkWifiAndConfirm shows a confirmation dialog when Wi-Fi is inactive,
 * passing the position to VideoListDialogListener. openDoubleVideo starts VideoDoubleActivity for
 * one double video, and playAllVideos hands every single video to VideoActivity.
 */
package com.wt.wutang.main.ui.video;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.OffTrain;
import com.wt.wutang.main.entity.VideoEntity;
import com.wt.wutang.main.entity.VideoListEntity;
import com.wt.wutang.main.entity.singleVideoListEntity;
import com.wt.wutang.main.entity.trainScheduleItemEntity;
import com.wt.wutang.main.http.o.VideoApi;
import com.wt.wutang.main.ui.adapter.VideoAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.DialogUtils;
import com.wt.wutang.main.utils.ImageLoader2;
import com.wt.wutang.main.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity {

    private ListView listView;
    /** 双人视频列表 */
    private List<VideoEntity> doubleVideos;
    /** 单人视频列表 */
    private List<VideoEntity> singleVideos;

    /**
     * Only its image is used, as the screen's cover.
     */
    private VideoEntity firstVideo;

    private OffTrain train;
    /** 单人视频传url用 */
    private ArrayList<String> urls;
    private int currentIndex = 0;
    private VideoAdapter adapter;
    private ProgressBar progressBar;
    private ImageView coverImage;
    private String scheduleId;
    /** 今天第几天 */
    private String day;

    /** 非Wi-Fi时的确认弹窗 */
    AlertDialog.Builder confirmDialogBuilder;
    /**
     * Kept so that onPause can dismiss the dialog if it is still showing.
     */
    private AlertDialog confirmDialog;
    /** 是否允许播放 */
    boolean playAllowed;


    /** 供加载回调填充视频列表 */
    static void dispatchVideoList(VideoListActivity activity, VideoListEntity entity) {
        // A static entry point so that a callback holding only the activity can reach the private
        // applyVideoList.
        activity.applyVideoList(entity);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("零基础训练");
        titleBar.setLeftOnClickListener( new VideoListCloseListener(this));
        readIntentExtras();
        initViews();
        bindListeners();
        showDataChange();
        // The request runs last, after initViews has created the lists and the adapter that
        // applyVideoList fills.
        loadVideos();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        scheduleId = intent.getStringExtra("scheduleId");
        day = intent.getStringExtra("day");
        train = (OffTrain) intent.getSerializableExtra("train");
    }


    private void bindListeners() {

        listView.setOnItemClickListener(new VideoListItemClickListener(this));
        findViewById(R.id.tv_begin).setOnClickListener(new VideoListRetryListener(this));
    }


    final boolean checkWifiAndConfirm(int position) {
        // Returns true at once when Wi-Fi is active; otherwise it shows the dialog and returns
        // false.
        playAllowed = true;
        if (!NetworkUtils.isWifiActive(this)) {
            playAllowed = false;
            confirmDialogBuilder = DialogUtils.getConfirmDialog(this,
                    "当前采用移动数据流量，因流量较大，建议在Wi-Fi状态下观看？",
                    new VideoListDialogListener(this, position),
                    new VideoListDialogCancelListener(this));
            // The dialog that is shown is kept in the field for onPause to dismiss.
            confirmDialog = confirmDialogBuilder.show();
        }
        return playAllowed;
    }


    final void openDoubleVideo(int position) {
        // The position indexes videoListEntity.doubleVideoList; a position outside that list
        // throws.
        VideoEntity videoEntity = videoListEntity.doubleVideoList.get(position);
        Intent intent = new Intent(context, VideoDoubleActivity.class);
        intent.putExtra("video", videoEntity);
        startActivity(intent);
    }

    /**
     * Created empty in initViews; openDoubleVideo reads its doubleVideoList.
     */
    VideoListEntity videoListEntity;


    /**
     * Passes the single videos as "urls" and the training's sign state as "train", the types
     * VideoActivity reads.
     */
    final void playAllVideos() {
        for (VideoEntity entity : singleVideos) {
            urls.add(entity.getUrl());
        }
        singleVideoListEntity singleList = new singleVideoListEntity();
        // The list is copied, so entries added to singleVideos later do not change what goes into
        // the intent.
        singleList.setSingleVideoList(new ArrayList<>(singleVideos));
        trainScheduleItemEntity trainItem = new trainScheduleItemEntity();
        // With no OffTrain extra, trainItem carries whatever sign values a new
        // trainScheduleItemEntity holds.
        if (train != null) {
            trainItem.setEnableSign(train.getEnableSign());
            trainItem.setIsSign(train.getIsTrainSign());
            trainItem.setSignItem(train.getSignItem());
        }
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("urls", singleList);
        intent.putExtra("scheduleId", scheduleId);
        // memberSchemeId receives the same schedule id; VideoActivity sends it with the punch
        // request.
        intent.putExtra("memberSchemeId", scheduleId);
        intent.putExtra("day", day);
        // Appending "" makes the sign item a string, since VideoActivity reads "signItem" with
        // getStringExtra.
        intent.putExtra("signItem", trainItem.getSignItem() + "");
        intent.putExtra("train", trainItem);
        startActivity(intent);
    }


    private void initViews() {

        urls = new ArrayList<>();
        doubleVideos = new ArrayList<>();
        singleVideos = new ArrayList<>();
        videoListEntity = new VideoListEntity();
        // The adapter wraps doubleVideos itself, so applyVideoList only adds to that list and
        // calls notifyDataSetChanged.
        adapter = new VideoAdapter(context, doubleVideos);
        listView = (ListView) findViewById(R.id.list_video);
        listView.setAdapter(adapter);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        coverImage = (ImageView) findViewById(R.id.img_video);
    }


    private void loadVideos() {
        new VideoApi(context).getVideo(scheduleId, day,
                new VideoListLoadSuccessCallback(this),
                new VideoListLoadFailCallback(this));
    }


    private void applyVideoList(VideoListEntity entity) {
        // Entries are appended to the existing lists, so each successful load adds to what is
        // already there.
        doubleVideos.addAll(entity.doubleVideoList);
        singleVideos.addAll(entity.singleVideoList);
        // With no single videos, the cover image is left as the layout set it.
        if (singleVideos.size() > 0) {
            firstVideo = singleVideos.get(0);
            ImageLoader2.getDefault().loadImage(this, coverImage, firstVideo.getImage_url());
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onPause(){
        super.onPause();
        // A non-Wi-Fi dialog still showing is dismissed when the screen pauses.
        if (null != confirmDialog) {
            confirmDialog.dismiss();
        }
    }



}
