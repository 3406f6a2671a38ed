/*
 * Shows a paged, pull-to-refresh list of comments, optionally filtered by a course id or gym id
 * taken from the launching intent. onCreate builds the views, reads the ids, shows the loading
 * indicator and requests the first page through CommentLoader. The results go to callback objects
 * that are built with this activity. The load-more and refresh listeners also receive this
 * activity, and the adapter is given the same comments list the activity holds.
 */
package com.sf.manager.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sf.manager.adapter.CommentListAdapter;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.custom.LoadMoreListView;
import com.sf.manager.custom.ultrapulltorefresh.PtrClassicFrameLayout;
import com.sf.manager.custom.ultrapulltorefresh.PtrHandler;
import com.sf.manager.entity.SFComment;
import com.sf.manager.util.api.CommentLoader;
import com.wt.wutang.R;

import java.util.ArrayList;
import java.util.List;

public class AllCommentsActivity extends BaseActivity implements View.OnClickListener {
    CommentListAdapter adapter;
    AllCommentsActivity activity;
    LoadMoreListView commentList;
    PtrClassicFrameLayout refreshLayout;
    /**
     * This list instance is passed to the adapter in initViews, so the activity and the adapter
     * share one collection.
     */
    List<SFComment> comments = new ArrayList<SFComment>();
    /**
     * The page number is sent with each request and starts at 1. Each page asks for pageSize
     * items, which is 10.
     */
    Integer page = 1;
    private LinearLayout backLayout;
    private Integer pageSize = 10;
    /**
     * A value of -1 means no filter. loadComments turns it into null before the request.
     */
    private Integer courseId = -1;
    private Integer gymId = -1;

    /**
     * Both listeners are created during field initialization, before onCreate runs, and each is
     * handed this activity.
     */
    private LoadMoreListView.OnLoadMore loadMoreListener = new LoadMoreListenerImpl(this);
    private PtrHandler refreshHandler = new PtrRefreshHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The field is set before initViews and loadComments, because both use activity rather
        // than this.
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcomments);
        initViews();
        // This runs after initViews and before loadComments, so the first request already carries
        // the ids.
        readIntent(getIntent());
        activity.showLoading();
        loadComments();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        commentList = (LoadMoreListView) findViewById(R.id.lv_comments);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_fl);

        backLayout.setOnClickListener(activity);

        adapter = new CommentListAdapter(activity, comments);
        commentList.setAdapter(adapter);

        commentList.setLoadMoreListen(loadMoreListener);
        refreshLayout.setPtrHandler(refreshHandler);
    }

    private void readIntent(Intent i) {
        // A missing extra or a null intent leaves the -1 default in place.
        if (i != null && i.hasExtra("COURSE_ID")) {
            courseId = i.getIntExtra("COURSE_ID", -1);
        }

        if (i != null && i.hasExtra("GYM_ID")) {
            gymId = i.getIntExtra("GYM_ID", -1);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
         switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }

    final void loadComments() {
        CommentLoader loader = new CommentLoader(activity);
        // For example, if GYM_ID is absent, gymId goes from -1 to null, and the request passes
        // null for the gym. Once a field is null it stays null, so later pages send the same
        // filter.
        if (gymId == null || gymId == -1) {
            gymId = null;
        }
        if (courseId == null || courseId == -1) {
            courseId = null;
        }
        // The first argument is always null. page and pageSize are read from the fields, so
        // loading another page means changing page before calling this again.
        loader.getComments(null, courseId, gymId, page, pageSize, new CommentsSuccessCallback(this), new CommentsErrorCallback(this));
    }
}
