/*
 * Feedback screen where the user types a message and submits it. Tapping submit reads the text
 * field and, if it is not empty, shows a progress dialog and posts the text through SuggestClient.
 * ContactSuccessCallback and ContactFailCallback both close that dialog, and the success path also
 * finishes the screen. The title bar's back button and the submit button share this activity's
 * click handler.
 */
package com.wt.wutang.main.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.http.message.SuggestClient;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.SpUtils;

/**
 * 意见反馈
 */

public class ContactActivity extends BaseActivity implements View.OnClickListener {
    private EditText contentEdit;
    private TextView submitView;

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
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("意见反馈");
        titleBar.setLeftOnClickListener(this);
        initViews();
    }

    private void initViews() {
        contentEdit = (EditText) findViewById(R.id.et_content);
        submitView = (TextView) findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_LL:
                finish();
                break;
            case R.id.tv_submit:
                String id = String.valueOf(SpUtils.getIntValue(ContactActivity.this, "id", -1));
                String content = contentEdit.getText().toString();
                submitSuggest(content);
                break;
            default:
                break;
        }
    }

    private void submitSuggest(String content) {
        // Only the empty string is rejected; text made of spaces alone passes this check and is
        // sent.
        if (content == null || content.equals("")) {
            showToast("内容不能为空");
        } else {
            // The dialog opened here stays up until one of the two callbacks calls closeDialog.
            showDialog();
            new SuggestClient(context).postSuggest(content, new ContactSuccessCallback(this), new ContactFailCallback(this));
        }

    }

}
