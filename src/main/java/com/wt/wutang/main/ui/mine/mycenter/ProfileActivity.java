/*
 * Profile screen for the avatar, name and birthday. It takes a PersonEntity from the intent when
 * one is present and otherwise fetches it from the server; a person from the intent is shown and
 * cached in PersonPrefs. Tapping a row opens the image picker, the name dialog or the birthday
 * picker. A picked avatar is shown at once, posted on EventBus and uploaded after an upload token
 * is requested. Network results arrive through callback objects that call back into this
 * activity's package-visible methods such as uploadToQiniu, updatePerson and fetchPerson.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qiniu.android.storage.UploadManager;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.PersonEntity;
import com.wt.wutang.main.entity.TokenEntity;
import com.wt.wutang.main.http.UploadTokenClient;
import com.wt.wutang.main.http.message.PersonClient;
import com.wt.wutang.main.http.message.ProfileApi;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.ImageLoader2;
import com.wt.wutang.main.widget.album.PickOrTakeImageActivity;
import com.wt.wutang.main.widget.iospic.TimePickerView;
import com.wt.wutang.qingniu.storage.PersonPrefs;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 当前用户对象
     */
    PersonEntity person;
    /**
     * 头像控件
     */
    ImageView avatarView;

    /**
     * 生日控件
     */
    TextView birthdayView;

    /**
     * 名字控件
     */
    TextView nameView;

    private RelativeLayout avatarLayout;
    private LinearLayout birthdayLayout;
    private LinearLayout nameLayout;

    ArrayList<String> pickedPaths;
    String avatarPath;

    private TimePickerView timePicker;

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("个人资料");
        titleBar.setLeftOnClickListener(new FinishClickListener(this));
        // readIntent runs before initViews because the birthday picker is seeded from person.
        // loadProfile runs last because it fills the views.
        readIntent();
        initViews();
        bindListeners();
        loadProfile();
        // The dialog's listener is not restored with it, so a dialog recreated under the tag used
        // in showNameDialog gets a fresh NameSubmitListener here.
        ChangePersonInfoFragment nameDialog = (ChangePersonInfoFragment) getSupportFragmentManager().findFragmentByTag("ChangePersonInfoFragment");
        if (nameDialog != null) {
            nameDialog.submitListener = new NameSubmitListener(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    private void bindListeners() {
        birthdayLayout.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);

        timePicker.setOnTimeSelectListener(new BirthdayPickListener(this));
    }

    /**
     * Formats the date as a four-digit year, two-digit month and two-digit day separated by
     * slashes. A new formatter is created on each call.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, keyed by the activity's local class name.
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
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.riv_person_avatar);
        avatarLayout = (RelativeLayout) findViewById(R.id.rl_person_avatar);
        birthdayLayout = (LinearLayout) findViewById(R.id.ll_person_birthday);
        birthdayView = (TextView) findViewById(R.id.tv_person_birthday);
        nameView = (TextView) findViewById(R.id.tv_person_name);
        nameLayout = (LinearLayout) findViewById(R.id.ll_person_name);

        //时间选择器
        timePicker = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // With current year Y, the picker allows years Y-100 through Y.
        timePicker.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        if (person != null) {
            // Only a person from the intent seeds the picker; a fetched person arrives after this
            // point.
            timePicker.setTime(person.getBirthday());
        }
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent.getSerializableExtra("personEntity") != null) {
            person = (PersonEntity) intent.getSerializableExtra("personEntity");
        }
    }

    private void loadProfile() {
        // A missing person triggers a fetch with showToast false.
        if (person == null) {
            // 联网获取个人资料
            fetchPerson(false);
        } else {
            // 加载本地个人资料
            if (!TextUtils.isEmpty(person.getAvatar())) {
                ImageLoader2.getDefault().loadImageCircle(this, avatarView, person.getAvatar(), R.drawable.logoicon);
            }
            nameView.setText(person.getName());
            showBirthday(person);
            // Caches the person from the intent locally.
            PersonPrefs.saveData(context, person);
        }
    }

    void showBirthday(PersonEntity person) {
        if (person.getBirthday() != null) {
            // Appending an empty string turns the birthday value into its string form.
            birthdayView.setText(person.getBirthday() + "");
        } else {
            birthdayView.setText("未设置");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_person_avatar:
                Intent intent = new Intent(this, PickOrTakeImageActivity.class);
                // Asks the picker for one image. Request code 102 is matched in onActivityResult.
                intent.putExtra("extra_nums", 1);
                startActivityForResult(intent, 102);
                break;
            case R.id.ll_person_name:
                showNameDialog();
                break;
            case R.id.ll_person_birthday:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    private void showDatePicker() {
        timePicker.show();
    }

    private void showNameDialog() {
        // Opens the dialog prefilled with the current name, or with an empty string so the title
        // and hint still appear.
        new ChangePersonInfoFragment.Builder()
                .setTitle("请输入您的名字")
                .setContent(person != null && person.getName() != null ? person.getName() : "")
                .setAdd("请输入长度为1-18个字符作为您的名字")
                .setSubmitListener(new NameSubmitListener(this))
                .create()
                .show(getSupportFragmentManager(), "ChangePersonInfoFragment");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            pickedPaths = (ArrayList<String>) data.getSerializableExtra("data");
            // Only the first picked path is used, since one image was requested.
            avatarPath = pickedPaths.get(0);
            EventBus.getDefault().post(avatarPath);
            // The local file is shown before the upload, so the new avatar is visible while the
            // upload runs.
            ImageLoader2.getDefault().loadImageCircleSDCard(this, avatarView, avatarPath);
            uploadAvatar(avatarPath);
        }
    }

    /**
     * 获取七牛token 成功后上传头像到七牛
     */
    private void uploadAvatar(final String path) {
        try {
            // The progress dialog is shown before the token request, and the callbacks handle the
            // response. An exception here is only printed.
            showDialog();
            UploadTokenClient client = new UploadTokenClient(context);
            client.uptoken(
                    new UploadTokenCallback(this, path),
                    new ProfileFailCallback(this)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void uploadToQiniu(final TokenEntity tokenEntity, final String path) {
        UploadManager uploadManager = new UploadManager();
        // Qiniu's UploadManager sends the file with the token from tokenEntity, a null key and
        // null options. AvatarUploadHandler receives the outcome along with the same token entity.
        uploadManager.put(path, null, tokenEntity.getToken(), new AvatarUploadHandler(this, tokenEntity), null);
    }

    void updatePerson(PersonEntity personEntity, boolean showToast) {
        // Result code 1 is set on every call, even when personEntity is null, so the caller
        // receives it whatever happens next.
        setResult(1, getIntent());
        if (personEntity == null) {
            showToast("更新资料失败");
        } else {
            showDialog();
            PersonClient client = new PersonClient(context);
            client.updatePerson(
                    personEntity,
                    new UpdateSuccessCallback(this, showToast),
                    new LoginExpiredCallback(this)
            );
        }
    }

    void fetchPerson(final boolean showToast) {
        ProfileApi api = new ProfileApi(context);
        // showToast is forwarded to the callback that receives the fetched person.
        api.getNewPerson(new PersonInfoCallback(this, showToast));
    }

}
