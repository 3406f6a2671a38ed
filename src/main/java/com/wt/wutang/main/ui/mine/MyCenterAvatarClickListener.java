/*
 * Opens ProfileActivity with the current personEntity as the "personEntity" extra. It uses request
 * code 1, so a result of 1 makes MyCenterActivity reload its data.
 */
package com.wt.wutang.main.ui.mine;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.mine.mycenter.ProfileActivity;

class MyCenterAvatarClickListener implements View.OnClickListener {
    final MyCenterActivity activity;

    MyCenterAvatarClickListener(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, ProfileActivity.class);
        intent.putExtra("personEntity", activity.personEntity);
        activity.startActivityForResult(intent, 1);
    }
}
