/*
 * Hides the food layout and calls toggleButtons with the not-allergy view first, which is the
 * reverse of the expand listener's argument order.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;

class CollapseClickListener implements View.OnClickListener
{
    final BodyThreeFragment fragment;

    CollapseClickListener (BodyThreeFragment parent)
    {
        fragment = parent;
    }

    @Override
    public void onClick(View v)
    {
        fragment.foodLayout.setVisibility(View.GONE);
        fragment.toggleButtons(fragment.notAllergyText, fragment.allergyText);
    }
}
