package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Toggles one disease option and rebuilds memberDetail.disease as the ascending indices of all
 * checked options.
 */
class DiseaseItemClickListener implements AdapterView.OnItemClickListener {
    final BodyThreeFragment fragment;

    DiseaseItemClickListener(BodyThreeFragment bodythreefragment) {
        fragment = bodythreefragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if (fragment.memberDetail == null) {
            return;
        }
        fragment.diseaseChecked[i] = !fragment.diseaseChecked[i];
        fragment.diseaseAdapter.update(fragment.diseaseChecked);
        int j = 0;
        ArrayList arraylist = new ArrayList();
        // Indices 0 through 6 are scanned, so diseaseChecked must hold at least 7 entries. For
        // example, if 0 and 6 are checked, disease becomes {0, 6}.
        for(i = j; i <= 6; i++)
            if(fragment.diseaseChecked[i])
                arraylist.add(Integer.valueOf(i));

        int positions[] = new int[arraylist.size()];
        for(i = j; i < arraylist.size(); i++)
            positions[i] = ((Integer)arraylist.get(i)).intValue();

        fragment.memberDetail.disease = positions;
        fragment.optionClickListener.click(fragment.memberDetail);
    }
}
