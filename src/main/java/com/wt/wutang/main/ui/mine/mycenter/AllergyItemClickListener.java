package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Toggles one allergy option and rebuilds memberDetail.allergy as the ascending indices of all
 * checked options.
 */
class AllergyItemClickListener implements AdapterView.OnItemClickListener {
    final BodyThreeFragment fragment;

    AllergyItemClickListener(BodyThreeFragment bodythreefragment) {
        fragment = bodythreefragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if (fragment.memberDetail == null) {
            return;
        }
        fragment.allergyChecked[i] = !fragment.allergyChecked[i];
        fragment.allergyAdapter.update(fragment.allergyChecked);
        int j = 0;
        ArrayList arraylist = new ArrayList();
        // Indices 0 through 6 are scanned, so allergyChecked must hold at least 7 entries. For
        // example, if 1 and 4 are checked, allergy becomes {1, 4}.
        for(i = j; i <= 6; i++)
            if(fragment.allergyChecked[i])
                arraylist.add(Integer.valueOf(i));

        int positions[] = new int[arraylist.size()];
        for(i = j; i < arraylist.size(); i++)
            positions[i] = ((Integer)arraylist.get(i)).intValue();

        fragment.memberDetail.allergy = positions;
        fragment.optionClickListener.click(fragment.memberDetail);
    }
}
