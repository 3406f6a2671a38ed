/*
 * Applies a weight selection. It joins the integer part from the first column and the decimal part
 * from the second column with a dot, shows the result with a kg suffix, stores it as the detail's
 * weight and reports upward.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.widget.iospic.OptionsPickerView;

class WeightPickListener implements OptionsPickerView.OnOptionsSelectListener
{
    final WeightClickListener clickListener;

    WeightPickListener (WeightClickListener parent)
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
        String content = clickListener.fragment.weightOptions.get(options1) + "." + clickListener.fragment.weightUnits.get(0).get(option2);
        // Only the first inner list of weightUnits is read, whatever integer is chosen; for
        // example, entries 60 and 5 give 60.5, shown as 60.5 kg and stored without the unit.
        clickListener.fragment.weightText.setText(content + " kg");

        clickListener.fragment.memberDetail.weight = content;
        clickListener.fragment.profileClickListener.click(clickListener.fragment.memberDetail);
    }
}
