/*
 * Password-change screen: the user enters the current and the new password, and once both pass a
 * length check AccountApi.updatePassword receives them, old first. Text watchers on both fields
 * call updateSubmitState, which enables submit only while both hold text. changePassword shows the
 * loader before handing off to the success and failure callbacks. Eye icons switch each field
 * between masked and plain text, and the back link closes the screen.
 */
package com.sf.manager.ui;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.custom.MarqueeText;
import com.sf.manager.util.api.AccountApi;
import com.wt.wutang.R;

/**
 * 修改密码界面
 */
public class UpdatePsdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Self-reference set in onCreate before initViews; used as the AccountApi context and as the
     * submit button's listener.
     */
    UpdatePsdActivity activity;
    private MarqueeText titleView;
    EditText oldPsdEdit, newPsdEdit;
    private ImageView oldEyeIcon, newEyeIcon;
    private TextView submitButton;
    private AccountApi psdApi;
    /**
     * Per-field plain-text flags; false means masked, so the first tap on an eye shows the text.
     */
    private boolean oldPsdVisible, newPsdVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatepsd);
        activity = UpdatePsdActivity.this;
        initViews();
    }

    private void initViews() {
        psdApi = new AccountApi(activity);
        titleView = (MarqueeText) findViewById(R.id.title_center);
        oldPsdEdit = (EditText) findViewById(R.id.et_oldpsd);
        newPsdEdit = (EditText) findViewById(R.id.et_newpsd);
        oldEyeIcon = (ImageView) findViewById(R.id.img_oldeye);
        newEyeIcon = (ImageView) findViewById(R.id.img_neweye);
        submitButton = (TextView) findViewById(R.id.submit);
        titleView.setText("修改密码");
        // No listener at first, so submit ignores taps until updateSubmitState sees text in both
        // fields.
        submitButton.setOnClickListener(null);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_oldeye).setOnClickListener(this);
        findViewById(R.id.ll_neweye).setOnClickListener(this);
        oldPsdEdit.addTextChangedListener(new UpdateOldPsdWatcher(
                UpdatePsdActivity.this));
        newPsdEdit.addTextChangedListener(new UpdateNewPsdWatcher(
                UpdatePsdActivity.this));
    }

    /**
     * A null or empty value in either field dims the button to 0.6 alpha and detaches the
     * listener; with both filled it becomes opaque and clicks reach onClick. Example: old "a" with
     * new "b" arms the button, and submit then rejects the pair as too short.
     */
    final void updateSubmitState(CharSequence oldPsd, String newPsd) {
        if ((newPsd == null) || "".equals(newPsd)) {
            submitButton.setAlpha((float) 0.6);
            submitButton.setOnClickListener(null);
        } else {
            if ((oldPsd == null) || (oldPsd.length() <= 0)) {
                submitButton.setAlpha((float) 0.6);
                submitButton.setOnClickListener(null);
            } else {
                submitButton.setAlpha((float) 1.0);
                submitButton.setOnClickListener(activity);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            // The back link closes the screen with finish() and sends no request.
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_oldeye:
                toggleOldPsdVisibility();
                break;
            case R.id.ll_neweye:
                toggleNewPsdVisibility();
                break;
            case R.id.submit:
                submit();
                break;

            default:
                break;
        }
    }

    private void toggleNewPsdVisibility() {
        // The cursor goes to the trimmed length after the switch; for "pass1 " that is 5.
        String text = newPsdEdit.getText().toString().trim();
        // When the field is visible it is masked again with the closed eye; otherwise it is
        // revealed and the open eye is shown.
        if (newPsdVisible) {
            newEyeIcon.setBackgroundResource(R.drawable.eye_close);
            newPsdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPsdEdit.setSelection(text.length());
            newPsdVisible = false;
        } else {
            newEyeIcon.setBackgroundResource(R.drawable.eye_open);
            newPsdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPsdEdit.setSelection(text.length());
            newPsdVisible = true;
        }
    }

    /**
     * Mirrors toggleNewPsdVisibility for the old-password field and its own flag.
     */
    private void toggleOldPsdVisibility() {
        String text = oldPsdEdit.getText().toString().trim();
        if (oldPsdVisible) {
            oldEyeIcon.setBackgroundResource(R.drawable.eye_close);
            oldPsdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            oldPsdEdit.setSelection(text.length());
            oldPsdVisible = false;
        } else {
            oldEyeIcon.setBackgroundResource(R.drawable.eye_open);
            oldPsdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            oldPsdEdit.setSelection(text.length());
            oldPsdVisible = true;
        }
    }

    /**
     * Trims both entries, then rejects them in this order: empty old password, empty new password,
     * either one shorter than six characters. The two values need not match. Example: old "123456"
     * with new "12345" stops at the length check.
     */
    private void submit() {
        String oldPsd = oldPsdEdit.getText().toString().trim();
        String newPsd = newPsdEdit.getText().toString().trim();
        if ((oldPsd == null) || "".equals(oldPsd)) {
            showToast("请输入您的旧密码");
        } else {
            if ((newPsd == null) || "".equals(newPsd)) {
                showToast("请输入您的新密码");
            } else {
                if ((oldPsd.length() < 6) || (newPsd.length() < 6)) {
                    showToast("密码不能小于六位");
                } else {
                    changePassword(newPsd, oldPsd);
                }
            }

        }
    }

    /**
     * The parameters come in new-then-old order, but updatePassword takes the old password first;
     * keep that mapping if either signature changes.
     */
    private void changePassword(String newPsd, String oldPsd) {
        showLoading();
        // Both callbacks are built with this activity and handle the response.
        psdApi.updatePassword(oldPsd, newPsd, new UpdateSuccessCallback(activity),
                new UpdateFailCallback(activity));
    }
}
