/*
 * Relays a click from the on-train fragment to HomeActivity.closeFragmentsExcept with 6, the
 * number these listeners use for that section.
 */
package com.wt.wutang.main.ui.home;

class HomeTrainClickListener implements HomeFragmentOnTrain.OnTrainClickCallback {
    final HomeActivity homeActivity;

    HomeTrainClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick() {
        homeActivity.closeFragmentsExcept(6);
    }
}
