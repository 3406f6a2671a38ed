/*
 * Shows the signed-in user's profile and lets them edit it. onCreate binds the views and starts a
 * user-info fetch behind a loading indicator. Each PersonLoadedEvent delivered on the main thread
 * replaces the shared person field and redraws every row through the get...Text helpers, which
 * turn missing values into placeholder prompts. Row taps open dialogs, a date picker, an avatar
 * picker or other screens, and the listener classes they create get the person field and
 * updatePerson to work with. Avatar images come back through onActivityResult, are shown at once,
 * and are then uploaded.
 */
package com.sf.manager.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sf.manager.a.SelectableListAdapter;
import com.sf.manager.c.AvatarPicker;
import com.sf.manager.c.BaseActivity;
import com.sf.manager.custom.roundimg.RoundedImageView;
import com.sf.manager.d.ExitEvent;
import com.sf.manager.d.LogoutEvent2;
import com.sf.manager.d.PersonLoadedEvent;
import com.sf.manager.entity.SFPerson;
import com.sf.manager.ui.me.ModifyPhoneActivity;
import com.sf.manager.util.AlertDialogCompat;
import com.sf.manager.util.ImageFileUtil;
import com.sf.manager.util.PrefsUtil;
import com.sf.manager.util.e.BalanceApi;
import com.sf.manager.util.e.ProfileApi;
import com.sf.manager.util.f.BitmapUtil;
import com.wt.wutang.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PerInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds this activity, and is used as the Context and click listener throughout.
     */
    PerInfoActivity self;
/**
 * Latest profile, set by PersonLoadedEvent and read by the edit dialogs. It stays null until the
 * first event arrives, so every reader checks for null or catches the failure.
 */
