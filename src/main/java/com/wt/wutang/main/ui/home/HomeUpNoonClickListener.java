/*
 * Relays a click from the up-noon fragment to HomeActivity.closeFragmentsExcept with 4, the number
 * these listeners use for that section.
 */
package com.wt.wutang.main.ui.home;

class HomeUpNoonClickListener implements HomeFragmentUpNoon.UpNoonClickCallback {
    final HomeActivity homeActivity;

    HomeUpNoonClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick() {
        homeActivity.closeFragmentsExcept(4);
    }
}
