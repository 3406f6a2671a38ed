/*
 * Feedback screen: the user types text and submits it, or taps an image to place a phone call.
 * onCreate sets the self reference before initViews, because the views register it as their click
 * listener. On submit, the text is checked for emptiness, then a loading indicator is shown and a
 * ContactRequest is sent with success and error callback objects built from this activity.
 */
package com.wt.wutang.main.ui.mine.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.api.me.ContactRequest;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.util.ExtrasHelper;

/**
 * 个人中心 - 反馈与建议
 */
public class ContactActivity extends BaseActivity implements OnClickListener {

    private EditText contentInput;
    private TextView submitButton;

    private LinearLayout backLayout;
    private ImageView contactImage;

    /**
     * Same object as this. It must be assigned before initViews, otherwise the listeners would be
     * registered as null and taps would do nothing.
     */
    private ContactActivity activity;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        activity = this;
        initViews();
    }

    private void initViews() {
        contentInput = (EditText) findViewById(R.id.et_content);

        submitButton = (TextView) findViewById(R.id.tv_submit);

        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        contactImage = (ImageView) findViewById(R.id.iv_contact_us);

        // All three views share this activity's onClick, which dispatches on the view id.
        backLayout.setOnClickListener(activity);
        contactImage.setOnClickListener(activity);
        submitButton.setOnClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        switch (v.getId()) {

            // 返回
            case R.id.ll_back:
                this.finish();
                break;

            // 电话联系
            case R.id.iv_contact_us:
                // ACTION_CALL places the call directly instead of opening the dialer. Android
                // requires the CALL_PHONE permission for this. The number comes from the
                // contract_us string resource.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + activity.getResources().getString(R.string.contract_us)));
                startActivity(intent);
                break;

            // 提交反馈
            case R.id.tv_submit:
                String personId = String.valueOf(ExtrasHelper.getInt(this, "id", -1));
                String content = contentInput.getText().toString();

                // The text is passed exactly as typed, with no trimming.
                submitContent(content);
                break;

            default:
                break;
        }
    }

    private void submitContent(String content) {

        // Only an exactly empty string is rejected. Whitespace-only input such as "  " passes
        // through to the request.
        if (content == null || content.equals("")) {
            showToast("内容不能为空");
            return;
        }

        // The loading indicator is shown before the request is sent.
        showLoading();
        ContactRequest contactRequest = new ContactRequest(activity);
        contactRequest.request(content, new SubmitSuccessCallback(this), new SubmitErrorCallback(this));
    }

}
