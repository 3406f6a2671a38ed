/*
 * Opens BodyTestActivity for a result with request code 1; MyCenterActivity reloads its data when
 * that activity returns result code 1.
 */
package com.wt.wutang.main.ui.mine;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.mine.mycenter.BodyTestActivity;

class MyCenterBodyTestClickListener implements View.OnClickListener {
    final MyCenterActivity activity;

    MyCenterBodyTestClickListener(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, BodyTestActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
