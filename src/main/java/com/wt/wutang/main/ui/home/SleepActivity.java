/*
 * Reads the punch parameters from the launching Intent into package-visible fields and creates a
 * PunchService. SleepPunchClickListener, attached to the sleep button, can then use them when the
 * button is tapped.
 */
package com.wt.wutang.main.ui.home;

import android.os.Bundle;
import android.widget.Button;

import com.wt.wutang.R;
import com.wt.wutang.main.http.diet.PunchService;
import com.wt.wutang.main.ui.base.BaseActivity;

public class SleepActivity extends BaseActivity {

	private Button sleepButton;
	String memberSchemeId,day,signItem,itemScheduleId;
	PunchService sleepApi;
	
	@Override
	public void initView(Bundle savedInstanceState) {
		sleepButton = (Button) findView(R.id.sleepBt);
		
		// Each extra is null if the launching Intent did not supply it; no default is applied.
		memberSchemeId = getIntent().getStringExtra("memberSchemeId");
		day = getIntent().getStringExtra("day");
		signItem = getIntent().getStringExtra("signItem");
		itemScheduleId = getIntent().getStringExtra("itemScheduleId");
		
		sleepApi = new PunchService(context);
		
		sleepButton.setOnClickListener(new SleepPunchClickListener(this));

    }

    @Override
	protected int getLayoutId() {
		return R.layout.activity_sleep;
	}
}
