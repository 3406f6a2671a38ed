/*
 * Opens the gym detail screen for SugarOnMapActivity's selectedGym, which is read at click time,
 * so the gym of the last info window built is the one shown.
 */
package com.wt.wutang.main.ui.lesson;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.home.GymDetailActivity;

class GymDetailClickListener implements View.OnClickListener {
    final SugarOnMapActivity sugarActivity;

    GymDetailClickListener(SugarOnMapActivity sugarOnMapActivity) {
        this.sugarActivity = sugarOnMapActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(sugarActivity.activity, GymDetailActivity.class);
        // The id goes into a string extra under "gymID", e.g. id 42 becomes "42".
        intent.putExtra("gymID", "" + sugarActivity.selectedGym.getId());
        sugarActivity.startActivity(intent);
    }
}
