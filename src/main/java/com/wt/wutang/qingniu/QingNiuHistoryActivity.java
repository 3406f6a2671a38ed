/*
 * Screen that shows past measurement records. initView wires the title-bar close button, builds a
 * horizontal time list and a detail ListView, calls showDataChange, and requests the history list
 * with HistoryLoadCallback and HistoryFailCallback. showHistory installs a new HistoryAdapter for
 * one record and shows its test time. changBig and changSmall scale a view up to double size and
 * back, over 500 ms each.
 */
package com.wt.wutang.qingniu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.QNHistoryEntity;
import com.wt.wutang.main.http.message.QingNiuListClient;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.qingniu.adapter.HistoryTimeAdapter;

import java.util.List;

public class QingNiuHistoryActivity extends BaseActivity {

    RecyclerView timeRecyclerView;
    LinearLayoutManager timeLayoutManager;
    HistoryTimeAdapter timeAdapter;
    List<QNHistoryEntity> historyList;

    private TextView timeText;
    private ListView historyListView;
    private HistoryAdapter historyAdapter;

    @Override
    public void initView(Bundle b) {
        titleBar.setLeftOnClickListener(new HistoryCloseListener(this));
        titleBar.setTitleContent("历史数据");
        // Must run before requestHistory, because showHistory uses the text and list views it
        // looks up, and those stay null until then.
        initViews();

        showDataChange();
        requestHistory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qn_activity_history;
    }

    private void requestHistory() {
        showDialog();
        QingNiuListClient qingniuListClient=new QingNiuListClient(context);
        qingniuListClient.getList(new HistoryLoadCallback(this),new HistoryFailCallback(this));

    }

    /**
     * Builds a fresh HistoryAdapter for each record instead of updating the old one, so all six
     * rows redraw from the new entity. The entity must be non-null, because its createtime is
     * read.
     */
    void showHistory(QNHistoryEntity entity) {
        historyAdapter = new HistoryAdapter(context, entity);
        historyListView.setAdapter(historyAdapter);
        timeText.setText("测试时间: " + entity.createtime);
    }

    private void initViews(){
        timeText = (TextView) findViewById(R.id.tv_time);
        historyListView = (ListView) findViewById(R.id.data_history);
        timeRecyclerView = (RecyclerView) findViewById(R.id.list_time);
        timeLayoutManager = new LinearLayoutManager(this);
        timeLayoutManager.setStackFromEnd(true);//列表从末端开始展示
        timeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//容器中的数据由水平排列
        timeRecyclerView.setLayoutManager(timeLayoutManager);

        timeAdapter = new HistoryTimeAdapter(context);
        // Clicks in the time list go to a HistoryItemClickListener that holds this activity.
        timeAdapter.setOnItemClickLitener(new HistoryItemClickListener(this));
        timeRecyclerView.setAdapter(timeAdapter);
    }

    /**
     * Animates from the current scale back to 1 on both axes, returning the view to normal size over 500 ms.
     */
    public void changSmall(View v) {
        // Each animator has only a target value, so it starts from the view's current scale and
        // works from any size, even midway through changBig.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "scaleX", 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "scaleY", 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(animator1, animator2);
        animatorSet.start();
    }

    /**
     * Always starts from scale 1, so an already enlarged view jumps back to 1 before growing to 2.
     * Both axes animate together for 500 ms at a linear rate.
     */
    public void changBig(View v) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "scaleX", 1f, 2f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "scaleY", 1f, 2f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(animator1, animator2);
        animatorSet.start();


    }
}
