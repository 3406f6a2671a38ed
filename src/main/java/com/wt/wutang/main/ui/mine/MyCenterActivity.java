/*
 * Runs the signed-in user's "mine" screen: profile name and avatar, three statistic counters, and
 * entry rows for plan, sugar box, settings, sharing, rating, body test and update. initView binds
 * the views, attaches one small listener class per row, and calls loadData. loadData fires three
 * independent requests whose callbacks write back into package-visible fields such as
 * personEntity, dayText, kcalText and countText. loadData runs again when a child opened with
 * request code 1 returns result 1, and when a ScheduleEntity reaches Refresh. onResume closes the
 * screen when no login token is present.
 */
package com.wt.wutang.main.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.app.GlobalApplication;
import com.wt.wutang.main.entity.PersonEntity;
import com.wt.wutang.main.entity.ScheduleEntity;
import com.wt.wutang.main.entity.ShareEntity;
import com.wt.wutang.main.entity.UpdateService;
import com.wt.wutang.main.http.diagnose.StatisticsClient;
import com.wt.wutang.main.http.message.ProfileApi;
import com.wt.wutang.main.http.update.UpdateStatusClient;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.utils.DensityUtils;
import com.wt.wutang.main.utils.ImageLoader2;
import com.wt.wutang.main.widget.ShareDialog;
import com.wt.wutang.main.widget.roundimg.RoundedImageView;
import com.wt.wutang.qingniu.storage.PersonPrefs;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的界面
 *
 */
public class MyCenterActivity extends BaseActivity {
    private TextView nameView;
    private FrameLayout infoLayout;
    private RelativeLayout loginLayout;
    private RoundedImageView avatarView;
    /**
     * Read by MyCenterUpdateClickListener and passed to UpdateActivity as the "updateService"
     * extra.
     */
    UpdateService updateService;
    private TextView updateView;
    /**
     * Holds the latest profile from MyCenterPersonCallback; refreshPersonInfo and the avatar
     * listener read it.
     */
    PersonEntity personEntity;
    TextView dayText;
    TextView kcalText;
    TextView countText;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press always shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("我的");
        titleBar.setLeftVisibility(false);
        initViews();
        setClickListeners();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_center;
    }

    @Subscribe
    public void Refresh(ScheduleEntity entity) {
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The login check runs on every resume, so the screen closes whenever it returns to the
        // front without a token. When logged in, the login prompt is hidden and the info block is
        // shown.
        if (!AppUtils.isLoginbyToken(context)) {
            finish();
        } else {
            loginLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initViews() {
        context = this;
        nameView = (TextView) findViewById(R.id.tv_name);
        dayText = (TextView) findViewById(R.id.tv_day);
        countText = (TextView) findViewById(R.id.tv_count);
        kcalText = (TextView) findViewById(R.id.tv_kcal);
        infoLayout = (FrameLayout) findViewById(R.id.fl_infos);
        loginLayout = (RelativeLayout) findViewById(R.id.ll_login);
        avatarView = (RoundedImageView) findViewById(R.id.riv_person_avatar);
        updateView = (TextView) findViewById(R.id.tv_update);
    }

    private void loadData() {
        // The three requests are independent; each callback updates its own part of the screen in
        // whatever order the responses arrive.
        new ProfileApi(context).getNewPerson(new MyCenterPersonCallback(this));
        new StatisticsClient(context).getNewData(new MyCenterStatisticsCallback(this));
        new UpdateStatusClient(context).getData(new MyCenterServiceCallback(this));
    }

    /**
     * Returns textWhole with the part before the first occurrence of textSpecial at 16sp and the
     * rest at 10sp. For "12 天" and "天", firstIndex is 3 and lastIndex is 4, so "12 " is large and
     * "天" is small. If textSpecial is absent, firstIndex becomes the length and the whole text is
     * large.
     */
    public Spannable replaceText(String textWhole, String textSpecial) {
        int firstIndex = textWhole.indexOf(textSpecial);
        int lastIndex = textWhole.length();
        if (firstIndex < 0) firstIndex = lastIndex;
        Spannable word = new SpannableStringBuilder(textWhole);
        int bigSize = DensityUtils.sp2px(16);
        int smallSize = DensityUtils.sp2px(10);
        word.setSpan(new AbsoluteSizeSpan(bigSize), 0, firstIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        word.setSpan(new AbsoluteSizeSpan(smallSize), firstIndex, lastIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return word;
    }

    private void setClickListeners() {
        findViewById(R.id.rl_comment).setOnClickListener(new MyCenterRateClickListener(this));
        findViewById(R.id.ll_plan).setOnClickListener(new MyCenterPlanClickListener(this));
        findViewById(R.id.ll_sugar_box).setOnClickListener(new MyCenterSugarBoxClickListener(this));
        findViewById(R.id.ll_setting).setOnClickListener(new MyCenterSettingClickListener(this));
        findViewById(R.id.tv_login).setOnClickListener(new MyCenterLoginClickListener(this));
        findViewById(R.id.tv_register).setOnClickListener(new MyCenterRegisterClickListener(this));
        findViewById(R.id.riv_person_avatar).setOnClickListener(new MyCenterAvatarClickListener(this));
        findViewById(R.id.ll_invite).setOnClickListener(new MyCenterShareClickListener(this));
        findViewById(R.id.tv_body_test).setOnClickListener(new MyCenterBodyTestClickListener(this));
        findViewById(R.id.tv_update).setOnClickListener(new MyCenterUpdateClickListener(this));
    }

    final void showShareDialog() {
        ShareEntity mShareModel = new ShareEntity();
        mShareModel.setTitle("无糖");
        mShareModel.setDescription("无糖健身APP");
        mShareModel.setUrl("http://url.cn/27XJi8e");
        // The icon and title arrays are parallel: indexes 0, 1 and 2 pair each icon with its title
        // in ShareDialog.
        int[] imageResIds = {R.drawable.fenxiang_wechat, R.drawable.fenxiang_friends, R.drawable.fenxiang_qq};
        String[] titles = {getString(R.string.share_wx),
                getString(R.string.share_wechat),
                getString(R.string.share_qq),};
        ShareDialog dialog = new ShareDialog(context, imageResIds, titles, mShareModel);
        dialog.showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is used by the avatar, body test, login and register listeners; a child
        // that sets result 1 triggers a full reload.
        if (requestCode == 1 && resultCode == 1) {
            // 刷新信息页
            loadData();
        }
    }

    final void refreshPersonInfo() {
        // Reads personEntity, so it runs only after that field is set. A null name shows a prompt
        // to complete the profile, and the entity is also saved to PersonPrefs.
        ImageLoader2.getDefault().loadImageCircle(this, avatarView, personEntity.getAvatar(), R.drawable.logoicon);
        nameView.setText(personEntity.getName() == null ? "请完善个人基本信息" : personEntity.getName());
        PersonPrefs.saveData(context, personEntity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: the first press at t=10000 is more than 2000 ms after 0, so it shows the
            // toast and records 10000. A second press at 11500 is 1500 ms later and exits through
            // GlobalApplication.exit and then System.exit(0).
            if ((System.currentTimeMillis() - this.lastBackPressTime) > 2000L) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                GlobalApplication.getInstance().exit();
                System.exit(0);
            }
        } else {
            // Keys other than a back key-down get the default handling; a back key-down is always
            // consumed here.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
