/*
 * Gym detail page. The gym id from the gymID intent extra is appended to the base path, and the
 * page is fetched by POST into a WebView with JavaScript on. The header offers sharing that URL
 * and adding the gym to favourites through FavorClient with type 0. For a logged-in user the
 * client is first asked whether the gym is already a favourite.
 */
package com.wt.wutang.main.ui.home;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.ShareEntity;
import com.wt.wutang.main.http.FavorClient;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.widget.ShareDialog;

/**
 * 首页 - 场馆详情
 */
public class GymDetailActivity extends BaseActivity {

	WebView webView;
	private TextView shareText;
	ImageView collectionImage;


	
	String gymId;
	String gymUrl;
	private String baseUrl = "http://app.example/member240/gym/";
	private FavorClient collectionService;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gym_detail;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// readGymId runs first because loadGymPage and showShareDialog use gymUrl. initViews must
		// come before bindListeners and loadGymPage, which use the views and collectionService it
		// creates.
		readGymId();
		initViews();
		bindListeners();

		loadGymPage();
	}

	private void bindListeners() {
		shareText.setOnClickListener(new HeaderActionListener(this));
		findViewById(R.id.ll_back).setOnClickListener(new FinishClickListener(this));
		collectionImage.setOnClickListener(new FavorClickListener(this));

		// A view keeps only one click listener, so this BackClickListener replaces the
		// FinishClickListener set above.
		findViewById(R.id.ll_back).setOnClickListener(new BackClickListener(this));
	}

	final void showShareDialog() {
		ShareEntity shareEntity = new ShareEntity();
		shareEntity.setTitle("无糖");
		shareEntity.setUrl(gymUrl);
		// The icon and name arrays are parallel and must keep the same length and order.
		int[] imageIds = {R.drawable.share_wx, R.drawable.share_wxmoments, R.drawable.share_qq};
		String[] shareNames = new String[]{getString(R.string.share_wx), getString(R.string.share_wechat), getString(R.string.share_qq)};

		new ShareDialog(context, imageIds, shareNames, shareEntity).showDialog();
	}

	void addCollection(Integer target_id) {
		// The first argument, 0, is the same favourite type that checkCollection queries.
		collectionService.add(0, target_id, new FavorSuccessCallback(this), new FavorFailCallback(this));
	}

	private void checkCollection(Integer target_id) {
		collectionService.exist(0, target_id, new FavorStatusCallback(this), new IgnoreFailCallback(this));
	}

	private void initViews() {
		context = this;
		collectionImage = (ImageView) findViewById(R.id.image_collection);
		shareText = (TextView) findViewById(R.id.tv_share);
		collectionService = new FavorClient(context);
		webView = (WebView) findViewById(R.id.webView);
	}

	private void readGymId() {
		// Without the extra, gymId is null and the string concatenation ends the URL in the text
		// null.
		gymId = getIntent().getStringExtra("gymID");
		gymUrl = baseUrl + gymId;
	}

	private void loadGymPage() {
		if (AppUtils.isLoginbyToken(context)) {
			// gymId must be a decimal integer here or Integer.valueOf throws
			// NumberFormatException. Users without a login token skip the check entirely.
			checkCollection(Integer.valueOf(gymId));
		}

		webView.getSettings().setJavaScriptEnabled(true);

		// postUrl sends a POST with an empty body rather than a GET.
		webView.postUrl(gymUrl, "".getBytes());
		webView.setWebViewClient(new GymDetailWebViewClient(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();

		/**
		 * 友盟统计
		 */
		MobclickAgent.onPageStart(getLocalClassName() + "场馆详情");	//手动统计页面
		MobclickAgent.onResume(this);			//统计时长
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Like onResume, this pairs the WebView call with the activity, and the Umeng page name
		// matches the one used in onPageStart.
		webView.onPause();
		/**
		 * 友盟统计
		 */
		MobclickAgent.onPageEnd(getLocalClassName() + "场馆详情");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
