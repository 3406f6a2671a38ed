/*
 * Applies a period picker selection. The index from the first column picks a string from the
 * fragment's period options; the string is shown with a day suffix, stored as the detail's cycle
 * and reported upward.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.widget.iospic.OptionsPickerView;

class CycleOptionsPickListener implements OptionsPickerView.OnOptionsSelectListener
{
    final CycleOptionsClickListener clickListener;

    CycleOptionsPickListener (CycleOptionsClickListener parent)
    {
        clickListener = parent;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3)
    {
        // Without a loaded detail, the selection is dropped.
        if (clickListener.fragment.memberDetail == null)
        {
            return;
        }

        //返回的分别是三个级别的选中位置
        String content = clickListener.fragment.periodOptions.get(options1);
        // If the entry were 28, the view shows 28 天 while the stored cycle stays 28 with no unit.
        clickListener.fragment.cycleText.setText(content + " 天");

        clickListener.fragment.memberDetail.cycle = content;
        clickListener.fragment.profileClickListener.click(clickListener.fragment.memberDetail);
    }
}
