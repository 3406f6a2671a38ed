/*
 * Shows the activity_modifypsd layout on the wutang BaseActivity and sets up nothing; initViews is
 * empty.
 */
package com.sf.manager.ui.me;

import android.os.Bundle;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;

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
