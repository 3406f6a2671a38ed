/*
 * Password entry screen with two fields, each with an eye icon that switches it between masked and
 * plain text. initViews reads the uid, mobile and platform extras once, but only uid is sent.
 * updateSubmitState turns submit on (full opacity plus handler) or off (60% opacity, no handler).
 * On submit, both trimmed entries must be non-empty, identical and at least six characters long
 * before ChangePasswordRequest sends the request. The back arrow is hidden and the back key is
 * swallowed.
 */
package com.wt.wutang.main.ui.mine.view.setting;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.wt.wutang.R;
import com.wt.wutang.main.api.ChangePasswordRequest;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.MarqueeText;

public class SettingPsdActivity extends BaseActivity implements View.OnClickListener {

    public static String uidKey = "uid";
    public static String mobileKey = "mobile";
    public static String platformKey = "platform";
    /**
     * -1 marks a missing uid extra, matching the default used in initViews.
     */
    int uid = -1;

    String platform = "auther";
    SettingPsdActivity activity;
    private MarqueeText titleView;
    EditText oldPsdEdit;
    EditText newPsdEdit;
    private ImageView oldEyeView;
    private ImageView newEyeView;
    private TextView submitView;
    private ChangePasswordRequest requestHelper;
    private boolean oldPsdVisible;
    private boolean newPsdVisible;
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_settingpsd);
        activity = SettingPsdActivity.this;
        initViews();
    }

    private void initViews() {
        if (getIntent() != null) {
            uid = getIntent().getIntExtra(uidKey, -1);
            mobile = getIntent().getStringExtra(mobileKey);
            // getStringExtra returns null when the extra is absent, so the "auther" default
            // survives only when getIntent() returns null.
            platform = getIntent().getStringExtra(platformKey);
        }
        requestHelper = new ChangePasswordRequest(activity);
        titleView = (MarqueeText) findViewById(R.id.title_center);
        oldPsdEdit = (EditText) findViewById(R.id.et_oldpsd);
        newPsdEdit = (EditText) findViewById(R.id.et_newpsd);
        oldEyeView = (ImageView) findViewById(R.id.img_oldeye);
        newEyeView = (ImageView) findViewById(R.id.img_neweye);
        submitView = (TextView) findViewById(R.id.submit);
        titleView.setText("设置密码");
        // Submit starts disabled; within this class only updateSubmitState attaches its handler.
        submitView.setOnClickListener(null);
        findViewById(R.id.ll_back).setVisibility(View.GONE);
        findViewById(R.id.ll_oldeye).setOnClickListener(activity);
        findViewById(R.id.ll_neweye).setOnClickListener(activity);
        oldPsdEdit.addTextChangedListener(new OldPsdTextWatcher(activity));
        newPsdEdit.addTextChangedListener(new NewPsdTextWatcher(activity));
    }

    /**
     * Examples: new "" gives 0.6 opacity and no handler whatever old holds; new "abc" with old ""
     * also disables; new "abc" with old "x" enables. A null new value is treated like an empty
     * one.
     */
    final void updateSubmitState(CharSequence old, String newPsd) {
        if (newPsd == null || "".equals(newPsd)) {
            submitView.setAlpha(0.6F);
            submitView.setOnClickListener(null);
        } else if (old != null && old.length() > 0) {
            submitView.setAlpha(1.0F);
            submitView.setOnClickListener(activity);
        } else {
            submitView.setAlpha(0.6F);
            submitView.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()){
            case R.id.ll_oldeye:
                toggleOldPsdVisibility();
                break;
            case R.id.ll_neweye:
                toggleNewPsdVisibility();
                break;
            case R.id.submit:
                submit();
                break;
            default:break;
        }
    }

    /**
     * Swaps the eye icon and the transformation method and flips newPsdVisible;
     * HideReturnsTransformationMethod shows the text unmasked. The cursor is then put at the
     * trimmed length, which is the end unless the text has trailing spaces.
     */
    private void toggleNewPsdVisibility() {
        String newPsd = newPsdEdit.getText().toString().trim();
        if (newPsdVisible) {
            newEyeView.setBackgroundResource(R.drawable.eye_close);
            newPsdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPsdEdit.setSelection(newPsd.length());
            newPsdVisible = false;
        } else {
            newEyeView.setBackgroundResource(R.drawable.eye_open);
            newPsdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPsdEdit.setSelection(newPsd.length());
            newPsdVisible = true;
        }
    }

    /**
     * Same toggle applied to the first field, with its own flag and icon.
     */
    private void toggleOldPsdVisibility() {
        String oldPsd = oldPsdEdit.getText().toString().trim();
        if (oldPsdVisible) {
            oldEyeView.setBackgroundResource(R.drawable.eye_close);
            oldPsdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            oldPsdEdit.setSelection(oldPsd.length());
            oldPsdVisible = false;
        } else {
            oldEyeView.setBackgroundResource(R.drawable.eye_open);
            oldPsdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            oldPsdEdit.setSelection(oldPsd.length());
            oldPsdVisible = true;
        }
    }

    /**
     * Checks run in order and only the first failure shows a toast: "abc123" vs "abc124" fails
     * equality, while "abc" vs "abc" passes it and fails the six-character minimum. The two fields
     * act as entry and confirmation despite their old/new names.
     */
    private void submit() {
        String oldPsd = oldPsdEdit.getText().toString().trim();
        String newPsd = newPsdEdit.getText().toString().trim();
        if (oldPsd == null || "".equals(oldPsd))
            showToast("请输入您的密码");
        else if (newPsd == null || "".equals(newPsd))
            showToast("请输入您的密码");
        else if (!oldPsd.equals(newPsd))
            showToast("两次输入的密码不同");
        else if (oldPsd.length() < 6 || newPsd.length() < 6)
            showToast("密码不能小于六位");
        else
            doChangePassword(newPsd, oldPsd);
    }

    /**
     * Shows the loading indicator, then sends only uid and the new password; success and error go
     * to callback objects bound to this activity.
     */
    private void doChangePassword(String newPsd, String oldPsd) {
        showLoading();
        requestHelper.send(
                uid,
                newPsd,
                new ChangePasswordSuccessCallback(activity),
                new ChangePasswordErrorCallback(activity));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the first back press (repeat count 0), so it neither finishes the activity nor
        // reaches the superclass; other keys and repeats fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
