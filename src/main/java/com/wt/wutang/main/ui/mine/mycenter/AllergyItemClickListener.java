/*
 * Handles taps on BodyThreeFragment's allergy grid. Each tap flips one flag and refreshes the
 * adapter. It then rebuilds memberDetail.allergy from the checked indices in ascending order and
 * passes the detail to optionClickListener.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class AllergyItemClickListener implements AdapterView.OnItemClickListener {
    final BodyThreeFragment fragment;

    AllergyItemClickListener(BodyThreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps made before a member detail exists are ignored, so the flags and the adapter stay
        // unchanged.
        if (fragment.memberDetail == null) {
            return;
        }
        fragment.allergyChecked[position] = !fragment.allergyChecked[position];
        fragment.allergyAdapter.update(fragment.allergyChecked);
        ArrayList<Integer> checked = new ArrayList<>();
        // Scans indices 0 through 6, so allergyChecked must hold at least seven entries. With
        // flags set at 4 and 1, the result is {1, 4}.
        for (int i = 0; i <= 6; i++)
            if (fragment.allergyChecked[i])
                checked.add(i);

        int[] positions = new int[checked.size()];
        for (int i = 0; i < checked.size(); i++)
            positions[i] = checked.get(i);

        fragment.memberDetail.allergy = positions;
        fragment.optionClickListener.click(fragment.memberDetail);
    }
}
