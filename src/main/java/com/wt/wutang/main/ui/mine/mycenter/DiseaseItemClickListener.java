/*
 * Handles taps on BodyThreeFragment's disease grid. Each tap flips one flag and refreshes the
 * adapter. It then rebuilds memberDetail.disease from the checked indices in ascending order and
 * passes the detail to optionClickListener.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class DiseaseItemClickListener implements AdapterView.OnItemClickListener {
    final BodyThreeFragment fragment;

    DiseaseItemClickListener(BodyThreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps made before a member detail exists are ignored, so the flags and the adapter stay
        // unchanged.
        if (fragment.memberDetail == null) {
            return;
        }
        fragment.diseaseChecked[position] = !fragment.diseaseChecked[position];
        fragment.diseaseAdapter.update(fragment.diseaseChecked);
        ArrayList<Integer> checked = new ArrayList<>();
        // Scans indices 0 through 6, so diseaseChecked must hold at least seven entries. With
        // flags set at 5 and 0, the result is {0, 5}.
        for (int i = 0; i <= 6; i++)
            if (fragment.diseaseChecked[i])
                checked.add(i);

        int[] positions = new int[checked.size()];
        for (int i = 0; i < checked.size(); i++)
            positions[i] = checked.get(i);

        fragment.memberDetail.disease = positions;
        fragment.optionClickListener.click(fragment.memberDetail);
    }
}
