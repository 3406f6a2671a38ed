/*
 * Click handler that opens the fragment's name dialog; it does not use the clicked view.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;

class BodyOneActionClickListener implements View.OnClickListener
{
    final BodyOneFragment fragment;

    BodyOneActionClickListener (BodyOneFragment parent)
    {
        fragment = parent;
    }

    @Override
    public void onClick(View v)
    {
        fragment.showNameDialog();
    }
}
