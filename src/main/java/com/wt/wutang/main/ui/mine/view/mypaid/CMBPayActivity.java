/*
 * Shows the activity_cmb_pay layout when created and keeps a reference to itself in a field; no
 * other behaviour is defined in this class.
 */
package com.wt.wutang.main.ui.mine.view.mypaid;

import android.os.Bundle;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;

public class CMBPayActivity extends BaseActivity {
    private String payUrl = "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?PrePayEUserP";
    private CMBPayActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmb_pay);
        activity = this;
    }
}
