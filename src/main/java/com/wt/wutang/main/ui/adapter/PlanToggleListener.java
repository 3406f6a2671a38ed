/*
 * Toggles one PlanAdapter row's nested day list on a header tap, using the list's current
 * visibility as its only state. Opening rotates the arrow from 90 to 0 degrees and shows the list.
 * Closing rotates it from 0 to 90 and sets GONE, each over 200 ms.
 */
package com.wt.wutang.main.ui.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

class PlanToggleListener implements View.OnClickListener {
    final PlanAdapter adapter;
    final ListView list;
    final ImageView arrow;

    PlanToggleListener(PlanAdapter adapter, ListView list, ImageView arrow) {
        this.adapter = adapter;
        this.list = list;
        this.arrow = arrow;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as closed; any other visibility is treated as open and will be hidden.
        if (list.getVisibility() == View.GONE) {
            ObjectAnimator animatorDown = ObjectAnimator.ofFloat(arrow, "rotation", 90f, 0f);
            animatorDown.setDuration(200).start();
            list.setVisibility(View.VISIBLE);
        } else {
            ObjectAnimator animatorDown = ObjectAnimator.ofFloat(arrow, "rotation", 0f, 90f);
            animatorDown.setDuration(200).start();
            list.setVisibility(View.GONE);
        }
    }
}
