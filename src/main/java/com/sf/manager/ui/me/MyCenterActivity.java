/*
 * Hosts MyCenterFragment in the content area and reloads the user's data on every resume and on
 * every EventBus event it subscribes to. loadData hands the fragment a null person when nobody is
 * logged in. Otherwise it shows loading and calls BalanceApi.loadPerson with callback objects
 * given this activity. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy. Pressing back twice within two seconds ends the process.
 */
package com.sf.manager.ui.me;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.sf.manager.base.BaseActivity;
import com.sf.manager.entity.SFPerson;
import com.sf.manager.event.BeansUpdateEvent;
import com.sf.manager.event.FinishEvent;
import com.sf.manager.event.LogoutEvent;
import com.sf.manager.event.PasswordChangedEvent;
import com.sf.manager.event.PersonLoadedEvent;
import com.sf.manager.event.RefreshEvent;
import com.sf.manager.util.LoginUtil;
import com.sf.manager.util.api.BalanceApi;
import com.wt.wutang.R;

import de.greenrobot.event.EventBus;

public class MyCenterActivity extends BaseActivity {

	
	public static final String TAG = MyCenterActivity.class.getSimpleName() + "_tag";
	MyCenterActivity activity;
	/**
	 * Passed to the fragment builder when the fragment is first created.
	 */
	SFPerson person;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		EventBus.getDefault().register(activity);
		setContentView(R.layout.activity_my_center);
		initFragment();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}

	private void initFragment() {
		// Reuses a fragment already attached under this tag, for example after the activity is
		// recreated, so a second copy is not added.
		centerFragment = (MyCenterFragment) getSupportFragmentManager().findFragmentByTag("MyCenterFragment");
		if (centerFragment == null) {
			centerFragment = new MyCenterFragment.MyCenterFragmentBuilder().setPerson(person).build();
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, centerFragment, "MyCenterFragment").commit();
		} else {
			getSupportFragmentManager().beginTransaction().show(centerFragment).commit();
		}
		
	}
	private void loadData() {
		Log.d(TAG, "getData");
		// A logged-out user still reaches the fragment, which receives a null person.
		if (!LoginUtil.isLoggedIn(activity)) {
			showPerson((SFPerson)null);
			return;
		}
		showLoading();
		BalanceApi ba = new BalanceApi(activity);
		ba.loadPerson(new PersonLoadSuccessCallback(this),new PersonLoadFailureCallback(this));
	}

	private MyCenterFragment centerFragment;
	
	private void showPerson(SFPerson p) {
		// Calls before initFragment has run are ignored.
		if (null != centerFragment) {
			centerFragment.setPerson(p);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(activity);
	}

	/**
	 * Each handler runs on the main thread through greenrobot EventBus's onEventMainThread naming,
	 * and simply reloads the data.
	 */
	public void onEventMainThread(PersonLoadedEvent event) {
		loadData();
	}
	
	public void onEventMainThread(PasswordChangedEvent event) {
		loadData();
	}
	public void onEventMainThread(BeansUpdateEvent event) {
		loadData();
	}
	public void onEventMainThread(FinishEvent event) {
		loadData();
	}
	public void onEventMainThread(LogoutEvent event) {
		loadData();
	}
	public void onEventMainThread(RefreshEvent event) {
		loadData();
	}
	private long exitTime = 0;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed; every other key goes to the superclass.
		boolean handled = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// The first press shows the toast and records the time. A second press within 2000 ms
			// finishes the activity and ends the process with System.exit(0). A later press shows
			// the toast again.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
