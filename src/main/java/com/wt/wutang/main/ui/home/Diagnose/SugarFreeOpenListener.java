/*
 * Click handler for the overview's commit button that opens the sugar-free screen and then
 * finishes the overview, so pressing back from the new screen does not return to it.
 */
package com.wt.wutang.main.ui.home.Diagnose;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.home.SugarFreeActivity;

class SugarFreeOpenListener implements View.OnClickListener {
    final DGOverviewActivity activity;

    SugarFreeOpenListener(DGOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity.context, SugarFreeActivity.class);

        activity.startActivity(intent);
        activity.finish();

    }
}
