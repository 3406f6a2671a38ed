/*
 * Toggles the evening fragment's bottom content panel on click. It first notifies the fragment's
 * myClick callback, then calls Close if llContentBottom is visible and open otherwise.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class EveningToggleClickListener implements View.OnClickListener {
    final HomeFragmentEvening eveningFragment;

    EveningToggleClickListener(HomeFragmentEvening eveningFragment) {
        this.eveningFragment = eveningFragment;
    }

    @Override
    public void onClick(View view) {
        eveningFragment.myClick.onClick();

        if (eveningFragment.llContentBottom.getVisibility() == View.VISIBLE) {
            eveningFragment.Close();
        } else {
            eveningFragment.open();
        }
    }
}
