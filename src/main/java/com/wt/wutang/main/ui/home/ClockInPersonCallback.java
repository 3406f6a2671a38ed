/*
 * Fills the clock-in screen's user header from a fetched PersonEntity, showing the name and a
 * circular avatar. When the entity's reset flag is 0 it also opens the password update screen; a
 * failed request leaves the header as it is.
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.PersonEntity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.ui.home.login.UpdatePwdActivity;
import com.wt.wutang.main.utils.ImageLoader2;

class ClockInPersonCallback extends ResultCallback<PersonEntity> {

	final ClockInActivity clockInActivity;

	ClockInPersonCallback(ClockInActivity activity) {

		clockInActivity = activity;
	}

	@Override
	public void onFail(String fail) {
	}

	@Override
	public void onSuccess(PersonEntity entity) {

		// Concatenating with "" turns whatever getName returns into text, so a null name is shown
		// as the word null.
		clockInActivity.userNameText.setText("" + entity.getName());
		ImageLoader2.getDefault().loadImageCircle(clockInActivity, clockInActivity.userImage, entity.getAvatar(), R.drawable.defaul_home_image);
		if(entity.getIsReSettingPWD() == 0) {
			Intent intent = new Intent(clockInActivity, UpdatePwdActivity.class);
			intent.putExtra("flag", true);
			clockInActivity.startActivity(intent);
		}
	}
}