SFPerson       person;
    private LinearLayout backButton;

    private RoundedImageView avatarView;

    private TextView       nameView;
    private TextView       sexView;
    private TextView       birthView;
    private TextView       heightView;
    private TextView       weightView;
    private TextView       mobileView;
    private RelativeLayout avatarLayout;
    private LinearLayout   nameRow;
    private LinearLayout   sexRow;
    private LinearLayout   birthRow;
    private LinearLayout   heightRow;
    private LinearLayout   weightRow;
    private LinearLayout   mobileRow;
    private LinearLayout   passwordRow;
    /**
     * Every avatar state (loading, failed, empty URI) shows the same default photo. RGB_565 drops
     * the alpha channel and uses two bytes per pixel instead of four, and results are cached in
     * memory and on disk.
     */
    DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.defaultphoto)
            .showImageOnFail(R.drawable.defaultphoto)
            .showImageForEmptyUri(R.drawable.defaultphoto)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, because findViewById returns null without it.
        setContentView(R.layout.activity_pinfo);
        self = this;
        initViews();
        initData();
        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(PersonLoadedEvent personLoadedEvent) {
        // Stores the new person before drawing, so later dialogs see the same data the screen
        // shows.
        self.person = personLoadedEvent.getPerson();
        showPerson(self.person);
    }

    /**
     * ExitEvent and LogoutEvent2 both close this screen, so it does not outlive the session.
     */
    public void onEventMainThread(ExitEvent exitEvent) {
        finish();
    }

    public void onEventMainThread(LogoutEvent2 logoutEvent) {
        finish();
    }

    private void initViews() {

        backButton = (LinearLayout) findViewById(R.id.ll_back);

        avatarView = (RoundedImageView) findViewById(R.id.riv_person_avatar);
        nameView = (TextView) findViewById(R.id.tv_person_name);
        sexView = (TextView) findViewById(R.id.tv_person_sex);
        birthView = (TextView) findViewById(R.id.tv_person_birth);
        heightView = (TextView) findViewById(R.id.tv_person_height);
        weightView = (TextView) findViewById(R.id.tv_person_weight);
        mobileView = (TextView) findViewById(R.id.tv_person_mobile);

        avatarLayout = (RelativeLayout) findViewById(R.id.rl_person_avatar);
        nameRow = (LinearLayout) findViewById(R.id.ll_person_name);
        sexRow = (LinearLayout) findViewById(R.id.ll_person_sex);
        birthRow = (LinearLayout) findViewById(R.id.ll_person_birth);
        heightRow = (LinearLayout) findViewById(R.id.ll_person_height);
        weightRow = (LinearLayout) findViewById(R.id.ll_person_weight);
        mobileRow = (LinearLayout) findViewById(R.id.ll_person_mobile);
        passwordRow = (LinearLayout) findViewById(R.id.ll_person_password);

        // Every row sends its taps to onClick, which tells them apart by view id.
        avatarLayout.setOnClickListener(self);
        nameRow.setOnClickListener(self);
        sexRow.setOnClickListener(self);
        birthRow.setOnClickListener(self);
        heightRow.setOnClickListener(self);
        weightRow.setOnClickListener(self);
        mobileRow.setOnClickListener(self);
        passwordRow.setOnClickListener(self);

        backButton.setOnClickListener(self);

    }

    private void initData() {
        // The loading indicator shown here stays up until something outside this method clears it.
        showLoading();
        // Fetch results go to the success and failure callback objects, which are given this
        // activity.
        new BalanceApi(self).fetchUserInfo(new PersonLoadSuccessCallback(this), new PersonLoadFailCallback(this));
    }

    private void showPerson(SFPerson sfPerson) {
        // A null URL from getAvatarUrl makes ImageLoader show the showImageForEmptyUri drawable.
        ImageLoader.getInstance().displayImage(getAvatarUrl(sfPerson), avatarView, avatarOptions);
        nameView.setText(getDisplayName(sfPerson));
        sexView.setText(getGenderText(sfPerson));
        birthView.setText(getBirthdayText(sfPerson));
        birthView.setText(getBirthdayText(sfPerson));
        heightView.setText(getHeightText(sfPerson));
        weightView.setText(getWeightText(sfPerson));
        mobileView.setText(getMobileText(sfPerson));

    }

    private String getDisplayName(SFPerson person) {
        String name;
        // Null and empty names both give the prompt text.
        if (person == null || person.getName() == null || person.getName().equals("")) {
            name = "快去设置名字";
        } else {
            name = person.getName();
        }
        return name;
    }

    private String getAvatarUrl(SFPerson person) {
        String avatar = null;
        // An empty avatar string is turned into null, so an empty URI is never passed on as a real
        // address.
        if (person != null && person.getAvatar() != null  && !person.getAvatar().equals("")) {
            avatar = person.getAvatar();
        }
        return avatar;
    }

    private String getGenderText(SFPerson person) {
        String gender;
        // 1 gives the male label. 0, null, a missing person and any other number all give the
        // female label, so the row always shows one of the two choices.
        if (person == null || person.getGender() == null ) {
            gender = "女";
        } else {
            switch (person.getGender()) {
                case 0:
                    gender = "女";
                    break;
                case 1:
                    gender = "男";
                    break;
                default:
                    gender = "女";
                    break;
            }
        }
        return gender;
    }

    private String getBirthdayText(SFPerson person) {
        String birthdayView;
        // The stored birthday is a 12-digit yyyyMMddHHmm string. For example "199005201230" parses
        // to 20 May 1990 and is shown as "1990年05月20日".
        if (person == null || person.getBirthday() == null || person.getBirthday().equals("")) {
            birthdayView = "快去设置生日";
        } else {
            // Starts empty so that a parse failure leaves it empty, and the finally block then
            // swaps in the prompt.
            birthdayView = "";
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
                Date birthdayDate = sdf.parse(person.getBirthday());
                sdf = new SimpleDateFormat("yyyy年MM月dd日");
                birthdayView = sdf.format(birthdayDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }finally {
                if(birthdayView.equals("")){
                    birthdayView =  "快去设置生日";
                }
                // returning here also swallows any other error thrown while formatting
                return birthdayView;
            }
        }
        return birthdayView;
    }

    private String getHeightText(SFPerson person) {
        String height;
        // A missing value gives a prompt. Otherwise the unit is appended, for example 170 becomes
        // "170cm".
        if (person == null || person.getHeight() == null ) {
            height = "快去设置身高";
        } else {
            height = person.getHeight() + "cm";
        }
        return height;
    }

    private String getWeightText(SFPerson person) {
        String weight;
        // Same pattern as height: a missing value gives a prompt, and 65 becomes "65kg".
        if (person == null || person.getWeight() == null ) {
            weight = "快去设置体重";
        } else {
            weight = person.getWeight() + "kg";
        }
        return weight;
    }

    private String getMobileText(SFPerson person) {
        String mobileView;
        if (person == null || person.getMobile() == null || person.getMobile().equals("")) {
            mobileView = "未设置电话";
        } else {
            mobileView = person.getMobile();
            // Keeps the first three and the last four of the eleven characters. For example
            // "13812345678" becomes "138****5678".
            mobileView = mobileView.substring(0, 3) + "****" + mobileView.substring(7, 11);
        }
        return mobileView;
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the NBS instrumentation agent before it is handled.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_person_avatar:
                new AvatarPicker(self).show();
                break;
            case R.id.ll_person_name:
                showNameDialog();
                break;
            case R.id.ll_person_sex:
                showGenderDialog();
                break;
            case R.id.ll_person_birth:
                showBirthdayPicker();
                break;
            case R.id.ll_person_height:
                showHeightDialog();
                break;
            case R.id.ll_person_weight:
                showWeightDialog();
                break;
            case R.id.ll_person_mobile:
                Intent intent = new Intent(self, ModifyPhoneActivity.class);
                // Passes the current person, which is still null if the profile has not loaded
                // yet.
                intent.putExtra("PERSON_INFO", person);
                startActivity(intent);
                break;
            case R.id.ll_person_password:
                startActivity(new Intent(self, UpdatePsdActivity.class));
                break;
        }
    }

    private void showBirthdayPicker() {
        int year;
        int month;
        int day;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
            // A null person, a null birthday or an unparseable string all throw here, and the
            // catch then opens the picker on today.
            Date birthday = sdf.parse(person.getBirthday());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(birthday);
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, and DatePickerDialog also expects a zero-based month.
            // For example "199005201230" gives year 1990, month 4, day 20.
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // The picked date goes to BirthdayPickedListener, which receives this activity.
        new DatePickerDialog(this, new BirthdayPickedListener(this), year, month, day).show();
    }

    private void showWeightDialog() {
        com.sf.manager.ui.me.InputDialog.InputDialogBuilder weightInputDialogBuilder = new com.sf.manager.ui.me.InputDialog.InputDialogBuilder();

        weightInputDialogBuilder.setTitle("请输入您的体重");
        // An empty string is used when no weight is stored, so the dialog opens blank instead of
        // showing "null".
        weightInputDialogBuilder.setText(person == null || person.getWeight() == null ? "" : String.valueOf(person.getWeight()));
        weightInputDialogBuilder.setHint("单位:kg");
        weightInputDialogBuilder.setListener(new WeightInputListener(this));

        com.sf.manager.ui.me.InputDialog weightInputDialog = weightInputDialogBuilder.build();

        // The height, weight and name dialogs all use the same fragment tag.
        weightInputDialog.show(getSupportFragmentManager(), "ChangePersonInfoFragment");
    }

    private void showHeightDialog() {
        com.sf.manager.ui.me.InputDialog.InputDialogBuilder heightInputDialogBuilder = new com.sf.manager.ui.me.InputDialog.InputDialogBuilder();

        heightInputDialogBuilder.setTitle("请输入您的身高");
        // An empty string is used when no height is stored, so the dialog opens blank.
        heightInputDialogBuilder.setText(person == null || person.getHeight() == null ? "" : String.valueOf(person.getHeight()));
        heightInputDialogBuilder.setHint("单位:cm");
        heightInputDialogBuilder.setListener(new HeightInputListener(this));

        com.sf.manager.ui.me.InputDialog heightInputDialog = heightInputDialogBuilder.build();

        heightInputDialog.show(getSupportFragmentManager(), "ChangePersonInfoFragment");
    }

    private void showNameDialog() {
        com.sf.manager.ui.me.InputDialog.InputDialogBuilder nameInputDialogBuilder = new com.sf.manager.ui.me.InputDialog.InputDialogBuilder();
        nameInputDialogBuilder.setTitle("请输入您的名字");
        // The current name is prefilled, and a missing person or name gives an empty field.
        nameInputDialogBuilder.setText(person == null || person.getName() == null ? "" : person.getName());
        nameInputDialogBuilder.setHint("请输入长度为1-18个字符作为您的名字");
        nameInputDialogBuilder.setListener(new NameInputListener(this));

        com.sf.manager.ui.me.InputDialog nameInputDialog = nameInputDialogBuilder.build();

        nameInputDialog.show(getSupportFragmentManager(), "ChangePersonInfoFragment");
    }

    private void showGenderDialog() {
        // List order sets the positions: 0 is the female label and 1 is the male label, the same
        // values getGenderText maps from.
        List<String> genders = new ArrayList<String>();
        genders.add("女");
        genders.add("男");
        View mView = View.inflate(self, R.layout.item_gender, null);
        AlertDialogCompat.AlertDialogCompatBuilder alertBuilder = new AlertDialogCompat.AlertDialogCompatBuilder(self);
        alertBuilder.setView(mView);
        ListView listView = (ListView) mView.findViewById(R.id.lv_gender);
        SelectableListAdapter<String> listAdapter = new SelectableListAdapter<String>(self, genders, R.drawable.select_selector);
        listView.setAdapter(listAdapter);
        // The preselection comes from the text on screen, not from person. Before the first load
        // the label holds its layout text and may match neither choice, leaving nothing selected.
        if ("女".equals(sexView.getText().toString())) {
            listAdapter.setSelectedPosition(0);
        } else if ("男".equals(sexView.getText().toString())) {
            listAdapter.setSelectedPosition(1);
        }
        AlertDialogCompat alertDialog = alertBuilder.create();
        // The listener gets the adapter and the dialog, so it can read the choice and dismiss the
        // dialog.
        listView.setOnItemClickListener(new GenderItemClickListener(this, listAdapter, alertDialog));
        alertDialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 65281: picture picked from the gallery, 65282: picture taken with the camera
        if (requestCode == 65281 && resultCode == Activity.RESULT_OK && null != data) {
            handleGalleryResult(data);
        } else if (requestCode == 65282 && resultCode == Activity.RESULT_OK && null != data) {
            handleCameraResult(data);
        }
        // super is called after the local handling, so the base class also sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleGalleryResult(Intent data) {
        String picPath;
        try {
            Uri originalUri = data.getData();
            // Only file: URIs carry a direct path, so the image is rotated by the degree
            // ImageFileUtil reports for it. Any other URI is looked up in MediaStore.
            if (originalUri.getScheme().equals("file")) {
                int degree = ImageFileUtil.getRotationDegree(originalUri.getPath());
                picPath = ImageFileUtil.rotateImage(originalUri.getPath(), degree);
            } else {
                String[] proj = {MediaStore.Images.Media.DATA};
                // managedQuery leaves the cursor's lifecycle to the activity. The explicit close
                // happens only on API levels below 14.
                Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
                int pathColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String path = cursor.getString(pathColumnIndex);
                if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                    cursor.close();
                }
                // A MediaStore image is compressed but not rotated, unlike the file: branch.
                picPath = ImageFileUtil.compressImage(path);
            }
            // The local preview is shown before the upload, so the avatar changes even while the
            // request is running.
            avatarView.setImageBitmap(BitmapUtil.loadBitmap(picPath));
            uploadAvatar(picPath);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("图片读取失败");
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void handleCameraResult(Intent data) {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // The 17-digit timestamp, down to milliseconds, gives each capture its own file name.
        String fileName = timeStampFormat.format(System.currentTimeMillis()) + ".jpg";
        Bitmap bm = (Bitmap) data.getExtras().get("data");
        String sdcardPath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(sdcardPath + "/myImage/");
        // mkdirs creates any missing parent folders. Its result is not checked, so a failure shows
        // up as the FileNotFoundException below.
        if (!file.exists() && !file.isDirectory()) {
            file.mkdirs();
        }
        String filePath = file.getPath() + "/" + fileName;
        Log.i("dev.tester", "camera file path:" + filePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            // Quality 100 writes the JPEG with the least compression.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            avatarView.setImageBitmap(BitmapUtil.loadBitmap(filePath));
            uploadAvatar(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void uploadAvatar(String picPath) {
        try {
            showLoading();
            // The user id is read from preferences under "id", with -1 when it is absent. The
            // picked path is handed to the success callback.
            new ProfileApi(self).requestUpload(
                    PrefsUtil.getInt(self, "id", -1),
                    new PersonUpdateSuccessCallbackAvatar(this, picPath),
                    new AvatarUploadFailCallback(this)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private so that code elsewhere in this package can call it. A null person shows a
     * failure toast and sends nothing.
     */
    final void updatePerson(SFPerson p) {
        if (p == null) {
            showToast("更新资料失败");
            return;
        }
        showLoading();
        // Sends gender, name, birthday, height and weight, with an empty string as the second
        // argument. The updated person p goes to the success callback.
        new BalanceApi(self).updateUserInfo(p.getGender(), "", p.getName(), p.getBirthday(), p.getHeight(), p.getWeight(), new PersonUpdateSuccessCallback(this, p), new PersonUpdateFailCallback(this));
    }

}
