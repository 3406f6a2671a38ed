/*
 * Relays a click from the evening fragment to HomeActivity.closeFragmentsExcept with 5, the number
 * these listeners use for the evening section.
 */
package com.wt.wutang.main.ui.home;

class HomeEveningClickListener implements HomeFragmentEvening.EveningClickCallback {
    final HomeActivity homeActivity;

    HomeEveningClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick() {
        homeActivity.closeFragmentsExcept(5);
    }
}
