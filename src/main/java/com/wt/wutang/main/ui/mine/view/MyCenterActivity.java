/*
 * Personal center home screen. onCreate inflates the layout, caches the views, gives each row its
 * own listener object holding this activity, and runs syncData. Every resume calls
 * refreshLoginState, which switches between the login prompt and the user info panel and loads the
 * person's info once while logged in. Package-visible fields and the show methods let other
 * classes in this package read and update the screen. The back key must be pressed twice within
 * two seconds to close it.
 */
package com.wt.wutang.main.ui.mine.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.api.me.PersonRequest;
import com.wt.wutang.main.api.me.SyncRequest;
import com.wt.wutang.main.entity.ShareEntity;
import com.wt.wutang.main.entity.me.MessageWrapper;
import com.wt.wutang.main.entity.me.PersonEntity;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.util.ExtrasHelper;
import com.wt.wutang.main.util.NetworkUtils;
import com.wt.wutang.main.widget.ShareDialog;
import com.wt.wutang.main.widget.roundimg.RoundedImageView;

public class MyCenterActivity extends BaseActivity {
    public final static String TAG = MyCenterActivity.class.getSimpleName() + "_tag";

    private TextView nameText;
    private FrameLayout infoLayout;
    private LinearLayout loginLayout;
    /**
     * Package-private, so other classes in this package can reach it.
     */
    LinearLayout newsLayout;

    private RoundedImageView avatarView;

    /**
     * Null means not loaded yet. refreshLoginState uses that null check to decide whether to
     * fetch, and showPersonInfo dereferences it, so it must be set before that call.
     */
    PersonEntity person;
    MessageWrapper message;

    int unreadMessageCount;
    int unreadNoticeCount;
    /**
     * Assigned in initViews, which runs before syncData and onResume. Both of those pass it to
     * ExtrasHelper and to the requests.
     */
    MyCenterActivity activity;

    /**
     * The launcher icon stands in while loading, on failure, and for an empty URI. RGB_565 uses 2
     * bytes per pixel instead of 4, which halves the bitmap memory.
     */
    private DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_launcher)
            .showImageOnFail(R.drawable.ic_launcher)
            .showImageForEmptyUri(R.drawable.ic_launcher)
            .cacheInMemory(true)// 启用内存缓存
            .cacheOnDisk(true)// 启用外存缓存
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_center);
        // initViews must run before syncData, which uses activity.
        initViews();
        setClickListeners();
        syncData();
    }

    private void syncData() {
        String timestamp = ExtrasHelper.getString(activity, "timestamp");
        if (timestamp == null || timestamp.length() == 0) {
            // A missing or empty stored timestamp is sent as "0".
            timestamp = "0";
        }
        if (NetworkUtils.isLoggedIn(activity)) {
            // The new timestamp is stored before the request is sent, so the next launch sends it
            // whether or not this sync succeeded.
            ExtrasHelper.putString(activity, "timestamp", NetworkUtils.currentTimestamp() + "");
            SyncRequest mSyncRequest = new SyncRequest(activity);
            mSyncRequest.request(timestamp, new SyncSuccessCallback(this), new SyncErrorCallback(this));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume, including on return from login, so the visible panel always
        // matches the current login state.
        refreshLoginState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initViews() {
        activity = this;
        nameText = (TextView) findViewById(R.id.tv_name);
        infoLayout = (FrameLayout) findViewById(R.id.fl_infos);
        loginLayout = (LinearLayout) findViewById(R.id.ll_login);
        newsLayout = (LinearLayout) findViewById(R.id.ll_news);

        avatarView = (RoundedImageView) findViewById(R.id.riv_person_avatar);
    }

    private void refreshLoginState() {
        if (!NetworkUtils.isLoggedIn(activity)) {
            infoLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);

            // Fetched only while person is null, so later resumes do not fetch again. A result
            // with request code 1 forces a reload.
            if (person == null) {
                loadPersonInfo();
            }
        }
    }

    private void loadPersonInfo() {
        PersonRequest mPersonRequest = new PersonRequest(activity);
        mPersonRequest.request(new PersonSuccessCallback(this), new PersonErrorCallback(this));
    }

    private void setClickListeners() {
        findViewById(R.id.ll_package_order).setOnClickListener(new OrderClickListener(this));
        findViewById(R.id.ll_sugar_box).setOnClickListener(new SugarBoxClickListener(this));
        findViewById(R.id.ll_collect).setOnClickListener(new CollectClickListener(this));
        findViewById(R.id.ll_notice).setOnClickListener(new NoticeClickListener(this));
        findViewById(R.id.ll_setting).setOnClickListener(new SettingClickListener(this));
        findViewById(R.id.tv_login).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.tv_register).setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.fl_infos).setOnClickListener(new InfosClickListener(this));
        findViewById(R.id.ll_invite).setOnClickListener(new InviteClickListener(this));

    }

    /**
     * 显示分享窗口
     */
    final void showShareDialog() {
        ShareEntity info = new ShareEntity();
        info.setTitle("无糖");
        info.setDescription("无糖健身APP");
        info.setUrl("http://url.example/share");

        // The two arrays are parallel: drawable i pairs with text i.
        int drawables[] = {R.drawable.share_wx, R.drawable.share_wxmoments, R.drawable.share_qq};
        String texts[] = {getString(R.string.share_wx), getString(R.string.share_wechat), getString(R.string.share_qq)};

        ShareDialog shareDialog = new ShareDialog(activity, drawables, texts, info);
        shareDialog.showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 个人信息
        if (requestCode == 1) {
            loadPersonInfo();
        }
    }

    /**
     * 显示个人信息（头像、昵称）
     */
    final void showPersonInfo() {
        // With the options above, an empty avatar URI shows the launcher icon.
        ImageLoader.getInstance().displayImage(person.getAvatar(), avatarView, avatarOptions);

        // A null name is replaced by a prompt. An empty name is shown as is.
        nameText.setText(person.getName() == null ? "请完善个人基本信息" : person.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starting at 0 means the first press always shows the toast, because the current time minus 0
     * exceeds 2000.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Example: a press at t=10000 shows the toast and records 10000. A press at 11500
            // differs by 1500, which is not over 2000, so the screen finishes. A press at 12500
            // instead would show the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }

            // Consumes the back key-down in both branches, so the default back handling never also
            // runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
