/*
 * Screen that only supplies its layout resource to the base activity; initView is empty, so no
 * views are bound.
 */
package com.wt.wutang.main.ui.gym;

import android.os.Bundle;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;

public class GymDetailActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gymdetail;
    }
}
