/*
 * Password-setting screen: it reads a user id and mobile number from its launch intent, requires
 * the same password in both fields, and sends it through AccountApi.setPassword. Text watchers on
 * the two fields drive updateSubmitState, which arms the submit button only when both hold text.
 * submit then validates the input before changePassword shows the loader and hands off to the
 * success and failure callbacks. The back link is hidden and the first back key press is consumed,
 * so neither can dismiss the screen.
 */
package com.sf.manager.ui;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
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
 * 设置密码
 */
public class SettingPsdActivity extends BaseActivity implements View.OnClickListener {
    SettingPsdActivity activity;
    /**
     * Intent extra keys read in initViews for the user id and the mobile number.
     */
    public static String extraUid = "uid";
    public static String extraMobile = "mobile";
    private MarqueeText titleView;
    EditText oldPsdEdit, newPsdEdit;
    private ImageView oldEyeIcon, newEyeIcon;
    private TextView submitButton;
    private AccountApi psdApi;
    /**
     * Stays -1 when the intent carries no uid extra, and is sent as it is to setPassword.
     */
    int userId = -1;
    String mobileNumber;
    /**
     * Track whether each field currently shows plain text; both start false, so the first tap on
     * an eye reveals the text.
     */
    private boolean oldPsdVisible, newPsdVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_settingpsd);
        // Set before initViews runs, because the API, the watchers and the submit listener are all
        // built with this reference.
        activity = SettingPsdActivity.this;
        initViews();
    }

    private void initViews() {
        if (getIntent() != null) {
            userId = getIntent().getIntExtra(extraUid, -1);
            mobileNumber = getIntent().getStringExtra(extraMobile);
        }
        psdApi = new AccountApi(activity);
        titleView = (MarqueeText) findViewById(R.id.title_center);
        oldPsdEdit = (EditText) findViewById(R.id.et_oldpsd);
        newPsdEdit = (EditText) findViewById(R.id.et_newpsd);
        oldEyeIcon = (ImageView) findViewById(R.id.img_oldeye);
        newEyeIcon = (ImageView) findViewById(R.id.img_neweye);
        submitButton = (TextView) findViewById(R.id.submit);
        titleView.setText("设置密码");
        // Submit starts with no listener, so taps do nothing until updateSubmitState arms it.
        submitButton.setOnClickListener(null);
        // Together with onKeyDown, hiding the back link leaves no back route out of this screen.
        findViewById(R.id.ll_back).setVisibility(View.GONE);
        findViewById(R.id.ll_oldeye).setOnClickListener(this);
        findViewById(R.id.ll_neweye).setOnClickListener(this);
        oldPsdEdit.addTextChangedListener(new SettingOldPsdWatcher(SettingPsdActivity.this));
        newPsdEdit.addTextChangedListener(new SettingNewPsdWatcher(SettingPsdActivity.this));
    }

    /**
     * Dims the button to 0.6 alpha and removes its listener unless both values are non-empty; when
     * both are present it becomes fully opaque and clicks route to this activity's onClick.
     * Example: old "abc" with new "" leaves it dimmed and inert.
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
        // The trimmed length puts the cursor at the end after the transformation is swapped; for
        // "abc " the cursor lands at 3.
        String text = newPsdEdit.getText().toString().trim();
        if (newPsdVisible) {
            // Visible going to masked: PasswordTransformationMethod hides the characters, while
            // HideReturnsTransformationMethod in the other branch shows them.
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
     * Same toggle as for the new-password field, driven by oldPsdVisible and the old eye icon.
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
     * Checks run in order and stop at the first failure: both fields non-empty, equal to each
     * other, then at least six characters; only then is changePassword called. Text is trimmed
     * first, so "  abc123  " counts as six characters.
     */
    private void submit() {
        String oldPsd = oldPsdEdit.getText().toString().trim();
        String newPsd = newPsdEdit.getText().toString().trim();
        if ((oldPsd == null) || "".equals(oldPsd)) {
            showToast("请输入您的密码");
        } else {
            if ((newPsd == null) || "".equals(newPsd)) {
                showToast("请输入您的密码");
            } else {
                // The two entries must match exactly, so on this screen the second field confirms
                // the first.
                if (!oldPsd.equals(newPsd)) {
                    showToast("两次输入的密码不同");
                } else {
                    // Both strings are equal by this point, so in effect this requires six or more
                    // characters.
                    if ((oldPsd.length() < 6) || (newPsd.length() < 6)) {
                        showToast("密码不能小于六位");
                    } else {
                        changePassword(newPsd, oldPsd);
                    }
                }
            }

        }
    }

    /**
     * Shows the loader before the request; both callbacks are built with this activity and take
     * over once the request answers.
     */
    private void changePassword(String newPsd, String oldPsd) {
        showLoading();
        psdApi.setPassword(Integer.valueOf(userId), newPsd, new SettingSuccessCallback(
                activity), new SettingFailCallback(activity));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the first back press (repeat count 0) by returning true; held-key repeats and
        // other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
