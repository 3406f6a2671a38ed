/*
 * Answers the sign-in dialog that VideoActivity shows after its last clip. submit sends the punch
 * request with the activity's scheme id, day, sign item and schedule id, and PunchRequestCallback
 * handles the result. cancel just closes the screen.
 */
package com.wt.wutang.main.ui.video;

import com.wt.wutang.main.http.diet.PunchService;
import com.wt.wutang.main.widget.ConfirmDialog;

class PunchConfirmListener implements ConfirmDialog.Listener {

    final VideoActivity activity;

    PunchConfirmListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit() {
        new PunchService(activity.context).getNewPunch(activity.memberSchemeId, activity.day, activity.signItem, "", "", activity.itemScheduleId,
                new PunchRequestCallback(this));
    }

    @Override
    public void cancel() {
        activity.finish();
    }
}
