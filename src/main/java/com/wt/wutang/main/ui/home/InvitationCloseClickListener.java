/*
 * Closes the invitation screen on a tap by finishing InvitationActivity, with no other state
 * change.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class InvitationCloseClickListener implements View.OnClickListener {

	final InvitationActivity invitationActivity;

	InvitationCloseClickListener(InvitationActivity activity) {

		invitationActivity = activity;
	}

	@Override
	public void onClick(View view) {

		invitationActivity.finish();
	}
}
