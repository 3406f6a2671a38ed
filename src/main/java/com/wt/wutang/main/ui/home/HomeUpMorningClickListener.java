/*
 * Relays a click from the up-morning fragment to HomeActivity.closeFragmentsExcept with 2, the
 * number these listeners use for that section.
 */
package com.wt.wutang.main.ui.home;

class HomeUpMorningClickListener implements HomeFragmentUpMorning.UpMorningClickCallback {
    final HomeActivity homeActivity;

    HomeUpMorningClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick() {
        homeActivity.closeFragmentsExcept(2);
    }
}
