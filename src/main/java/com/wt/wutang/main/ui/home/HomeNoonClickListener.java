/*
 * Relays a click from the noon fragment to HomeActivity.closeFragmentsExcept with 3, the number
 * these listeners use for the noon section.
 */
package com.wt.wutang.main.ui.home;

class HomeNoonClickListener implements HomeFragmentNoon.NoonClickCallback {
    final HomeActivity homeActivity;

    HomeNoonClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick() {
        homeActivity.closeFragmentsExcept(3);
    }
}
