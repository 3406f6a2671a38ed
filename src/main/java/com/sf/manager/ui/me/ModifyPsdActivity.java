package com.sf.manager.ui.me;

import android.os.Bundle;

import com.sf.manager.base.BaseActivity;
import com.wt.wutang.R;

/**
 * Shares the layout with ModifyPhoneActivity but binds no behaviour.
 */
public class ModifyPsdActivity extends BaseActivity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifypsd);
		initViews();
	}

	private void initViews() {
	}

}
