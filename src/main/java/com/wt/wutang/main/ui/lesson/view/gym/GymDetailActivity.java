/*
 * Shows a gym detail screen by inflating R.layout.activity_gymdetail when created, without binding
 * any data to it.
 */
package com.wt.wutang.main.ui.lesson.view.gym;

import android.os.Bundle;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;

public class GymDetailActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gymdetail);

    }


}
