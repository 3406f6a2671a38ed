/*
 * Click handler for the detail screen's check-in button. It opens DietPunchActivity and forwards
 * the diet id, sign item, day, member scheme id and sign name from the activity's fields.
 */
package com.wt.wutang.main.ui.diet;

import android.content.Intent;
import android.view.View;

class DietDetailPunchListener implements View.OnClickListener {
    final DietDetailActivity activity;

    DietDetailPunchListener(DietDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, DietPunchActivity.class);
        intent.putExtra("dietid", activity.dietId);
        intent.putExtra("signitem", activity.signItem);
        intent.putExtra("day", activity.day);
        intent.putExtra("memberSchemeId", activity.memberSchemeId);
        // The sign name travels under the key "itemTitle", which is the key DietPunchActivity
        // reads it back with.
        intent.putExtra("itemTitle", activity.signName);
        activity.startActivity(intent);
    }
}
