/*
 * Closes the profile activity when its view is clicked.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
    final ProfileActivity activity;

    FinishClickListener (ProfileActivity parent)
    {
        activity = parent;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
