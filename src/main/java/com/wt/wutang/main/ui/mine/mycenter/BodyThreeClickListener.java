/*
 * Handles a click by hiding BodyThreeFragment's disease layout and passing notDiseaseText, then
 * diseaseText, to the fragment's toggleButtons.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;

class BodyThreeClickListener implements android.view.View.OnClickListener {
    final BodyThreeFragment fragment;

    BodyThreeClickListener(BodyThreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.diseaseLayout.setVisibility(View.GONE);
        fragment.toggleButtons(fragment.notDiseaseText, fragment.diseaseText);
    }

}
