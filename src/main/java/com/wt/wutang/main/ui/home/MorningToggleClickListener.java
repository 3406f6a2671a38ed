/*
 * Toggles the morning fragment's bottom content panel on click. It first notifies the fragment's
 * myClick callback, then calls Close if llContentBottom is visible and open otherwise.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class MorningToggleClickListener implements View.OnClickListener {
    final HomeFragmentMorning morningFragment;

    MorningToggleClickListener(HomeFragmentMorning morningFragment) {
        this.morningFragment = morningFragment;
    }

    @Override
    public void onClick(View v) {
        morningFragment.myClick.onClick();

        if (morningFragment.llContentBottom.getVisibility() == View.VISIBLE) {
            morningFragment.Close();
        } else {
            morningFragment.open();
        }
    }
}
