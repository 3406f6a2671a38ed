package com.wt.wutang.main.ui.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MyCenterRateClickListener implements View.OnClickListener {
    final MyCenterActivity activity;

    MyCenterRateClickListener(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the store page open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app handles the link, startActivity throws ActivityNotFoundException; catching
        // it means the tap simply does nothing.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can open market links.
        }
    }
}
