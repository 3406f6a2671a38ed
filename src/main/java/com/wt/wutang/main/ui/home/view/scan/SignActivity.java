/*
 * Lists one gym's lessons and lets the user sign in to a lesson. The gym id arrives as text under
 * the 'gymId' extra. onCreate stores the id, creates an empty ScanListEntity, binds views and
 * calls loadScanList, which replaces scanList with the server's answer and fills the today and
 * earlier lists. A row button calls itemButtonClick with the lesson id in its tag. signIn then
 * sends that id, and on success showSignSuccess looks the lesson up in scanList to fill the
 * dialog.
 */
package com.wt.wutang.main.ui.home.view.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.Lesson;
import com.wt.wutang.main.entity.ScanListEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.n.ScanApi;
import com.wt.wutang.main.http.n.SignApi;
import com.wt.wutang.main.ui.adapter.ScanLessonAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.ui.home.GymDetailActivity;
import com.wt.wutang.main.utils.ToastUtils;
import com.wt.wutang.main.widget.SignSuccessDialog;

public class SignActivity extends BaseActivity implements OnClickListener,
		 ScanLessonAdapter.ItemClickListener {
	private ListView ordersListView;
	private ListView passedListView;

	String gymId;

	/**
	 * Set in initViews; loadScanList runs later in onCreate and needs it for the ScanApi.
	 */
	SignActivity self;

	/**
	 * Starts as an empty entity, so showSignSuccess has an object to search even if the list
	 * request never succeeds.
	 */
	ScanListEntity scanList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);
		initGymId();
		initScanList();
		initViews();
		initGymClickListener();
		loadScanList();
	}

	private void initGymClickListener() {
		findViewById(R.id.tv_gym).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(self, GymDetailActivity.class);
				// Passes the same text id on, under the key 'gymID'.
				intent.putExtra("gymID", gymId);
				startActivity(intent);
			}
		});
	}

	private void initScanList() {
		scanList = new ScanListEntity();
	}

	private void initGymId() {
		Intent intent = getIntent();
		gymId = intent.getStringExtra("gymId");
	}

	final void loadScanList() {
		showDialog();
		ScanApi scanApi = new ScanApi(self);
		// Long.valueOf throws NumberFormatException when gymId is null or not a decimal number,
		// and no request is sent.
		scanApi.getReceipt(Long.valueOf(gymId),
				new HttpCallbacks.SuccessListener() {

					@Override
					public <T> void onSuccess(T response) {
						closeDialog();
						// The response is cast to ScanListEntity; this stored copy is what
						// showSignSuccess later searches.
						scanList = (ScanListEntity) response;
						showScanList(scanList);
					}

				}, new HttpCallbacks.FailListener() {

					@Override
					public void onFail(String message) {
						closeDialog();
						// A failure shows the generic network-error string, not the message passed
						// in.
						showToast(getString(R.string.network_error));
					}
				});
	}

	private void showScanList(ScanListEntity response) {
		// A null list counts as empty.
		if((response.todayList == null || response.todayList.size() == 0)
				&& (response.beforeList == null || response.beforeList.size() == 0)){
			// The empty-state layout appears only when both lists are null or empty; the adapters
			// are still set below in that case.
			findViewById(R.id.rl_data).setVisibility(View.GONE);
			findViewById(R.id.rl_noData).setVisibility(View.VISIBLE);
		}

		ScanLessonAdapter orderAdapter = new ScanLessonAdapter(self,
				response.todayList, this);
		ordersListView.setAdapter(orderAdapter);
		ScanLessonAdapter orderAdapter_passed = new ScanLessonAdapter(self,
				response.beforeList, this);

		passedListView.setAdapter(orderAdapter_passed);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		self = this;
		ordersListView = (ListView) findViewById(R.id.lv_orders);
		passedListView = (ListView) findViewById(R.id.lv_orders_passed);
		findViewById(R.id.ll_back).setOnClickListener(this);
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

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getLocalClassName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getLocalClassName());
		MobclickAgent.onPause(this);
	}



	@Override
	public void itemButtonClick(View v) {
		// The adapter stores the lesson id as a String tag on the button; a tag of another type
		// would fail this cast.
		String lessonId = (String) v.getTag();
		signIn(lessonId);
	}

	private void signIn(final String lessonId) {
		showDialog();
		SignApi signApi = new SignApi(self);
		signApi.getSign(lessonId,
				new HttpCallbacks.SuccessListener() {

					@Override
					public <T> void onSuccess(T response) {
						closeDialog();
						showSignSuccess(lessonId);
					}
				}, new HttpCallbacks.FailListener() {

					@Override
					public void onFail(String message) {
						closeDialog();
						// A failure shows the message text as it arrives.
						ToastUtils.show(self, message);
					}
				});
	}

	/**
	 * Searches today's list and then the earlier list, copying time and title from the first match
	 * in each. A match in the earlier list overwrites one from today's list. With no match, the
	 * dialog gets a new Lesson whose fields were never set.
	 */
	final void showSignSuccess(String lessonId) {
		Lesson lesson = new Lesson();
		if (scanList.todayList != null)
		for (Lesson todayLesson : scanList.todayList) {
			if (TextUtils.equals(todayLesson.id, lessonId)) {
				lesson.time = todayLesson.time;
				lesson.title = todayLesson.title;
				break;
			}
		}
		if (scanList.beforeList != null)
		for (Lesson beforeLesson : scanList.beforeList) {
			if (TextUtils.equals(beforeLesson.id, lessonId)) {
				lesson.time = beforeLesson.time;
				lesson.title = beforeLesson.title;
				break;
			}
		}
		SignSuccessDialog dialog = new SignSuccessDialog.Builder()
				.setReceipt(lesson)
				.setContext(self)
				.setResultStr("\u7b7e\u5230\u6210\u529f")
				.setBnStr("\u597d")
				.setListener(new SignSuccessDialog.Listener() {

					// The dialog's submit callback adds no action.
					@Override
					public void submit() {
					}

				}).create();
		dialog.show();
	}

}
