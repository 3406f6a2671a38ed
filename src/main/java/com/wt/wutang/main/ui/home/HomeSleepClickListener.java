/*
 * Relays a click from the sleep fragment to HomeActivity.closeFragmentsExcept with 8, the number
 * these listeners use for the sleep section.
 */
package com.wt.wutang.main.ui.home;

class HomeSleepClickListener implements HomeFragmentSleep.SleepClickCallback {
    final HomeActivity homeActivity;

    HomeSleepClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick() {
        homeActivity.closeFragmentsExcept(8);
    }
}
