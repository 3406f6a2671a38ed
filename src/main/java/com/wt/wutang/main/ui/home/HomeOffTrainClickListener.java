/*
 * Relays a click from the off-train fragment to HomeActivity.closeFragmentsExcept with 7, the
 * number these listeners use for that section.
 */
package com.wt.wutang.main.ui.home;

class HomeOffTrainClickListener implements HomeFragmentOffTrain.OffTrainClickCallback {
    final HomeActivity homeActivity;

    HomeOffTrainClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick() {
        homeActivity.closeFragmentsExcept(7);
    }
}
