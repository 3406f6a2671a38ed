/*
 * Relays a click from the morning fragment to HomeActivity.closeFragmentsExcept with 1, the number
 * these listeners use for the morning section.
 */
package com.wt.wutang.main.ui.home;

class HomeMorningClickListener implements HomeFragmentMorning.MorningClickCallback {
    final HomeActivity homeActivity;

    HomeMorningClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick() {
        homeActivity.closeFragmentsExcept(1);
    }
}
