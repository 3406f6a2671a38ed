/*
 * Shows the food layout and calls toggleButtons with the allergy view first; the collapse listener
 * hides the layout and swaps the two arguments.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;

class ExpandClickListener implements View.OnClickListener
{
    final BodyThreeFragment fragment;

    ExpandClickListener (BodyThreeFragment parent)
    {
        fragment = parent;
    }

    @Override
    public void onClick(View v)
    {
        fragment.foodLayout.setVisibility(View.VISIBLE);
        fragment.toggleButtons(fragment.allergyText, fragment.notAllergyText);
    }
}
