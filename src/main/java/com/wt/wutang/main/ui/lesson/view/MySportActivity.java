/*
 * Shows a CoachLessonFragment without its header and makes the back key exit only on a second
 * press within two seconds.
 */
package com.wt.wutang.main.ui.lesson.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.event.ExitEvent;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.ui.lesson.view.coachlesson.CoachLessonFragment;

/**
 * 我的运动
 * 
 */
public class MySportActivity extends BaseActivity {
	private long lastBackPressTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mysport);
		
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(android.R.id.content, new CoachLessonFragment.Builder().setShowHeader(false).build());
		ft.commit();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// lastBackPressTime starts at 0, so the first press always shows the toast. For
			// example, presses at t and t+1500 ms exit, while a second press at t+2500 ms shows
			// the toast again and restarts the window.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2 * 1000) {
				Toast.makeText(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", Toast.LENGTH_LONG).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				de.greenrobot.a.c_2.a().c(new ExitEvent());
			}
			// Returning true consumes the key, so the default back handling never finishes the
			// activity on the first press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
