/*
 * Shows a paged list of comments for a package, course or gym, chosen by the extras of the
 * starting intent. onCreate wires the views, reads the extras, shows the loading state and calls
 * loadComments. loadComments turns each -1 id into null. It then asks the repository for package
 * comments when comment_type is 2, and otherwise for one page of course comments. Results and
 * failures go to callback objects built with this activity. The refresh handler and the load-more
 * handler also hold the activity, and the repository request is cancelled in onDestroy.
 */
package com.wt.wutang.main.ui.lesson.view.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.api.CommentRepository;
import com.wt.wutang.main.entity.SFCommentEntity;
import com.wt.wutang.main.ui.adapter.CommentAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.LoadMoreListView;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrClassicFrameLayout;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class AllCommentsActivity extends BaseActivity implements View.OnClickListener {
	AllCommentsActivity activity;
	private LinearLayout backLayout;
	LoadMoreListView commentListView;
	PtrClassicFrameLayout refreshLayout;
	TextView commentCountView;
	CommentAdapter commentAdapter;
	/**
	 * The adapter is built over this same list instance in initViews, so the list and the adapter
	 * share one set of entries.
	 */
	List<SFCommentEntity> comments = new ArrayList<>();
	/**
	 * Pages are counted from 1. pageIndex and pageSize are sent only on the course-comment path;
	 * the package path does not pass them.
	 */
	Integer pageIndex = 1;
	private Integer pageSize = 10;
	/**
	 * For these ids, -1 means the extra was absent; loadComments replaces -1 with null before any
	 * request.
	 */
	private Integer courseId = -1;
	private Integer packageId = -1;
	private Integer gymId = -1;
	private Integer commentType = -1;
	/**
	 * Both handlers are created with this during field initialization, before onCreate has run.
	 */
	private LoadMoreListView.OnLoadMore loadMoreListener = new LoadMoreHandler(this);

	private PtrHandler refreshHandler = new RefreshHandler(this);

	private CommentRepository commentRepository;
	private int commentCount;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getLocalClassName()); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getLocalClassName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// activity must be set before initViews, which uses it as the click listener and as the
		// adapter context.
		activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allcomments);
		initViews();
		// readIntent writes the count label, so it must run after initViews has found
		// commentCountView.
		readIntent(getIntent());
		activity.showLoading();
		loadComments();
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		commentListView = (LoadMoreListView) findViewById(R.id.lv_comments);
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_fl);
		commentCountView = (TextView) findViewById(R.id.tv_comment_count);
		backLayout.setOnClickListener(activity);
		commentAdapter = new CommentAdapter(activity, comments);
		commentListView.setAdapter(commentAdapter);
		commentListView.setLoadMoreListen(loadMoreListener);
		refreshLayout.setPtrHandler(refreshHandler);
	}

	private void readIntent(Intent intent) {
		// The hasExtra checks keep the -1 default when a key is missing.
		if (intent != null && intent.hasExtra("comment_type")) {
			commentType = intent.getIntExtra("comment_type", -1);
		}
		if (intent != null && intent.hasExtra("PACKAGE_ID")) {
			packageId = intent.getIntExtra("PACKAGE_ID", -1);
		}
		if (intent != null && intent.hasExtra("COURSE_ID")) {
			courseId = intent.getIntExtra("COURSE_ID", -1);
		}
		if (intent != null && intent.hasExtra("GYM_ID")) {
			gymId = intent.getIntExtra("GYM_ID", -1);
		}
		if (intent != null) {
			// When there is no count extra the label reads "(0)".
			commentCount = intent.getIntExtra("commentcount", 0);
			commentCountView.setText("(" + commentCount+ ")");
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {

		case R.id.ll_back:
			finish();
			break;

		}
	}

	/**
	 * Each call creates a new repository, and only the latest one is cancelled in onDestroy.
	 * Example: with packageId -1 and commentType 2, the package request is sent with a null id.
	 */
	final void loadComments() {
		commentRepository = new CommentRepository(activity);
		if (packageId == null || packageId == -1) {
			packageId = null;
		}
		if (gymId == null || gymId == -1) {
			gymId = null;
		}
		if (courseId == null || courseId == -1) {
			courseId = null;
		}

		if(commentType == 2){
			commentRepository.loadPackageComments(packageId, new CommentsSuccessCallback(this), new CommentsErrorCallback(this));
		}else {
			// The first argument is always null here; course and gym ids may also be null when
			// their extras were absent.
			commentRepository.loadCourseComments(null, courseId, gymId,
					 pageIndex, pageSize, new CommentsLoadCallback(this), new CommentsFailCallback(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onCreate always calls loadComments, so commentRepository is set by the time this runs.
		commentRepository.cancel();
	}
}
