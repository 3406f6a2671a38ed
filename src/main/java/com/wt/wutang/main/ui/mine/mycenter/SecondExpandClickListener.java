/*
 * Shows the disease layout and calls toggleButtons with the disease view first, following the same
 * pattern as the food expand listener.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;

class SecondExpandClickListener implements View.OnClickListener
{
    final BodyThreeFragment fragment;

    SecondExpandClickListener (BodyThreeFragment parent)
    {
        fragment = parent;
    }

    @Override
    public void onClick(View v)
    {
        fragment.diseaseLayout.setVisibility(View.VISIBLE);
        fragment.toggleButtons(fragment.diseaseText, fragment.notDiseaseText);
    }
}
